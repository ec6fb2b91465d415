/*
 * Holds one channel link, read through its getter; there is no setter.
 */
package com.solravo.app.model.meituan;

/**
 * The MeiTuan coupon page: the channel link to open or share.
 */
public class MeiTuanData {

    private String channelUrl;

    public String getChannelUrl() {
        return channelUrl;
    }
}
