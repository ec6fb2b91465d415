/*
 * Carries one goods line of an order detail, with payment, shipping and express-tracking fields,
 * and lets it cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair that must list the same fields in the same order with matching read and
 * write calls, and CREATOR rebuilds instances through that constructor. OrderDetailInfo parcels a
 * list of these objects inside its own parcel, so this layout is also part of that class's layout.
 * The express list is nested in turn through WuliuInfo's own parcel methods.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.bean.WuliuInfo;

import java.util.List;

public class OrderDetailGoods implements Parcelable {
    /**
     * balance_paid : 0.00
     * cash_paid : 0.00
     * pay_type : 2
     * num : 1
     * product_type : 0
     * id : 1106
     * is_rebate : 0
     * ctime : 2020-10-13 14:30:10
     * product_name : 钻石Q25
     * sn : 3110135471
     * amount_paid : 10.00
     * amount : 6.00
     * shipped_time : 2020-10-13 15:48:07
     * confirm_time : null
     * company_code : SF
     * track_no : SF12345678
     * status : 2
     * area_name : 北京北京市西城区
     * note : 心无旁骛
     * product_img : upload/product/2020102392714.jpg
     * expressState : 1
     * express_company : SF
     * express : [{"AcceptTime":"2020-10-13 16:04:19","AcceptStation":"您的快件已由【车】成功揽收","Remark":""}]
     * product_id : 40102
     * new_product_id : 72703
     * deduction_account_paid : 10.00
     */

    private String balance_paid;
    /**
     * Money values such as cash_paid, balance_paid and amount are kept as text, so a value like
     * 0.00 keeps its form as received and must be parsed before arithmetic.
     */
    private String cash_paid;
    private String pay_type;
    private int num;
    private int product_type;
    /**
     * A long here, written with writeLong and read with readLong; the two calls must keep this
     * type match.
     */
    private long id;
    private int is_rebate;
    private String ctime;
    private String product_name;
    private String sn;
    private String amount_paid;
    private String amount;
    private String shipped_time;
    private String confirm_time;
    private String company_code;
    private String track_no;
    private int status;
    /**
     * consignee, mobile and address have no sample values above but are parcelled like the other
     * private fields.
     */
    private String consignee;
    private String area_name;
    /**
     * Public and not written by writeToParcel, so name is null on an object rebuilt from a parcel.
     */
    public String name;
    private String mobile;
    private String address;
    /**
     * Public and separate from track_no. Only track_no is parcelled, so trackNo is null on a
     * rebuilt object.
     */
    public String trackNo;
    private String note;
    private String product_img;
    private int expressState;
    private String express_company;
    /**
     * Parcelled as a typed list through WuliuInfo's own writeToParcel and CREATOR; a null list
     * comes back as null.
     */
    private List<WuliuInfo> express;
    private String product_id;
    private String new_product_id;
    private String deduction_account_paid;
    private String statusStr;

    /**
     * Parcelled with writeStringList and createStringArrayList; a null list comes back as null.
     */
    private List<String> acode;

    public List<String> getAcode() {
        return acode;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBalance_paid() {
        return balance_paid;
    }

    public String getCash_paid() {
        return cash_paid;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDeduction_account_paid() {
        return deduction_account_paid;
    }

    /**
     * The accessor names differ from the field: getExpressInfo and setExpressInfo read and write
     * express.
     */
    public List<WuliuInfo> getExpressInfo() {
        return express;
    }

    public int getExpressState() {
        return expressState;
    }

    public String getExpress_company() {
        return express_company;
    }

    public long getId() {
        return id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_product_id() {
        return new_product_id;
    }

    public String getNote() {
        return note;
    }

    public int getNum() {
        return num;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getProduct_type() {
        return product_type;
    }

    /**
     * Declared to return Object although the value it returns is the String field shipped_time.
     */
    public Object getShipped_time() {
        return shipped_time;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTrack_no() {
        return track_no;
    }

    public void setAcode(List<String> acode) {
        this.acode = acode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBalance_paid(String balance_paid) {
        this.balance_paid = balance_paid;
    }

    public void setCash_paid(String cash_paid) {
        this.cash_paid = cash_paid;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeduction_account_paid(String deduction_account_paid) {
        this.deduction_account_paid = deduction_account_paid;
    }

    public void setExpressInfo(List<WuliuInfo> returnData) {
        this.express = returnData;
    }

    public void setExpressState(int expressState) {
        this.expressState = expressState;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_product_id(String new_product_id) {
        this.new_product_id = new_product_id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setShipped_time(String shipped_time) {
        this.shipped_time = shipped_time;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTrack_no(String track_no) {
        this.track_no = track_no;
    }

    /**
     * Leaves object fields null and numeric fields 0, for filling through setters.
     */
    public OrderDetailGoods() {

    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order with no names or tags, and the Parcel constructor reads them
     * back purely by position. Adding a field means adding a write here and a matching read at the
     * same position there, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance_paid);
        dest.writeString(this.cash_paid);
        dest.writeString(this.pay_type);
        dest.writeInt(this.num);
        dest.writeInt(this.product_type);
        dest.writeLong(this.id);
        dest.writeInt(this.is_rebate);
        dest.writeString(this.ctime);
        dest.writeString(this.product_name);
        dest.writeString(this.sn);
        dest.writeString(this.amount_paid);
        dest.writeString(this.amount);
        dest.writeString(this.shipped_time);
        dest.writeString(this.confirm_time);
        dest.writeString(this.company_code);
        dest.writeString(this.track_no);
        dest.writeInt(this.status);
        dest.writeString(this.consignee);
        dest.writeString(this.area_name);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.note);
        dest.writeString(this.product_img);
        dest.writeInt(this.expressState);
        dest.writeString(this.express_company);
        // Writes the element count and then each WuliuInfo through its writeToParcel; a null list
        // writes a negative count instead.
        dest.writeTypedList(this.express);
        dest.writeString(this.product_id);
        dest.writeString(this.new_product_id);
        // acode sits after new_product_id and before deduction_account_paid, and the constructor
        // reads it at the same point.
        dest.writeStringList(this.acode);
        dest.writeString(this.deduction_account_paid);
        // statusStr is written last, so a new field appended here must also be read after
        // statusStr.
        dest.writeString(this.statusStr);
    }

    /**
     * Rebuilds an object from a parcel made by writeToParcel, using the matching call type for
     * each value: readInt for num, product_type, is_rebate, status and expressState, readLong for
     * id, and readString for the text fields. Reading a single value with the wrong type shifts
     * all later fields.
     */
    public OrderDetailGoods(Parcel in) {
        this.balance_paid = in.readString();
        this.cash_paid = in.readString();
        this.pay_type = in.readString();
        this.num = in.readInt();
        this.product_type = in.readInt();
        this.id = in.readLong();
        this.is_rebate = in.readInt();
        this.ctime = in.readString();
        this.product_name = in.readString();
        this.sn = in.readString();
        this.amount_paid = in.readString();
        this.amount = in.readString();
        this.shipped_time = in.readString();
        this.confirm_time = in.readString();
        this.company_code = in.readString();
        this.track_no = in.readString();
        this.status = in.readInt();
        this.consignee = in.readString();
        this.area_name = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.note = in.readString();
        this.product_img = in.readString();
        this.expressState = in.readInt();
        this.express_company = in.readString();
        // Creates each WuliuInfo through WuliuInfo.CREATOR; when the written count was negative
        // this yields null rather than an empty list.
        this.express = in.createTypedArrayList(WuliuInfo.CREATOR);
        this.product_id = in.readString();
        this.new_product_id = in.readString();
        // Returns null for a list written as null, otherwise a new list of the written strings.
        this.acode = in.createStringArrayList();
        this.deduction_account_paid = in.readString();
        this.statusStr = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate objects from a parcel;
     * OrderDetailInfo also passes it in to read its order_detail list.
     */
    public static final Creator<OrderDetailGoods> CREATOR = new Creator<OrderDetailGoods>() {
        @Override
        public OrderDetailGoods createFromParcel(Parcel source) {
            return new OrderDetailGoods(source);
        }

        @Override
        public OrderDetailGoods[] newArray(int size) {
            // Returns an array of the requested size with every slot null until filled by the
            // caller.
            return new OrderDetailGoods[size];
        }
    };
}
