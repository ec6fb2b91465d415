/*
 * Holds two values, an is_anchor int and a LiveInfo, with plain getters and setters that do no
 * checking.
 */
package com.solravo.app.model;

import com.solravo.app.model.bean.LiveInfo;

public class LiveUserInfo {

    private int is_anchor;
    /**
     * Null until setLive_info is called.
     */
    private LiveInfo live_info;

    public int getIs_anchor() {
        return is_anchor;
    }

    public LiveInfo getLive_info() {
        return live_info;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setLive_info(LiveInfo live_info) {
        this.live_info = live_info;
    }
}
