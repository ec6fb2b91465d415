/*
 * A Parcelable wrapper around one String. writeToParcel writes the value and the Parcel
 * constructor reads it back, which is how CREATOR rebuilds the object on the other side.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address setting of the app config. It carries one value.
 */
public class AddressConfigInfo implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AddressConfigInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    /**
     * Must read exactly what writeToParcel wrote; a new field has to be added to both methods in
     * the same order.
     */
    public AddressConfigInfo(Parcel in) {
        this.value = in.readString();
    }

    public static final Parcelable.Creator<AddressConfigInfo> CREATOR = new Parcelable.Creator<AddressConfigInfo>() {
        @Override
        public AddressConfigInfo createFromParcel(Parcel source) {
            return new AddressConfigInfo(source);
        }

        @Override
        public AddressConfigInfo[] newArray(int size) {
            // Entries of the new array start as null.
            return new AddressConfigInfo[size];
        }
    };
}
