/*
 * Carries four text values and makes them Parcelable, so they can be sent between Android
 * components. They are written and read back in the order title, vice_title, time, title_time, and
 * any field left null stays null.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemInfo implements Parcelable {
    private String title;
    private String vice_title;
    private String time;
    private String title_time;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_time() {
        return title_time;
    }

    public String getVice_title() {
        return vice_title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_time(String title_time) {
        this.title_time = title_time;
    }

    public void setVice_title(String vice_title) {
        this.vice_title = vice_title;
    }

    public SystemInfo() {
    }

    @Override
    public String toString() {
        // title_time is left out of this text, so two objects that differ only in that field print
        // the same.
        return "SystemInfo{" +
                "title='" + title + '\'' +
                ", vice_title='" + vice_title + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes must stay in the same order as the reads in SystemInfo(Parcel),
        // because strings in a Parcel are read back by position, not by name.
        dest.writeString(this.title);
        dest.writeString(this.vice_title);
        dest.writeString(this.time);
        dest.writeString(this.title_time);
    }

    /**
     * Reads the strings back in write order; a new field has to go at the same position here and
     * in writeToParcel.
     */
    public SystemInfo(Parcel in) {
        this.title = in.readString();
        this.vice_title = in.readString();
        this.time = in.readString();
        this.title_time = in.readString();
    }

    /**
     * Android needs this static field, named exactly CREATOR, to turn a Parcel back into a
     * SystemInfo.
     */
    public static final Parcelable.Creator<SystemInfo> CREATOR = new Parcelable.Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel source) {
            return new SystemInfo(source);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
}
