/*
 * Pairs a list of ApplyInfo records with a message string, both as public fields.
 */
package com.solravo.app.model.my;

import java.util.List;

public class ApplyBean {
    public List<ApplyInfo> data;
    public String msg;
}
