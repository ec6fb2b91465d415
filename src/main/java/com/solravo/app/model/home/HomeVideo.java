/*
 * Wraps a list of ViewType<VideoClipInfo> items, set either by the one-argument constructor or by
 * setData; the no-argument constructor leaves data null.
 */
package com.solravo.app.model.home;

import com.solravo.app.model.ViewType;

import java.util.List;

public class HomeVideo {
    private List<ViewType<VideoClipInfo>> data;

    public HomeVideo(List<ViewType<VideoClipInfo>> data) {
        this.data = data;
    }

    public List<ViewType<VideoClipInfo>> getData() {
        return data;
    }

    public void setData(List<ViewType<VideoClipInfo>> data) {
        this.data = data;
    }

    public HomeVideo() {
    }
}
