/*
 * Collects the buyer's name, phone, address text, area and three region codes together with the
 * cart goods and an optional share id, as the input for creating an order. Values arrive either
 * through the eight-argument constructor or through setters, and nothing is checked, so any field
 * may stay null. The accessors for the region codes and the goods drop the m prefix of their
 * fields: getCityCode returns mCityCode and setGoods writes mGoods.
 */
package com.solravo.app.model.order;

import java.util.List;

public class CreateOrderData {

    private String name;
    private String tel;
    private String detailAddress;
    private String area;

    /**
     * 省级区域编码
     */
    private String mProvinceCode;

    /**
     * 地级市区域编码
     */
    private String mCityCode;

    /**
     * 县级区域编码
     */
    private String mCountryCode;

    /**
     * 购物车信息
     */
    private List<ShopCarGoods> mGoods;
    /**
     * Not covered by the eight-argument constructor, so it stays null unless setShareId is called
     * afterwards.
     */
    private String shareId;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public CreateOrderData() {
    }

    public String getArea() {
        return area;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }


    public List<ShopCarGoods> getGoods() {
        return mGoods;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    public String getShareId() {
        return shareId;
    }

    public String getTel() {
        return tel;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setGoods(List<ShopCarGoods> mGoods) {
        this.mGoods = mGoods;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String mProvinceCode) {
        this.mProvinceCode = mProvinceCode;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Sets every field except shareId. The list reference is stored as given, so later changes to
     * the caller's list show up here.
     */
    public CreateOrderData(String name, String tel, String detailAddress, String area,
                           String provinceCode, String cityCode, String countryCode, List<ShopCarGoods> mGoods) {
        this.name = name;
        this.tel = tel;
        this.detailAddress = detailAddress;
        this.area = area;
        this.mProvinceCode = provinceCode;
        this.mCityCode = cityCode;
        this.mCountryCode = countryCode;
        this.mGoods = mGoods;
    }
}
