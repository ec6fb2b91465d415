/*
 * Holds only an int view type, which stays 0 until setViewType is called.
 */
package com.solravo.app.model.bean;

public class BaoPinGoods  {

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    private int mViewType;


}
