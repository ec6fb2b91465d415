/*
 * Three read-only strings with getters only; the time is plain text, not a parsed date.
 */
package com.solravo.app.model.home;

/**
 * The free-buy activity offered in the home dialog: its id, description and time line.
 */
public class FreeBuyActInfo {

    private String id;
    private String des;
    private String time;

    public String getId() {
        return id;
    }

    public String getDes() {
        return des;
    }

    public String getTime() {
        return time;
    }
}
