/*
 * Keeps the list given to the constructor and hands that same list back unchanged.
 */
package com.solravo.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the share screen shares: the links, the first of which is used.
 */
public class ShareViewData implements Serializable {

    /**
     * No null or empty check is made on it.
     */
    private List<String> url;

    public ShareViewData(List<String> url) {
        this.url = url;
    }

    public List<String> getUrl() {
        return url;
    }
}
