/*
 * A mutable, serializable holder for a video address and its duration and size, all stored as
 * Strings. Every field has both a getter and a setter.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/**
 * A goods video: its address, duration in milliseconds and size, read from the video itself.
 */
public class VideoInfo implements Serializable {

    private String url;
    /**
     * Kept as text, so a number must be converted to a String before it is set here.
     */
    private String duration;
    /**
     * Width and height are Strings too, not ints.
     */
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
