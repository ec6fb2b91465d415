/*
 * Holds four nested configuration objects and lets Android pass them between components inside a
 * Parcel. writeToParcel writes them in a fixed order: address, re_tao_url, re_ym_url, invite_url.
 * The Parcel constructor reads them back in that same order, which is not the order the fields are
 * declared in. A field that was never set is written as null and comes back as null.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigInfo implements Parcelable{

    private AddressConfigInfo address;
    private InviteUrlInfo invite_url;
    private ReTaoBaoUrlConfigInfo re_tao_url;
    private ReYmConfigInfo re_ym_url;

    public AddressConfigInfo getAddress() {
        return address;
    }

    public InviteUrlInfo getInvite_url() {
        return invite_url;
    }

    public ReTaoBaoUrlConfigInfo getRe_tao_url() {
        return re_tao_url;
    }

    public ReYmConfigInfo getRe_ym_url() {
        return re_ym_url;
    }

    public void setAddress(AddressConfigInfo address) {
        this.address = address;
    }

    public void setInvite_url(InviteUrlInfo invite_url) {
        this.invite_url = invite_url;
    }

    public void setRe_tao_url(ReTaoBaoUrlConfigInfo re_tao_url) {
        this.re_tao_url = re_tao_url;
    }

    public void setRe_ym_url(ReYmConfigInfo re_ym_url) {
        this.re_ym_url = re_ym_url;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the reads in ConfigInfo(Parcel); swapping two
        // lines here without swapping them there hands each field the wrong nested object.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.re_tao_url, flags);
        dest.writeParcelable(this.re_ym_url, flags);
        dest.writeParcelable(this.invite_url, flags);
    }

    public ConfigInfo() {
    }

    public ConfigInfo(Parcel in) {
        // Each read passes the nested type's own class loader, so the Parcel can find that type's
        // CREATOR when it rebuilds the object.
        this.address = in.readParcelable(AddressConfigInfo.class.getClassLoader());
        this.re_tao_url = in.readParcelable(ReTaoBaoUrlConfigInfo.class.getClassLoader());
        this.re_ym_url = in.readParcelable(ReYmConfigInfo.class.getClassLoader());
        this.invite_url = in.readParcelable(InviteUrlInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild a ConfigInfo, and to
     * size arrays of them, when it reads one from a Parcel.
     */
    public static final Parcelable.Creator<ConfigInfo> CREATOR = new Parcelable.Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };
}
