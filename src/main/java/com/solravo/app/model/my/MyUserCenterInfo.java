/*
 * Holds the figures for a user's personal center: coins, income totals, monthly estimates,
 * pending-order lists and a nested UserInfoBean profile, each set and read through plain accessors
 * or public fields. Amounts stay as strings, so nothing here parses, adds or formats money. The
 * outer class and UserInfoBean both implement Parcelable. writeToParcel flattens an instance into
 * a Parcel, and CREATOR rebuilds it through the Parcel constructor. That constructor must read
 * values in exactly the order they were written, or every later value lands in the wrong field.
 */
package com.solravo.app.model.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyUserCenterInfo implements Parcelable {
    private String coin;//乐币数量
    private String account;//账号名称
    /**
     * Stored as an int and sent with writeInt, so an unset value travels as 0 rather than null.
     */
    private int inviteNum;//邀请码

    //总资产
    public String totalMoney;
    // 账户余额
    public String money;

    private UserInfoBean userInfo;   //用户信息
    private String todayIncome;   //今日收益  剩余已经提现了总收益(总收益-提现的钱)
    private String vipAccount;    //VIP返利
    private String historyTotalIncome;    //历史总收益
    /**
     * Sent with writeStringList and restored with createStringArrayList, so element order is kept
     * and a null list comes back as null.
     */
    private ArrayList<String> thisMonthEstimate; //本月预估    淘宝， 京东本月
    private ArrayList<String> nextMonthEstimate;   //下月预估   淘宝， 京东下月
    private String teamAccount; //团队补贴

    // 云无人银行卡绑定
    public String entityNum;
    /**
     * These public fields have no accessors and are read and written directly. writeToParcel does
     * not include them, so a copy rebuilt from a Parcel leaves them null.
     */
    public String cloudNum;
    public String setBox;

    //公益做多
    private String sendMore;
    private String sendMoreIncome;

    private String oilCard;
    //安琪儿城市合伙人
    private String angelPlan;
    //商学院
    private String businessCollege;
    //信用卡
    private String creditCardAccount;
    //抵卷
    private String deductionAccount;

    /**
     * Like the monthly estimates, this list goes through the Parcel as a string list and keeps its
     * order.
     */
    private ArrayList<String> taobaoPendingIncome;  //淘宝收益页面的待失效订单
    private ArrayList<String> jdPendingIncome;   //京东收益页面待失效订单

    //==========Ym Live===============
    private String ymLive;
    //----云妞金融--------
    private String ymFinance;

    //明星店铺
    private String starStore;

    public String getCoin() {
        return coin;
    }

    public String getAccount() {
        return account;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getHistoryTotalIncome() {
        return historyTotalIncome;
    }

    public String getVipAccount() {
        return vipAccount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public ArrayList<String> getThisMonthEstimate() {
        return thisMonthEstimate;
    }

    public ArrayList<String> getNextMonthEstimate() {
        return nextMonthEstimate;
    }

    public String getTeamAccount() {
        return teamAccount;
    }

    public String getSendMore() {
        return sendMore;
    }

    public String getSendMoreIncome() {
        return sendMoreIncome;
    }

    public String getOilCard() {
        return oilCard;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setHistoryTotalIncome(String historyTotalIncome) {
        this.historyTotalIncome = historyTotalIncome;
    }

    public void setVipAccount(String vipAccount) {
        this.vipAccount = vipAccount;
    }

    public void setThisMonthEstimate(ArrayList<String> thisMonthEstimate) {
        this.thisMonthEstimate = thisMonthEstimate;
    }

    public void setNextMonthEstimate(ArrayList<String> nextMonthEstimate) {
        this.nextMonthEstimate = nextMonthEstimate;
    }

    public void setTeamAccount(String teamAccount) {
        this.teamAccount = teamAccount;
    }

    public void setSendMore(String sendMore) {
        this.sendMore = sendMore;
    }

    public void setSendMoreIncome(String sendMoreIncome) {
        this.sendMoreIncome = sendMoreIncome;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public String getAngelPlan() {
        return angelPlan;
    }

    public void setAngelPlan(String angelPlan) {
        this.angelPlan = angelPlan;
    }

    public String getBusinessCollege() {
        return businessCollege;
    }

    public void setBusinessCollege(String businessCollege) {
        this.businessCollege = businessCollege;
    }

    public String getCreditCardAccount() {
        return creditCardAccount;
    }

    public void setCreditCardAccount(String creditCardAccount) {
        this.creditCardAccount = creditCardAccount;
    }

    public String getDeductionAccount() {
        return deductionAccount;
    }

    public void setDeductionAccount(String deductionAccount) {
        this.deductionAccount = deductionAccount;
    }

    public ArrayList<String> getTaobaoPendingIncome() {
        return taobaoPendingIncome;
    }

    public void setTaobaoPendingIncome(ArrayList<String> taobaoPendingIncome) {
        this.taobaoPendingIncome = taobaoPendingIncome;
    }

    public ArrayList<String> getJdPendingIncome() {
        return jdPendingIncome;
    }

    public void setJdPendingIncome(ArrayList<String> jdPendingIncome) {
        this.jdPendingIncome = jdPendingIncome;
    }


    public String getYmLive() {
        return ymLive;
    }

    public void setYmLive(String ymLive) {
        this.ymLive = ymLive;
    }

    public String getYmFinance() {
        return ymFinance;
    }

    public void setYmFinance(String ymFinance) {
        this.ymFinance = ymFinance;
    }

    public String getStarStore() {
        return starStore;
    }

    public void setStarStore(String starStore) {
        this.starStore = starStore;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, which fits because only
        // strings, ints, string lists and the nested bean are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fifteen values in a fixed order: account, inviteNum, coin, userInfo, then the
        // income strings and lists, ending with creditCardAccount. Fields not listed, such as
        // oilCard, angelPlan or starStore, are not written. Any change here must be mirrored step
        // for step in MyUserCenterInfo(Parcel).
        dest.writeString(this.account);
        dest.writeInt(this.inviteNum);
        dest.writeString(this.coin);
        // writeParcelable records the bean's class name and then calls UserInfoBean.writeToParcel.
        // A null userInfo writes only a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.todayIncome);
        dest.writeString(this.vipAccount);
        dest.writeString(this.historyTotalIncome);
        dest.writeStringList(this.thisMonthEstimate);
        dest.writeStringList(this.nextMonthEstimate);
        dest.writeString(this.teamAccount);
        dest.writeString(this.sendMoreIncome);
        dest.writeString(this.deductionAccount);
        dest.writeStringList(this.taobaoPendingIncome);
        dest.writeStringList(this.jdPendingIncome);
        dest.writeString(this.creditCardAccount);
    }

    public MyUserCenterInfo() {
    }

    /**
     * Reads back in the same order writeToParcel wrote: string, int, string, parcelable, three
     * strings, two lists, three strings, two lists, one string. Fields that writeToParcel leaves
     * out keep their Java defaults here.
     */
    public MyUserCenterInfo(Parcel in) {
        this.account = in.readString();
        this.inviteNum = in.readInt();
        this.coin = in.readString();
        // The class loader lets readParcelable find UserInfoBean from the class name stored in the
        // parcel. Without it, lookup falls back to a default loader that may not see app classes.
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.todayIncome = in.readString();
        this.vipAccount = in.readString();
        this.historyTotalIncome = in.readString();
        this.thisMonthEstimate = in.createStringArrayList();
        this.nextMonthEstimate = in.createStringArrayList();
        this.teamAccount = in.readString();
        this.sendMoreIncome = in.readString();
        this.deductionAccount = in.readString();
        this.taobaoPendingIncome = in.createStringArrayList();
        this.jdPendingIncome = in.createStringArrayList();
        this.creditCardAccount = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when unparceling, for example from an
     * Intent extra, so it must stay public, static and final.
     */
    public static final Creator<MyUserCenterInfo> CREATOR = new Creator<MyUserCenterInfo>() {
        @Override
        public MyUserCenterInfo createFromParcel(Parcel source) {
            return new MyUserCenterInfo(source);
        }

        @Override
        public MyUserCenterInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. The framework fills it in
            // afterwards when reading a typed array.
            return new MyUserCenterInfo[size];
        }
    };

    /**
     * Profile part of the user-center data. It is parceled inside the outer object through
     * writeParcelable and readParcelable.
     */
    public static class UserInfoBean implements Parcelable {
        private String nickname;  //昵称
        private String headimgurl; //头像地址
        private String invcode;  //邀请码
        private int isVip;  //非0表示是vip
        private int isAngel; //非0表示是安琪儿
        private int region_agent;//0-3 无  0  代理分1级 2级

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        /**
         * Returns the field invcode. setInvitation_code writes the same field, so the accessor
         * names and the field name differ.
         */
        public String getInvitation_code() {
            return invcode;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getIsAngel() {
            return isAngel;
        }

        public int getRegion_agent() {
            return region_agent;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setInvitation_code(String invitation_code) {
            this.invcode = invitation_code;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setIsAngel(int isAngel) {
            this.isAngel = isAngel;
        }

        public void setRegion_agent(int region_agent) {
            this.region_agent = region_agent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three strings and then three ints. UserInfoBean(Parcel) must read them in the
            // same order and with the same types.
            dest.writeString(this.nickname);
            dest.writeString(this.headimgurl);
            dest.writeString(this.invcode);
            dest.writeInt(this.isVip);
            dest.writeInt(this.isAngel);
            dest.writeInt(this.region_agent);
        }

        public UserInfoBean() {
        }

        /**
         * Mirrors writeToParcel: nickname, headimgurl and invcode as strings, then isVip, isAngel
         * and region_agent as ints.
         */
        public UserInfoBean(Parcel in) {
            this.nickname = in.readString();
            this.headimgurl = in.readString();
            this.invcode = in.readString();
            this.isVip = in.readInt();
            this.isAngel = in.readInt();
            this.region_agent = in.readInt();
        }

        /**
         * Used both when this bean is unparceled alone and when the outer readParcelable rebuilds
         * it.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }
}
