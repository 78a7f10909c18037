package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Medal;

import java.util.List;

/**
 * Header row of a comment thread: the commenter (avatar, name, level, medals) and the floor.
 */
public class CommentHeader {

    /**
     * Avatar URL passed on when the user page is opened.
     */
    private String userHead;
    /**
     * userId, userName, userLevel and floor have setters; userHead, userImg and medals keep the
     * constructor's values for the life of the object.
     */
    private String userId;
    private String userName;
    /**
     * Avatar URL shown in the row.
     */
    private String userImg;
    /**
     * URL of the level badge.
     */
    private String userLevel;
    private List<Medal> medals;
    private String floor;

    /**
     * All seven values are stored as passed, with no null checks. The medal list is held by
     * reference, so later changes by the caller show up here.
     */
    public CommentHeader(String userHead, String userId, String userName, String userImg,
                         String userLevel, List<Medal> medals, String floor) {
        this.userHead = userHead;
        this.userId = userId;
        this.userName = userName;
        this.userImg = userImg;
        this.userLevel = userLevel;
        this.medals = medals;
        this.floor = floor;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Returns the held list itself, not a copy; editing it changes this header's medals.
     */
    public List<Medal> getMedals() {
        return medals;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
