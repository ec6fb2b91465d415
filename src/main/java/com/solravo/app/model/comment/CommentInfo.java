package com.solravo.app.model.comment;

import java.util.List;

/**
 * A comment node that may hold a childComment list of the same type, which forms a tree of
 * replies. The fields match Comment closely, but the key is named commentId and there is no type
 * field. Nothing here copies data between the two classes.
 */
public class CommentInfo {
    private String commentId;
    private String commentContent;
    private String nickName;
    private String headUrl;
    private String isReplay;
    private String time;
    private String likeNumber;
    private int isLike;

    /**
     * Recursive field. A null list means no children are known, and any walk over the tree has to
     * handle both null and empty.
     */
    private List<CommentInfo> childComment;//子评论

    public List<CommentInfo> getChildComment() {
        return childComment;
    }

    /**
     * Stores the given list itself, so adding to it later changes this node's children.
     */
    public void setChildComment(List<CommentInfo> childComment) {
        this.childComment = childComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getReplayName() {
        return replayName;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    /**
     * Declared last, but Java field order does not affect the accessors above. It is null until
     * setReplayName runs.
     */
    private String replayName;//回复我的人
}
