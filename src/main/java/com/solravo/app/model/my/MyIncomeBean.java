/*
 * Wraps a list of income records with a private page number.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyIncomeBean {
    private int current_page;
    public List<IncomeInfo> data;

}
