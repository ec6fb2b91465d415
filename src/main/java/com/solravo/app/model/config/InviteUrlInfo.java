/*
 * Carries the invite address as one String and can cross a Parcel: writeToParcel writes it, the
 * Parcel constructor reads it back, and CREATOR calls that constructor.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invite page address of the app config. It carries one value.
 */
public class InviteUrlInfo implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The empty constructor leaves value null until setValue is called.
     */
    public InviteUrlInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    public InviteUrlInfo(Parcel in) {
        // Reads the one String in the order it was written.
        this.value = in.readString();
    }

    public static final Parcelable.Creator<InviteUrlInfo> CREATOR = new Parcelable.Creator<InviteUrlInfo>() {
        @Override
        public InviteUrlInfo createFromParcel(Parcel source) {
            return new InviteUrlInfo(source);
        }

        @Override
        public InviteUrlInfo[] newArray(int size) {
            return new InviteUrlInfo[size];
        }
    };
}
