/*
 * An immutable coordinate pair that can be serialized, since both fields are plain doubles.
 */
package com.solravo.app.model;

import java.io.Serializable;

/**
 * A point as latitude and longitude.
 */
public class LatLng implements Serializable {

    private double lat;
    private double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Returns the same field as getLat; both accessor styles read one stored value.
     */
    public double latitude() {
        return lat;
    }

    public double longitude() {
        return lng;
    }
}
