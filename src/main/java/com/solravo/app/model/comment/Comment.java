package com.solravo.app.model.comment;

/**
 * A flat comment entry holding ids, text, an avatar path, names, a time and like data, all through
 * getters and setters. Replies are not nested here. Instead replayName and the int type mark the
 * entry's role.
 */
public class Comment {

    /**
     * The id is kept as a string, so comparisons must use equals, not ==.
     */
    private String id;
    private String commentContent;
    //图片的路径
    private String headUrl;
    //评论人的昵称
    private String nickName;
    //被回复人的昵称 如果是叶子结点才有这个回复人的
    private String replayName;
    private int type;//0为普通的条目


    /**
     * Time is plain text; this class does not parse or format it.
     */
    private String time;
    /**
     * The like count is a string, so adding one to it needs parsing first.
     */
    private String likeNumber;
    /**
     * A string, unlike isLike which is an int, so the two flags are read in different ways.
     */
    private String isReplay;
    private int isLike;//0代表没点赞

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getIsReplay() {
        return isReplay;
    }

    public void setIsReplay(String isReplay) {
        this.isReplay = isReplay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(String likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReplayName() {
        return replayName;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
