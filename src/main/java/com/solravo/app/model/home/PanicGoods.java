/*
 * Holds one goods entry as a mutable bean: each private field has a plain getter and setter that
 * store or return the value with no checks, conversion or defaults beyond Java's own. Prices,
 * coupon figures, counts and times are kept as strings, so any arithmetic or comparison needs the
 * caller to parse them and to handle null or malformed text. The nested MaterialInfoBean carries
 * four more string values and is reached only through the material_info field, which stays null
 * until a bean is set. Nothing is synchronized, so sharing one instance across threads needs
 * outside coordination.
 */
package com.solravo.app.model.home;

public class PanicGoods {

    /**
     * Kept as a string, while todaysale is an int; the two are set independently and nothing here
     * keeps them in step.
     */
    private String admin_todaysale;
    private String basesale;
    /**
     * A new instance starts with false here.
     */
    private boolean click;
    /**
     * Declared as Object, so any value can be stored; readers must check its runtime type before
     * casting, and it is null until set.
     */
    private Object clickurl;
    /**
     * Stored as text like the other coupon fields; none of them is parsed, bounded or
     * cross-checked against another here.
     */
    private String couponmoney;
    private String couponnum;
    private String couponreceive;
    private String couponsurplus;
    private String couponurl;
    private String detial_video_cover;
    private String down_type;
    private String grab_type;
    private String is_foreshow;
    private String itemdesc;
    private String itemendprice;
    private String itemid;
    private String itempic;
    private String itempic_copy;
    /**
     * itemprice and itemendprice are separate strings; nothing here derives one from the other, so
     * callers must set both.
     */
    private String itemprice;
    private String itemsale;
    /**
     * itemsale and itemsale2 are independent strings with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String itemsale2;
    private String itemshorttitle;
    private String itemtitle;
    private String main_video_cover;
    private String material_id;
    /**
     * Null until setMaterial_info is called, so getMaterial_info().getImage() on a fresh object
     * throws NullPointerException.
     */
    private MaterialInfoBean material_info;
    private String product_id;
    private String rob_num;
    private String sellernick;
    private String shopname;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int shoptype;
    private String short_itemdesc;
    private String son_category;
    private String start_time;
    private String tkmoney;
    private String tkrates;
    /**
     * Unset reads as 0, while the string admin_todaysale reads as null until set.
     */
    private int todaysale;
    private String virtual_sum;

    public String getAdmin_todaysale() {
        return admin_todaysale;
    }

    /**
     * Stores the argument as is; null or empty text is accepted, as with every setter in this
     * class.
     */
    public void setAdmin_todaysale(String admin_todaysale) {
        this.admin_todaysale = admin_todaysale;
    }

    public String getBasesale() {
        return basesale;
    }

    public void setBasesale(String basesale) {
        this.basesale = basesale;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; every other accessor here uses
     * get.
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Returns whatever object was stored, typed only as Object.
     */
    public Object getClickurl() {
        return clickurl;
    }

    public void setClickurl(Object clickurl) {
        this.clickurl = clickurl;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public String getCouponreceive() {
        return couponreceive;
    }

    public void setCouponreceive(String couponreceive) {
        this.couponreceive = couponreceive;
    }

    public String getCouponsurplus() {
        return couponsurplus;
    }

    public void setCouponsurplus(String couponsurplus) {
        this.couponsurplus = couponsurplus;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public String getDetial_video_cover() {
        return detial_video_cover;
    }

    public void setDetial_video_cover(String detial_video_cover) {
        this.detial_video_cover = detial_video_cover;
    }

    public String getDown_type() {
        return down_type;
    }

    public void setDown_type(String down_type) {
        this.down_type = down_type;
    }

    public String getGrab_type() {
        return grab_type;
    }

    public void setGrab_type(String grab_type) {
        this.grab_type = grab_type;
    }

    public String getIs_foreshow() {
        return is_foreshow;
    }

    public void setIs_foreshow(String is_foreshow) {
        this.is_foreshow = is_foreshow;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public String getItempic_copy() {
        return itempic_copy;
    }

    public void setItempic_copy(String itempic_copy) {
        this.itempic_copy = itempic_copy;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getMain_video_cover() {
        return main_video_cover;
    }

    public void setMain_video_cover(String main_video_cover) {
        this.main_video_cover = main_video_cover;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public MaterialInfoBean getMaterial_info() {
        return material_info;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that bean show through
     * this object; passing null clears it.
     */
    public void setMaterial_info(MaterialInfoBean material_info) {
        this.material_info = material_info;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRob_num() {
        return rob_num;
    }

    public void setRob_num(String rob_num) {
        this.rob_num = rob_num;
    }

    public String getSellernick() {
        return sellernick;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShoptype() {
        return shoptype;
    }

    /**
     * Any int is accepted, including negatives; no range is enforced.
     */
    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public String getShort_itemdesc() {
        return short_itemdesc;
    }

    public void setShort_itemdesc(String short_itemdesc) {
        this.short_itemdesc = short_itemdesc;
    }

    public String getSon_category() {
        return son_category;
    }

    public void setSon_category(String son_category) {
        this.son_category = son_category;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public String getTkrates() {
        return tkrates;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }

    public int getTodaysale() {
        return todaysale;
    }

    /**
     * Any int is accepted; nothing here reconciles it with itemsale or admin_todaysale.
     */
    public void setTodaysale(int todaysale) {
        this.todaysale = todaysale;
    }

    public String getVirtual_sum() {
        return virtual_sum;
    }

    public void setVirtual_sum(String virtual_sum) {
        this.virtual_sum = virtual_sum;
    }

    /**
     * Static nested, so it can be built without a PanicGoods, e.g. new
     * PanicGoods.MaterialInfoBean(), filled through its setters and then attached with
     * setMaterial_info.
     */
    public static class MaterialInfoBean {

        /**
         * All four fields start null and are stored and returned without checks.
         */
        private String detail_video_url;
        private String image;
        private String main_video_url;
        private String seckill_content;

        public String getDetail_video_url() {
            return detail_video_url;
        }

        public void setDetail_video_url(String detail_video_url) {
            this.detail_video_url = detail_video_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMain_video_url() {
            return main_video_url;
        }

        public void setMain_video_url(String main_video_url) {
            this.main_video_url = main_video_url;
        }

        public String getSeckill_content() {
            return seckill_content;
        }

        /**
         * Accepts any string, including null, and replaces the previous value.
         */
        public void setSeckill_content(String seckill_content) {
            this.seckill_content = seckill_content;
        }
    }
}
