/*
 * A read-only hint string and word list, with the list under fine_hot_search rather than
 * hot_search.
 */
package com.solravo.app.model.home;

import java.util.List;

/**
 * Hot search words of the YouPin search page and the title shown as search hint.
 */
public class YouPinHotSearch {

    private String search_title;
    private List<String> fine_hot_search;

    public String getSearch_title() {
        return search_title;
    }

    public List<String> getFine_hot_search() {
        return fine_hot_search;
    }
}
