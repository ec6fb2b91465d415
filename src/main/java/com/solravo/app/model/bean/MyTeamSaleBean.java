/*
 * Wraps a list of team sale records in one data field.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class MyTeamSaleBean {


    public List<MyTeamSaleInfo> data;

}
