/*
 * Station record with its nested fuel products and their guns, all Serializable so the whole graph
 * can pass through Java serialization as one object. The detail list holds DetailBean entries and
 * each of those holds GunNosBean entries. Every field is read-only except selectOilNum, which the
 * setter lets a caller write after the data arrives.
 */
package com.solravo.app.model.oil;

import java.io.Serializable;
import java.util.List;

/**
 * One gas station with its fuel products; types 2 and 4 open the native detail screen, others
 * open url. selectOilNum is the fuel number the user chose before opening it.
 */
public class OilStationDetailData implements Serializable {

    private String gasId;
    private String gasName;
    /**
     * gasType is a string, unlike the int type below, and this class does not relate the two.
     */
    private String gasType;
    private int type;
    private String province;
    private String city;
    private String county;
    private String gasAddress;
    private double lng;
    private double lat;
    private String logo;
    private double distance;
    private String url;
    /**
     * The only mutable field: it reads 0 until setSelectOilNum writes the chosen number.
     */
    private int selectOilNum;
    /**
     * The declared List type does not enforce it, but the list object and each element in it must
     * be serializable at run time for this class to serialize.
     */
    private List<DetailBean> detail;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGasType() {
        return gasType;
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

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getLogo() {
        return logo;
    }

    public double getDistance() {
        return distance;
    }

    public String getUrl() {
        return url;
    }

    public int getSelectOilNum() {
        return selectOilNum;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setSelectOilNum(int selectOilNum) {
        this.selectOilNum = selectOilNum;
    }

    /**
     * One fuel product: its category (oilType 1 petrol, 2 diesel, 3 gas), number, prices and guns.
     */
    public static class DetailBean implements Serializable {

        private int oilType;
        private int oilNo;
        private String oilName;
        private String priceYfq;
        private String priceGun;
        private String productId;
        /**
         * Same rule as detail: the list instance must be serializable for the enclosing station to
         * serialize.
         */
        private List<GunNosBean> gunNos;

        public int getOilType() {
            return oilType;
        }

        public int getOilNo() {
            return oilNo;
        }

        public String getOilName() {
            return oilName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceGun() {
            return priceGun;
        }

        public String getProductId() {
            return productId;
        }

        public List<GunNosBean> getGunNos() {
            return gunNos;
        }
    }

    /**
     * One pump gun number.
     */
    public static class GunNosBean implements Serializable {

        private int gunNo;

        public int getGunNo() {
            return gunNo;
        }
    }
}
