/*
 * Read-only holder for one station row: every field is private and has only a getter, and nothing
 * here checks, converts or computes a value.
 */
package com.solravo.app.model.oil;

/**
 * One gas station in the nearby list: name, address, prices and distance; type 1 stations are
 * reached through a converted position.
 */
public class OilStationData {

    private String gasId;
    private String gasName;
    private int type;
    private String province;
    private String city;
    private String county;
    private String gasAddress;
    /**
     * Prices stay strings here, so any parsing or formatting is left to whoever reads the getters.
     */
    private String price;
    private String priceGun;
    private double distance;
    /**
     * Unset coordinates read 0.0, which this class cannot tell apart from a real position.
     */
    private double lat;
    private double lng;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public int getType() {
        return type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public double getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
