/*
 * Holds one live-stream record as a mutable bean, with a getter and a setter per field that only
 * read or assign it. The three pull addresses and the push address are separate Strings, and no
 * link between them is enforced. has_video, is_display and state are int codes rather than
 * booleans or enums, and all read 0 until set. The ids are longs, so an unset anchor, record or
 * product id reads 0 rather than null.
 */
package com.solravo.app.model.bean;

public class LiveInfo {

    /**
     * anchor_uid : 主播UID
     * cid : 房间号
     * cover_pic : 封面图片地址
     * ctime : 创建时间
     * has_video : 是否有供应链
     * hls_pull_url : hls 地址
     * http_pull_url : http-flv 地址
     * id : 业务目标ID
     * is_display : 是否显示
     * mtime : 修改时间
     * name : 直播名称
     * product_name : 供应链商品名称
     * push_url : 推流地址
     * rtmp_pull_url : rtmp 地址
     * state : 直播状态
     * title : 标题
     * vip_product_id : 供应链商品id
     */

    private long anchor_uid;
    /**
     * cid is a String while anchor_uid and id are longs. A room number therefore keeps any leading
     * zeros or letters exactly as given.
     */
    private String cid;
    private String cover_pic;
    private String ctime;
    /**
     * has_video and is_display are plain ints with no range check. Any value, not only 0 or 1, is
     * stored unchanged.
     */
    private int has_video;
    private String hls_pull_url;
    private String http_pull_url;
    private long id;
    private int is_display;
    private String mtime;
    private String name;
    private String product_name;
    private String push_url;
    private String rtmp_pull_url;
    /**
     * state is a bare int, and the class defines no mapping from a number to a status.
     */
    private int state;
    private String title;
    private long vip_product_id;

    public long getAnchor_uid() {
        return anchor_uid;
    }

    public String getCid() {
        return cid;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getCtime() {
        return ctime;
    }

    public int getHas_video() {
        return has_video;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public long getId() {
        return id;
    }

    public int getIs_display() {
        return is_display;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * vip_product_id and product_name are set independently. If only one is updated, the id and
     * the name can refer to different products.
     */
    public long getVip_product_id() {
        return vip_product_id;
    }

    public void setAnchor_uid(long anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHas_video(int has_video) {
        this.has_video = has_video;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip_product_id(long vip_product_id) {
        this.vip_product_id = vip_product_id;
    }
}
