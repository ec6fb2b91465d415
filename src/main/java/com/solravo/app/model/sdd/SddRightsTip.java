/*
 * Read-only pair of strings, a rule title and its example, with getters only.
 */
package com.solravo.app.model.sdd;

/**
 * One rule line of a right and an example of it.
 */
public class SddRightsTip {

    private String title;
    private String example;

    public String getTitle() {
        return title;
    }

    public String getExample() {
        return example;
    }
}
