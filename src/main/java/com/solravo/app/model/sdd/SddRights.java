/*
 * One right's title and its rule lines as a list of SddRightsTip, both read-only through getters.
 */
package com.solravo.app.model.sdd;

import java.util.List;

/**
 * One send-more right with its rule lines, read from config/send_rights.json.
 */
public class SddRights {

    private String title;
    private List<SddRightsTip> tips;

    public String getTitle() {
        return title;
    }

    public List<SddRightsTip> getTips() {
        return tips;
    }
}
