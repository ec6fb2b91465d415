package com.solravo.app.model.colleage;

import java.io.Serializable;

/**
 * A serializable pair of a product id and an int play position. Both are 0 until set.
 */
public class SubjectPlayInfo implements Serializable {
    private long mProductId;
    /**
     * An int, so values above Integer.MAX_VALUE cannot be held.
     */
    private int mPlayPosition;

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public long getProductId() {
        return mProductId;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setProductId(long productId) {
        mProductId = productId;
    }
}
