/*
 * Value object for one income row: name and description are fixed by the constructor, while the
 * amount shown can be replaced later.
 */
package com.solravo.app.model;

/**
 * One income type row: its name, the amount shown and a line describing what it includes.
 */
public class IncomeTypeData {

    private String name;
    private String value;
    private String des;

    public IncomeTypeData(String name, String value, String des) {
        this.name = name;
        this.value = value;
        this.des = des;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }

    /**
     * The only mutable field, so a row can be refreshed in place without building a new object.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
