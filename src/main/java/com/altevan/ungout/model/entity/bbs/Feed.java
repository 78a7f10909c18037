/*
 * Forum post model read from JSON and then edited in place by the client. Author and time fields
 * take snake_case keys through @SerializedName. The three add methods and the is-flags let a
 * screen update reaction counts and the user's reaction state without reloading. The add methods
 * change only the counts, so a caller toggling a reaction must also set the matching flag, as with
 * setIslike alongside addZan.
 */
package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Medal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子: one forum post with its author, content, counters and the current user's reactions.
 */
public class Feed implements Serializable {

    /**
     * A fixed UID keeps serialized posts readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    /**
     * HTML body of the post.
     */
    private String content;
    /**
     * Image URLs of the post in one string; split with StringUtils.splitImageUrls.
     */
    private String imageUrls;
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    @Expose
    @SerializedName(value = "create_time")
    private String createTime;
    /**
     * Read-only here; only parsing sets it.
     */
    private String lastCommentTime;
    private String bbsTopicName;
    /**
     * "1" when the post is pinned to the index.
     */
    private String isIndexTop;
    /**
     * "1" when the post is recommended.
     */
    private String isRecommended;
    @Expose
    @SerializedName(value = "user_id")
    private String userId;
    private String username;
    private String userhead;
    @Expose
    @SerializedName(value = "user_level_img")
    private String userLevelImg;
    @Expose
    @SerializedName(value = "user_medal")
    private List<Medal> userMedal;
    /**
     * Counters are primitives, so an absent key reads as 0; readCount has neither a setter nor an
     * adder.
     */
    private int readCount;
    private int commentCount;
    private int likeCount;
    private int hugCount;
    private int dislikeCount;
    /**
     * Flags for the current user's reactions; an absent key reads as false.
     */
    private boolean islike;
    private boolean ishug;
    private boolean isdislike;
    /**
     * Boxed, so it is null when the server leaves the key out.
     */
    private Boolean iscollect;
    /**
     * Not always sent with the post; the detail screen copies it from FeedDetailData.
     */
    private List<FeedTag> feedTag;

    /**
     * Adds n to the like count (after a like was confirmed or shown locally).
     */
    public void addZan(int n) {
        // No bounds check: n may be negative to undo a like, e.g. 5 plus 1 gives 6 and then plus
        // -1 gives 5 again; the count can go below zero or wrap on int overflow.
        likeCount += n;
    }

    /**
     * Adds n to the hug count.
     */
    public void addHug(int n) {
        // Works like addZan: a negative n removes hugs, with no floor at zero.
        hugCount += n;
    }

    /**
     * Adds n to the dislike count.
     */
    public void addCai(int n) {
        // Same arithmetic as addZan for dislikes, e.g. 2 plus -1 gives 1.
        dislikeCount += n;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getLastCommentTime() {
        return lastCommentTime;
    }

    public String getBbsTopicName() {
        return bbsTopicName;
    }

    /**
     * Compare these flag strings with equals, since they are text rather than booleans.
     */
    public String getIsIndexTop() {
        return isIndexTop;
    }

    public String getIsRecommended() {
        return isRecommended;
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

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Overwrites the count outright, unlike the add methods, which adjust it.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getHugCount() {
        return hugCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public boolean getIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public boolean getIshug() {
        return ishug;
    }

    public void setIshug(boolean ishug) {
        this.ishug = ishug;
    }

    public boolean getIsdislike() {
        return isdislike;
    }

    public void setIsdislike(boolean isdislike) {
        this.isdislike = isdislike;
    }

    /**
     * May return null; unboxing it directly in a condition throws NullPointerException, so check
     * for null first.
     */
    public Boolean getIscollect() {
        return iscollect;
    }

    public List<FeedTag> getFeedTag() {
        return feedTag;
    }

    public void setFeedTag(List<FeedTag> feedTag) {
        this.feedTag = feedTag;
    }
}
