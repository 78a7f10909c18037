package com.altevan.ungout.model.entity.bbs;

import java.io.Serializable;

/**
 * One reply listed under a comment.
 */
public class CommentChild implements Serializable {

    /**
     * Must be Serializable because it is held in Comment.child and serialised with it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids are Strings, so compare them, and parentId against "0", with equals.
     */
    private String id;
    private String username;
    /**
     * Name of the user this reply answers.
     */
    private String repayUserName;
    private String content;
    /**
     * Image URLs in one string; split with StringUtils.splitImageUrls.
     */
    private String imageUrls;
    /**
     * "0" when the reply answers the top comment itself.
     */
    private String parentId;
    /**
     * Author id of the top comment; set by the client.
     */
    private String parentUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRepayUserName() {
        return repayUserName;
    }

    public void setRepayUserName(String repayUserName) {
        this.repayUserName = repayUserName;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Setting this does not change parentId, because the two are independent fields.
     */
    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }
}
