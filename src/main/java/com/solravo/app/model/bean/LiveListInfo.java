/*
 * Wraps a read-only list of LiveInfo entries under data.
 */
package com.solravo.app.model.bean;

import java.util.List;

/**
 * One page of live rooms.
 */
public class LiveListInfo {

    private List<LiveInfo> data;

    public List<LiveInfo> getData() {
        return data;
    }
}
