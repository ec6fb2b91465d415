/*
 * Holds one String and implements Parcelable, writing and reading that String in a single step so
 * CREATOR can rebuild an object with the same value.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The YM return address of the app config. It carries one value.
 */
public class ReYmConfigInfo implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The no-argument constructor leaves value null until setValue is called.
     */
    public ReYmConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    /**
     * Reads back the one String that writeToParcel wrote.
     */
    public ReYmConfigInfo(Parcel in) {
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ReYmConfigInfo> CREATOR = new Parcelable.Creator<ReYmConfigInfo>() {
        @Override
        public ReYmConfigInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new ReYmConfigInfo(source);
        }

        @Override
        public ReYmConfigInfo[] newArray(int size) {
            return new ReYmConfigInfo[size];
        }
    };
}
