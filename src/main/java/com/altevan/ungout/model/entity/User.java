/*
 * Holds one user's profile as Gson reads it from JSON and writes it back, with each field bound to
 * a snake_case key by @SerializedName. Every field is marked @Expose, so it is still mapped by a
 * Gson instance that skips fields without that annotation. Apart from getters and setters, only
 * addUserScore has logic, and it changes the stored score in place. The class inherits from Msg
 * and implements Serializable, so a whole User can be written with Java serialization.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User extends Msg implements Serializable {

    /**
     * Pinned so that Java-serialized User objects stay readable after recompiling; changing it
     * makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 323086654848139812L;

    @SerializedName("user_level")
    @Expose
    private String userLevel;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Stays null when the JSON has no user_medal key. Because the list is a non-transient field,
     * Java-serializing a User that has medals needs each Medal to be Serializable.
     */
    @SerializedName("user_medal")
    @Expose
    private List<Medal> userMedal = null;
    @SerializedName("headimg")
    @Expose
    private String headimg;
    @SerializedName("user_mobilenum")
    @Expose
    private String userMobilenum;
    @SerializedName("user_location")
    @Expose
    private String userLocation;
    /**
     * Boxed, so a missing score_acquired key leaves it null, and addUserScore cannot handle that
     * value.
     */
    @SerializedName("score_acquired")
    @Expose
    private Integer scoreAcquired;
    @SerializedName("user_level_img")
    @Expose
    private String userLevelImg;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_login_time")
    @Expose
    private String userLoginTime;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * A Boolean rather than a boolean, so a missing user_sex key leaves it null, and callers that
     * unbox it must handle that case.
     */
    @SerializedName("user_sex")
    @Expose
    private Boolean userSex;
    @SerializedName("user_birthday")
    @Expose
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
     * Adds to the stored score in place: with scoreAcquired at 120 and a score of 15 the field
     * becomes 135, and a negative score lowers it. The += unboxes scoreAcquired, so it throws
     * NullPointerException while the field is null, and the int sum wraps on overflow before it is
     * boxed again.
     */
    public void addUserScore(int score) {
        scoreAcquired += score;
    }

}
