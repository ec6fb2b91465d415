/*
 * Holds three String values, time, ftime and context, as a Parcelable bean. writeToParcel and the
 * Parcel constructor must keep the same write and read order, so that each value comes back into
 * its own field after a Parcel round trip.
 */
package com.solravo.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WuliuInfo implements Parcelable {

    private String time;
    private String ftime;
    private String context;

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    public String getTime() {
        return time;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order time, ftime, context, and the Parcel constructor reads them back in
        // this same order; a null String round-trips as null.
        dest.writeString(this.time);
        dest.writeString(this.ftime);
        dest.writeString(this.context);
    }

    public WuliuInfo() {
    }

    public WuliuInfo(Parcel in) {
        this.time = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
    }

    public static final Parcelable.Creator<WuliuInfo> CREATOR = new Parcelable.Creator<WuliuInfo>() {
        @Override
        public WuliuInfo createFromParcel(Parcel source) {
            return new WuliuInfo(source);
        }

        @Override
        public WuliuInfo[] newArray(int size) {
            return new WuliuInfo[size];
        }
    };
}
