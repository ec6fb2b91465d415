/*
 * Pairs a precent value kept as text with a double named left, each exposed through a getter and
 * setter.
 */
package com.solravo.app.model.my;

public class MyServicePrecent {

    private String precent;
    private double left;

    public double getLeft() {
        return left;
    }

    public String getPrecent() {
        return precent;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public void setPrecent(String precent) {
        this.precent = precent;
    }
}
