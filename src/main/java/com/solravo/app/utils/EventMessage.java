/*
 * Carries one event's type, numeric code, goods type, message and extra text, and lets Android
 * pass it between components as a Parcelable. writeToParcel and the Parcel constructor move the
 * five fields in one fixed order. The platform calls CREATOR to rebuild an instance from that
 * stream or to allocate arrays of it.
 */
package com.solravo.app.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class EventMessage implements Parcelable {
    private String eventType;
    private int code;
    private int goodsType;
    private String msg;
    private String extraData;

    public int getCode() {
        return code;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * extraData is left out of this text, so two messages that differ only in extra data print the
     * same.
     */
    @Override
    public String toString() {
        return "EventMessage{" +
                "mEventType='" + eventType + '\'' +
                ", code=" + code +
                ", mGoodsType=" + goodsType +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Swapping two lines on one
        // side only would shift every later read, so code would come back as goodsType. Null
        // strings are written and read back as null.
        dest.writeString(this.eventType);
        dest.writeInt(this.code);
        dest.writeInt(this.goodsType);
        dest.writeString(this.msg);
        dest.writeString(this.extraData);
    }

    public EventMessage() {
    }

    public EventMessage(Parcel in) {
        this.eventType = in.readString();
        this.code = in.readInt();
        this.goodsType = in.readInt();
        this.msg = in.readString();
        this.extraData = in.readString();
    }

    public static final Parcelable.Creator<EventMessage> CREATOR = new Parcelable.Creator<EventMessage>() {
        @Override
        public EventMessage createFromParcel(Parcel source) {
            return new EventMessage(source);
        }

        @Override
        public EventMessage[] newArray(int size) {
            return new EventMessage[size];
        }
    };
}
