/*
 * Describes a payment recipient: id, nickname, avatar URL, phone number, balance and a company id.
 * Balance and id are kept as strings, so no parsing happens here. It implements Parcelable, so an
 * instance can be passed between Android components. writeToParcel writes the six fields and the
 * Parcel constructor reads them back in the same order.
 */
package com.solravo.app.model.my;

import android.os.Parcel;
import android.os.Parcelable;

public class PayeeInfo implements Parcelable {
    private String id;
    private String nickname;
    private String headimgurl; //头像图标url
    private String mobile;//电话号码
    private String money;//余额
    /**
     * The only numeric field. It is written last with writeInt and defaults to 0 when unset.
     */
    private int company_id;


    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings followed by one int. PayeeInfo(Parcel) must keep exactly this order
        // and these types.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.mobile);
        dest.writeString(this.money);
        dest.writeInt(this.company_id);
    }

    public PayeeInfo() {
    }

    @Override
    public String toString() {
        // Builds a text view of every field, including the phone number and balance. Null strings
        // print as null inside the quotes.
        return "PayeeInfo{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", money='" + money + '\'' +
                ", company_id=" + company_id +
                '}';
    }

    /**
     * Reads id, nickname, headimgurl, mobile and money as strings, then company_id as an int,
     * matching writeToParcel.
     */
    public PayeeInfo(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.mobile = in.readString();
        this.money = in.readString();
        this.company_id = in.readInt();
    }

    public static final Parcelable.Creator<PayeeInfo> CREATOR = new Parcelable.Creator<PayeeInfo>() {
        @Override
        public PayeeInfo createFromParcel(Parcel source) {
            return new PayeeInfo(source);
        }

        @Override
        public PayeeInfo[] newArray(int size) {
            return new PayeeInfo[size];
        }
    };
}
