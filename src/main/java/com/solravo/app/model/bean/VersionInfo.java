/*
 * Carries an app version record, with its download and force-update settings, a local File and a
 * progress value, as a bean that can travel through an Android Parcel. writeToParcel and the
 * Parcel constructor copy the same 18 fields in the same order. The static CREATOR is what
 * rebuilds an instance from a Parcel, so these three must change together. The no-argument
 * constructor plus the setters builds an instance field by field instead.
 */
package com.solravo.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VersionInfo implements Parcelable {

    private long id;
    private String ctime;
    private String mtime;
    private int is_deleted;
    private int platform;
    private String content;
    private String app_version;
    private int is_force;
    private String app_min_version;
    private String download_url;

    private String app_content;
    private int download_type;
    private int app_code;
    private String app_size;
    private File mFile;
    private int progress;

    private int force_app_code;
    private String force_app_version;

    public int getApp_code() {
        return app_code;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_min_version() {
        return app_min_version;
    }

    public String getApp_size() {
        return app_size;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDownload_type() {
        return download_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public File getFile() {
        return mFile;
    }

    public int getForce_app_code() {
        return force_app_code;
    }

    public String getForce_app_version() {
        return force_app_version;
    }

    public long getId() {
        return id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getMtime() {
        return mtime;
    }

    public int getPlatform() {
        return platform;
    }

    public int getProgress() {
        return progress;
    }

    public void setApp_code(int app_code) {
        this.app_code = app_code;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setApp_min_version(String app_min_version) {
        this.app_min_version = app_min_version;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDownload_type(int download_type) {
        this.download_type = download_type;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public void setForce_app_code(int force_app_code) {
        this.force_app_code = force_app_code;
    }

    public void setForce_app_version(String force_app_version) {
        this.force_app_version = force_app_version;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds an open file descriptor; the File field goes into the
        // Parcel as a serialized object, not as a descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and type of each write here form the wire format, because a Parcel stores no
        // field names. The Parcel constructor must read the same 18 values in the same sequence.
        // Moving or adding one write without the matching read shifts every later value, so an int
        // could be read where a String was written.
        dest.writeLong(this.id);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
        dest.writeInt(this.is_deleted);
        dest.writeInt(this.platform);
        dest.writeString(this.content);
        dest.writeString(this.app_version);
        dest.writeInt(this.is_force);
        dest.writeString(this.app_min_version);
        dest.writeString(this.download_url);
        dest.writeString(this.app_content);
        dest.writeInt(this.download_type);
        dest.writeInt(this.app_code);
        dest.writeString(this.app_size);
        // This works because java.io.File implements Serializable; a null File is written so that
        // it reads back as null.
        dest.writeSerializable(this.mFile);
        dest.writeInt(this.progress);
        dest.writeInt(this.force_app_code);
        dest.writeString(this.force_app_version);
    }

    public VersionInfo() {
    }

    /**
     * Rebuilds an instance by reading the values back in exactly the order writeToParcel wrote
     * them; CREATOR.createFromParcel calls it.
     */
    public VersionInfo(Parcel in) {
        this.id = in.readLong();
        this.ctime = in.readString();
        this.mtime = in.readString();
        this.is_deleted = in.readInt();
        this.platform = in.readInt();
        this.content = in.readString();
        this.app_version = in.readString();
        this.is_force = in.readInt();
        this.app_min_version = in.readString();
        this.download_url = in.readString();
        this.app_content = in.readString();
        this.download_type = in.readInt();
        this.app_code = in.readInt();
        this.app_size = in.readString();
        // readSerializable returns Object, so the cast to File is needed, and it yields null when
        // null was written.
        this.mFile = (File) in.readSerializable();
        this.progress = in.readInt();
        this.force_app_code = in.readInt();
        this.force_app_version = in.readString();
    }

    /**
     * The Parcelable contract looks up this public static field by the name CREATOR to unmarshal
     * instances and to create typed arrays. Renaming it stops instances from being read back from
     * a Parcel.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null, ready to be filled
            // with instances.
            return new VersionInfo[size];
        }
    };
}
