/*
 * A read-only pair of a hint string and a list of search words, with getters only.
 */
package com.solravo.app.model.home;

import java.util.List;

/**
 * Hot search words of the Taobao search page and the title shown as search hint.
 */
public class TaoBaoHotSearch {

    private String search_title;
    private List<String> hot_search;

    public String getSearch_title() {
        return search_title;
    }

    public List<String> getHot_search() {
        return hot_search;
    }
}
