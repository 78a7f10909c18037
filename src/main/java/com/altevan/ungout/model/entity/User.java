package com.altevan.ungout.model.entity;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped account record; extends Msg so the fields of Msg travel with it when serialized.
 */
public class User extends Msg implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after fields are added or removed; change it
     * only to reject old copies on purpose.
     */
    private static final long serialVersionUID = 323086654848139812L;

    @c(a="user_level")
    @a_2
    private String userLevel;
    @c(a="user_type")
    @a_2
    private String userType;
    /**
     * Starts null, and a response without user_medal leaves it null rather than empty, so callers
     * must check before iterating.
     */
    @c(a="user_medal")
    @a_2
    private List<Medal> userMedal = null;
    @c(a="headimg")
    @a_2
    private String headimg;
    @c(a="user_mobilenum")
    @a_2
    private String userMobilenum;
    @c(a="user_location")
    @a_2
    private String userLocation;
    /**
     * Boxed Integer, so it is null until a response or setter supplies a value.
     */
    @c(a="score_acquired")
    @a_2
    private Integer scoreAcquired;
    @c(a="user_level_img")
    @a_2
    private String userLevelImg;
    @c(a="user_name")
    @a_2
    private String userName;
    @c(a="user_login_time")
    @a_2
    private String userLoginTime;
    @c(a="user_token")
    @a_2
    private String userToken;
    @c(a="user_id")
    @a_2
    private String userId;
    /**
     * Boxed Boolean, so besides true and false it can be null when the key is absent.
     */
    @c(a="user_sex")
    @a_2
    private Boolean userSex;
    @c(a="user_birthday")
    @a_2
    private String userBirthday;

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<Medal> getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(List<Medal> userMedal) {
        this.userMedal = userMedal;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserMobilenum() {
        return userMobilenum;
    }

    public void setUserMobilenum(String userMobilenum) {
        this.userMobilenum = userMobilenum;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public Integer getScoreAcquired() {
        return scoreAcquired;
    }

    public void setScoreAcquired(Integer scoreAcquired) {
        this.scoreAcquired = scoreAcquired;
    }

    public String getUserLevelImg() {
        return userLevelImg;
    }

    public void setUserLevelImg(String userLevelImg) {
        this.userLevelImg = userLevelImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLoginTime() {
        return userLoginTime;
    }

    public void setUserLoginTime(String userLoginTime) {
        this.userLoginTime = userLoginTime;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getUserSex() {
        return userSex;
    }

    public void setUserSex(Boolean userSex) {
        this.userSex = userSex;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    /**
     * Adds score to the current total through auto-unboxing, so this throws NullPointerException
     * while scoreAcquired is null. The sum wraps silently past Integer.MAX_VALUE, and a negative
     * score lowers the total.
     */
    public void addUserScore(int score) {
        scoreAcquired += score;
    }

}
