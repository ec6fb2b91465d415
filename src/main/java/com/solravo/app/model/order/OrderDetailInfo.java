/*
 * Holds a whole order's detail: order-level product, status, shipping and payment fields, a list
 * of OrderDetailGoods lines and a list of WuliuInfo express entries, made Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must stay in
 * lockstep, field by field and type by type. The nested lists are written and rebuilt through the
 * parcel methods of their element types, so a layout change in OrderDetailGoods also changes this
 * parcel. The public display fields at the end of the class are not written to the parcel.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.bean.WuliuInfo;

import java.util.List;

public class OrderDetailInfo implements Parcelable {
    /**
     * product_type : 0
     * id : 1106
     * is_rebate : 0
     * ctime : 2020-10-13 14:30:10
     * product_name : 购买钻石黄金会员送钻石Q25
     * sn : 3110135471
     * amount_paid : 6.00
     * amount : 168.00
     * shipped_time : null
     * confirm_time : null
     * company_code  物流类型
     * track_no : null
     * status : 1
     * area_name : 北京北京市西城区
     * note : 心无旁骛
     * product_img : upload/product/2020102392714.jpg
     * expressState : 0
     * express_company : null
     * <p>
     * "acode": "",
     * "pay_type": 0,               //支付类型(1->wachat,2->阿里)
     * "cash_paid": 0,              //现金支付(元)
     * "balance_paid": 0,           //余额支付(元)
     * "yo_money_paid": 0,          //叮币支付(叮币单位用10换算)
     * "deduction_account_paid":0   //抵扣账户支付 deduction_account_paid:支付额度* 0.3(元)
     */
    private int product_type;
    /**
     * The order id is a String here, while OrderDetailGoods stores its id as a long.
     */
    private String id;
    private int is_rebate;
    private String ctime;
    private String product_name;
    private String sn;
    private String amount_paid;
    private String amount;
    private String shipped_time;
    private String confirm_time;
    private String company_code;
    /**
     * Named trackNo while its setter and getter use track_no; both parcel methods handle this
     * field.
     */
    private String trackNo;
    private int status;
    private String consignee;
    private String area_name;
    private String mobile;
    private String address;
    private String note;
    private String product_img;
    private int expressState;
    private String express_company;
    private String statueDes;
    /**
     * Each element is parcelled through OrderDetailGoods' own writeToParcel and rebuilt with
     * OrderDetailGoods.CREATOR.
     */
    private List<OrderDetailGoods> order_detail;
    private List<WuliuInfo> express;
    /**
     * Kept as a String here, while OrderDetailGoods keeps num as an int.
     */
    private String num;

    /*
    是否显示取消订单的提示框
     */
    private boolean cancel_button;
    /**
     * pay_type, balance_paid and cash_paid are Strings even where the sample above shows numbers,
     * so callers parse them before arithmetic.
     */
    private String pay_type;
    private String balance_paid;
    private String cash_paid;
    // 订单类型：1->普购 2->模块购 3->拼团购
    private int order_type;
    // 定金支付时间
    private String paid_time;
    // PV支付
    private String yo_money_paid;
    //需要支付的总金额
    private String order_total;

    /**
     * Parcelled with writeStringList; a null list stays null after a round trip.
     */
    private List<String> acode;
    private String deduction_account_paid;


    public List<String> getAcode() {
        return acode;
    }

    public void setAcode(List<String> acode) {
        this.acode = acode;
    }

    public String getDeduction_account_paid() {
        return deduction_account_paid;
    }

    public void setDeduction_account_paid(String deduction_account_paid) {
        this.deduction_account_paid = deduction_account_paid;
    }

    /**
     * Leaves object fields null, numbers 0 and cancel_button false, for filling through setters.
     */
    public OrderDetailInfo() {

    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getYo_money_paid() {
        return yo_money_paid;
    }

    public void setYo_money_paid(String yo_money_paid) {
        this.yo_money_paid = yo_money_paid;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getBalance_paid() {
        return balance_paid;
    }

    public String getCash_paid() {
        return cash_paid;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public void setBalance_paid(String balance_paid) {
        this.balance_paid = balance_paid;
    }

    public void setCash_paid(String cash_paid) {
        this.cash_paid = cash_paid;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public boolean isCancel_button() {
        return cancel_button;
    }

    public void setCancel_button(boolean cancel_button) {
        this.cancel_button = cancel_button;
    }

    public List<OrderDetailGoods> getOrder_detail() {
        return order_detail;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_detail(List<OrderDetailGoods> order_detail) {
        this.order_detail = order_detail;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setShipped_time(String shipped_time) {
        this.shipped_time = shipped_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    /**
     * Writes trackNo, although the parameter name follows track_no.
     */
    public void setTrack_no(String track_no) {
        this.trackNo = track_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setExpressState(int expressState) {
        this.expressState = expressState;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    /**
     * The express list is exposed as getExpressInfo and setExpressInfo rather than under its field
     * name.
     */
    public List<WuliuInfo> getExpressInfo() {
        return express;
    }

    public void setExpressInfo(List<WuliuInfo> express) {
        this.express = express;
    }

    public int getProduct_type() {
        return product_type;
    }

    public String getId() {
        return id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public String getCtime() {
        return ctime;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSn() {
        return sn;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getAmount() {
        return amount;
    }

    public String getShipped_time() {
        return shipped_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getTrack_no() {
        return trackNo;
    }

    public int getStatus() {
        return status;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }

    public String getProduct_img() {
        return product_img;
    }

    public int getExpressState() {
        return expressState;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getStatueDes() {
        return statueDes;
    }

    public void setStatueDes(String statueDes) {
        this.statueDes = statueDes;
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here differs from OrderDetailGoods: product_type comes first, and statueDes sits
     * between express_company and express. Values carry no names, so the constructor below must
     * read the same sequence with the same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_type);
        dest.writeString(this.id);
        dest.writeInt(this.is_rebate);
        dest.writeString(this.ctime);
        dest.writeString(this.product_name);
        dest.writeString(this.sn);
        dest.writeString(this.amount_paid);
        dest.writeString(this.amount);
        dest.writeString(this.shipped_time);
        dest.writeString(this.confirm_time);
        dest.writeString(this.company_code);
        dest.writeString(this.trackNo);
        dest.writeInt(this.status);
        dest.writeString(this.consignee);
        dest.writeString(this.area_name);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.note);
        dest.writeString(this.product_img);
        dest.writeInt(this.expressState);
        dest.writeString(this.express_company);
        dest.writeString(this.statueDes);
        // Writes a count and then each WuliuInfo; a null list writes a negative count.
        dest.writeTypedList(this.express);
        dest.writeString(this.num);
        // cancel_button is stored as one byte: true writes 1 and false writes 0.
        dest.writeByte(this.cancel_button ? (byte) 1 : (byte) 0);
        dest.writeString(this.pay_type);
        dest.writeString(this.balance_paid);
        dest.writeString(this.cash_paid);
        dest.writeInt(this.order_type);
        // Each OrderDetailGoods writes its own fields into the middle of this stream, so both
        // layouts must be read back in order for the fields after order_detail to line up.
        dest.writeTypedList(this.order_detail);
        dest.writeString(this.paid_time);
        dest.writeString(this.yo_money_paid);
        dest.writeString(this.order_total);
        dest.writeStringList(this.acode);
        // deduction_account_paid is the final value, so a new field appended after it must also be
        // read after it.
        dest.writeString(this.deduction_account_paid);
    }

    /**
     * Reads every value back in the order writeToParcel wrote it: the first readInt is
     * product_type and the first readString is id.
     */
    public OrderDetailInfo(Parcel in) {
        this.product_type = in.readInt();
        this.id = in.readString();
        this.is_rebate = in.readInt();
        this.ctime = in.readString();
        this.product_name = in.readString();
        this.sn = in.readString();
        this.amount_paid = in.readString();
        this.amount = in.readString();
        this.shipped_time = in.readString();
        this.confirm_time = in.readString();
        this.company_code = in.readString();
        this.trackNo = in.readString();
        this.status = in.readInt();
        this.consignee = in.readString();
        this.area_name = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.note = in.readString();
        this.product_img = in.readString();
        this.expressState = in.readInt();
        this.express_company = in.readString();
        this.statueDes = in.readString();
        this.express = in.createTypedArrayList(WuliuInfo.CREATOR);
        this.num = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.cancel_button = in.readByte() != 0;
        this.pay_type = in.readString();
        this.balance_paid = in.readString();
        this.cash_paid = in.readString();
        this.order_type = in.readInt();
        // Calls OrderDetailGoods(Parcel) once per written element; the negative count written for
        // a null list yields null, not an empty list.
        this.order_detail = in.createTypedArrayList(OrderDetailGoods.CREATOR);
        this.paid_time = in.readString();
        this.yo_money_paid = in.readString();
        this.order_total = in.readString();
        // Returns a new list of the written strings, or null if acode was null when written.
        this.acode = in.createStringArrayList();
        this.deduction_account_paid = in.readString();
    }

    /**
     * Static field Android looks up by name to recreate OrderDetailInfo objects from a parcel.
     */
    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            // Returns an array of the requested size with all slots null.
            return new OrderDetailInfo[size];
        }
    };

    /**
     * 待支付
     * 待发货
     * 待收货
     * 快递
     * 包裹总金额
     * 实付款
     * 成功
     */
    public String name;
    /**
     * price and the other public fields from name through county have no accessors and are not
     * written to the parcel, so they are null or 0 on an object rebuilt from one.
     */
    public String price;
    public String statusStr;
    public String banner;
    /**
     * display is an int and reads 0 unless assigned.
     */
    public int display;
    public String totalMoney;
    public String confirmTime;
    public String productName;
    public String shippedTime;

    /**
     * province, city and county are separate from area_name and, like it, stay null unless
     * assigned; unlike it, they are not parcelled.
     */
    public String province;
    public String city;
    public String county;
}
