/*
 * Pairs an int view type with one payload of type T; both stay mutable, and the no-argument
 * constructor leaves them 0 and null.
 */
package com.solravo.app.model;

public class ViewType<T> {

    private int viewType;
    private T t;

    public ViewType(int viewType, T t) {
        this.viewType = viewType;
        this.t = t;
    }

    public int getViewType() {
        return viewType;
    }

    public T getT() {
        return t;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setT(T t) {
        this.t = t;
    }

    public ViewType() {
    }
}
