/*
 * Read-only figures: the two counts are ints that read 0 when unset, while income stays a string,
 * so no formatting or sums happen here; nickname and headimgurl come back as stored.
 */
package com.solravo.app.model.sdd;

/**
 * The giver's figures on the send-more page: the applications waiting for an answer, the gifts given and the
 * send-more income.
 */
public class SddUserData {

    private String nickname;
    private String headimgurl;
    private int apply_num;
    private int send_num;
    private String income;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getApply_num() {
        return apply_num;
    }

    public int getSend_num() {
        return send_num;
    }

    public String getIncome() {
        return income;
    }
}
