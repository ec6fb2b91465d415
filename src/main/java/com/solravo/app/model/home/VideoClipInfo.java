/*
 * Carries one video clip's metadata as string fields plus a nested VideoOtherInfo, and implements
 * Parcelable so the object can be flattened into an Android Parcel and rebuilt. writeToParcel
 * writes the thirteen fields in a fixed order and the Parcel constructor reads them back in that
 * same order; CREATOR calls that constructor when a clip is unparcelled. Sizes and counters are
 * strings, so parsing is left to callers.
 */
package com.solravo.app.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.video.VideoOtherInfo;

public class VideoClipInfo implements Parcelable {

    private String img_width;
    private String img_height;
    private String video_width;
    private String video_height;
    private String video_img;
    private String video_url;
    private String title;
    private String id;
    private String like_num;
    private String share_num;
    private String play_num;
    /**
     * Written with writeParcelable, so VideoOtherInfo must stay Parcelable; it is null until
     * setVideoOtherInfo is called.
     */
    private VideoOtherInfo mVideoOtherInfo;
    /**
     * Last in the parcel order; a field added after it must be written and read last on both
     * sides.
     */
    private String download_video_url;

    /**
     * Leaves every field null.
     */
    public VideoClipInfo() {
    }

    public String getDownload_video_url() {
        return download_video_url;
    }

    public void setDownload_video_url(String download_video_url) {
        this.download_video_url = download_video_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getTitle() {
        return title;
    }

    public VideoOtherInfo getVideoOtherInfo() {
        return mVideoOtherInfo;
    }

    public String getVideo_height() {
        return video_height;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_width() {
        return video_width;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the passed reference, not a copy.
     */
    public void setVideoOtherInfo(VideoOtherInfo Info) {
        mVideoOtherInfo = Info;
    }

    public void setVideo_height(String video_height) {
        this.video_height = video_height;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_width(String video_width) {
        this.video_width = video_width;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are flagged for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the reads in VideoClipInfo(Parcel) one for one: parcel values carry no names,
        // so swapping the first two writes here alone would put the width into img_height when
        // read back.
        dest.writeString(this.img_width);
        dest.writeString(this.img_height);
        dest.writeString(this.video_width);
        dest.writeString(this.video_height);
        dest.writeString(this.video_img);
        dest.writeString(this.video_url);
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.like_num);
        dest.writeString(this.share_num);
        dest.writeString(this.play_num);
        // flags are passed on to the nested object; a null value is written as a null marker and
        // reads back as null.
        dest.writeParcelable(this.mVideoOtherInfo, flags);
        dest.writeString(this.download_video_url);
    }

    /**
     * Android looks this up by the exact name CREATOR when unparcelling; each Parcel it gets goes
     * to the Parcel constructor.
     */
    public static final Creator<VideoClipInfo> CREATOR = new Creator<VideoClipInfo>() {
        @Override
        public VideoClipInfo createFromParcel(Parcel source) {
            return new VideoClipInfo(source);
        }

        @Override
        public VideoClipInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new VideoClipInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a parcel laid out any other way
     * would misassign every later value.
     */
    public VideoClipInfo(Parcel in) {
        this.img_width = in.readString();
        this.img_height = in.readString();
        this.video_width = in.readString();
        this.video_height = in.readString();
        this.video_img = in.readString();
        this.video_url = in.readString();
        this.title = in.readString();
        this.id = in.readString();
        this.like_num = in.readString();
        this.share_num = in.readString();
        this.play_num = in.readString();
        // The class loader lets readParcelable locate VideoOtherInfo's CREATOR when rebuilding the
        // nested object.
        this.mVideoOtherInfo = in.readParcelable(VideoOtherInfo.class.getClassLoader());
        this.download_video_url = in.readString();
    }
}
