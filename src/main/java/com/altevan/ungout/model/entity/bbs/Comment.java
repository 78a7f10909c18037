package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Medal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 评论: one comment (of a post, a food or a medicine) with its author, likes, quoted parent and
 * replies.
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are kept as Strings, so compare them with equals. This includes the "0" parentId of
     * top-level comments.
     */
    private String id;
    private String feedId;
    /**
     * Id of the comment this one answers; "0" for a top-level comment.
     */
    private String parentId;
    /**
     * Id of the top comment of the thread.
     */
    private String topCommentId;
    private String content;
    /**
     * Image URLs in one string; split with StringUtils.splitImageUrls.
     */
    private String imageUrls;
    /**
     * Snake-case keys need SerializedName. Fields without it use their camelCase names as the JSON
     * key.
     */
    @Expose
    @SerializedName(value = "create_time")
    private String createTime;
    private String floor;
    @Expose
    @SerializedName(value = "user_id")
    private String userId;
    private String username;
    private String userhead;
    @Expose
    @SerializedName(value = "user_level_img")
    private String userLevelImg;
    /**
     * Null when the response has no user_medal, not an empty list.
     */
    @Expose
    @SerializedName(value = "user_medal")
    private List<Medal> userMedal;
    /**
     * Name of the user this comment replies to.
     */
    private String repayUserName;
    /**
     * Boxed, so it is null when the key is absent.
     */
    private Integer likeCount;
    /**
     * Primitive, so a missing islike reads false, while a missing likeCount reads null.
     */
    private boolean islike;
    /**
     * The quoted comment, or null when this comment quotes none.
     */
    private Comment parent;
    /**
     * Replies shown under the comment; null when there are none.
     */
    private List<CommentChild> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Changing parentId does not update parent or topCommentId, so keep them consistent by hand.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Read-only: topCommentId has no setter and is set only by deserialisation.
     */
    public String getTopCommentId() {
        return topCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getUserLevelImg() {
        return userLevelImg;
    }

    public void setUserLevelImg(String userLevelImg) {
        this.userLevelImg = userLevelImg;
    }

    public List<Medal> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<Medal> userMedal) {
        this.userMedal = userMedal;
    }

    public String getRepayUserName() {
        return repayUserName;
    }

    public void setRepayUserName(String repayUserName) {
        this.repayUserName = repayUserName;
    }

    /**
     * May return null, and unboxing it into an int without a check throws.
     */
    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    /**
     * Serializing a Comment also serializes its parent and child objects, so both types must stay
     * Serializable.
     */
    public Comment getParent() {
        return parent;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this comment.
     */
    public List<CommentChild> getChild() {
        return child;
    }

}
