/*
 * Holds hour_type, hour_type_now, next_time, time, a limit flag and a list of PanicGoods, each
 * behind pass-through accessors with no checks or derived values.
 */
package com.solravo.app.model.home;

import java.util.List;

public class PanicData {

    private int hour_type;
    private int hour_type_now;
    /**
     * next_time and time are longs while the hour_type fields are ints; nothing here links their
     * values.
     */
    private long next_time;
    private boolean limit;
    private List<PanicGoods> data;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Named getLimit rather than isLimit even though it returns a primitive boolean, which stays
     * false until setLimit is called.
     */
    public boolean getLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public int getHour_type() {
        return hour_type;
    }

    public void setHour_type(int hour_type) {
        this.hour_type = hour_type;
    }

    public int getHour_type_now() {
        return hour_type_now;
    }

    public void setHour_type_now(int hour_type_now) {
        this.hour_type_now = hour_type_now;
    }

    public long getNext_time() {
        return next_time;
    }

    public void setNext_time(long next_time) {
        this.next_time = next_time;
    }

    public List<PanicGoods> getData() {
        return data;
    }

    public void setData(List<PanicGoods> data) {
        this.data = data;
    }
}
