/*
 * Describes an entry by a title, an int resource id and a flag named showNew, filled either by the
 * three-argument constructor or by setters.
 */
package com.solravo.app.model.my;

public class FunctionBean {

    /**
     * Leaves title null, resId 0 and showNew false until the setters run.
     */
    public FunctionBean() {
    }

    public FunctionBean(String title, int resId, boolean showNew) {
        this.title = title;
        this.resId = resId;
        this.showNew = showNew;
    }

    private String title;
    private int resId;
    private boolean showNew;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
