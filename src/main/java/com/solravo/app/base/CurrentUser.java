/*
 * Holds the signed-in user's profile, company and role ids, invitation code and token, and can be
 * written to and read from a Parcel. App creates an empty instance for AppState at startup, and
 * BaseActivity writes fetched or restored UserInfo into userInfo.
 */
package com.solravo.app.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solravo.app.model.bean.UserInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class CurrentUser implements Parcelable {
    public UserInfo userInfo;

    public int getCompanyId() {
        return companyId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getRoleId() {
        return roleId;
    }
    public String getToken(){
        // TextUtils.isEmpty also covers null, so until setToken stores a non-empty value the token
        // comes from SharedPref under the key token.
        return TextUtils.isEmpty(token)? SharedPref.getInstance(App.getContext()).getString("token",""):token;
    }
    /**
     * companyId and roleId stay -1 until their setters run.
     */
    private int companyId=-1;
    private int  roleId=-1;
    private String invitationCode;
    private String token;
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
    public void setToken(String token){
        this.token=token;
    }
    public CurrentUser() {
    }

    public static final Creator<CurrentUser> CREATOR = new Creator<CurrentUser>() {
        @Override
        public CurrentUser createFromParcel(Parcel in) {
            return new CurrentUser(in);
        }

        @Override
        public CurrentUser[] newArray(int size) {
            return new CurrentUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match CurrentUser(Parcel), which reads the fields back in the same
        // sequence; UserInfo is written as a Serializable.
        dest.writeSerializable(userInfo);
        dest.writeInt(this.companyId);
        dest.writeInt(this.roleId);
        dest.writeString(this.invitationCode);
        dest.writeString(this.token);
    }

    public CurrentUser(Parcel in) {
        this.userInfo = (UserInfo) in.readSerializable();
        this.companyId=in.readInt();
        this.roleId=in.readInt();
        this.invitationCode=in.readString();
        this.token=in.readString();
    }


}
