/*
 * A read-only pair: the bank id as an int and its name.
 */
package com.solravo.app.model.my;

/**
 * A bank found by the bank search: its id and name.
 */
public class BankSearch {

    private int id;
    private String bank_name;

    public int getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }
}
