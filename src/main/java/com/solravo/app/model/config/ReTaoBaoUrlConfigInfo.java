/*
 * A single-String config holder that implements Parcelable. writeToParcel and the Parcel
 * constructor mirror each other and CREATOR links them, so the value survives a Parcel round trip.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Taobao return address of the app config. It carries one value.
 */
public class ReTaoBaoUrlConfigInfo implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    /**
     * The setter lets the value be replaced after the object is unparcelled.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public ReTaoBaoUrlConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as well and reads back as null.
        dest.writeString(this.value);
    }

    /**
     * Keep in step with writeToParcel.
     */
    public ReTaoBaoUrlConfigInfo(Parcel in) {
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ReTaoBaoUrlConfigInfo> CREATOR = new Parcelable.Creator<ReTaoBaoUrlConfigInfo>() {
        @Override
        public ReTaoBaoUrlConfigInfo createFromParcel(Parcel source) {
            return new ReTaoBaoUrlConfigInfo(source);
        }

        @Override
        public ReTaoBaoUrlConfigInfo[] newArray(int size) {
            return new ReTaoBaoUrlConfigInfo[size];
        }
    };
}
