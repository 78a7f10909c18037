/*
 * Ties one entry to a forum feed: the Feed, a Comment, a second Comment stored under
 * parentcomment, the User read from likeuser, a creation time string and an extratype string. Gson
 * maps each field from its @SerializedName key. toString prints all six fields.
 */
package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserComment implements Serializable{

    private static final long serialVersionUID = 5538434117608879553L;
    @Expose
    @SerializedName(value = "feed")
    private Feed feed;
    /**
     * extratype is kept as raw text, and no code here checks or limits its values.
     */
    @Expose
    @SerializedName(value = "extratype")
    private String extratype;
    @Expose
    @SerializedName(value = "comment")
    private Comment comment;
    @Expose
    @SerializedName(value = "parentcomment")
    private Comment parentcomment;
    @Expose
    @SerializedName(value = "create_time")
    private String createTime;
    @Expose
    @SerializedName(value = "likeuser")
    private User likeUser;

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public String getExtratype() {
        return extratype;
    }

    public void setExtratype(String extratype) {
        this.extratype = extratype;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Comment getParentcomment() {
        return parentcomment;
    }

    public void setParentcomment(Comment parentcomment) {
        this.parentcomment = parentcomment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public User getLikeUser() {
        return likeUser;
    }

    public void setLikeUser(User likeUser) {
        this.likeUser = likeUser;
    }

    @Override
    public String toString() {
        return "UserComment{" +
                "feed=" + feed +
                ", extratype='" + extratype + '\'' +
                ", comment=" + comment +
                ", parentcomment=" + parentcomment +
                ", createTime='" + createTime + '\'' +
                ", likeUser=" + likeUser +
                '}';
    }
}
