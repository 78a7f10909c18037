/*
 * Holds display values for one purine entry: title, level, image URL and purine text, plus an
 * optional food info and comment count. The three constructors form a chain in which each sets one
 * more field than the previous one, and any field a constructor leaves out stays null until its
 * setter is called. There are no serialization annotations, so values come only from constructors
 * and setters.
 */
package com.altevan.ungout.model.entity.purine;

public class PurineHeader {

    private String title;
    /**
     * level is a boxed Integer and may be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer level;
    private String imgUrl;
    private String purine;
    private String foodInfo;
    /**
     * commentCount is kept as a String, so arithmetic or numeric formatting needs parsing first,
     * for example Integer.parseInt("12") gives 12.
     */
    private String commentCount;

    /**
     * With this constructor foodInfo and commentCount both remain null.
     */
    public PurineHeader(String title, Integer level, String imgUrl, String purine) {
        this.title = title;
        this.level = level;
        this.imgUrl = imgUrl;
        this.purine = purine;
    }

    /**
     * With this constructor commentCount remains null.
     */
    public PurineHeader(String title, Integer level, String imgUrl, String purine, String foodInfo) {
        this.title = title;
        this.level = level;
        this.imgUrl = imgUrl;
        this.purine = purine;
        this.foodInfo = foodInfo;
    }

    /**
     * This is the only constructor that sets all six fields.
     */
    public PurineHeader(String title, Integer level, String imgUrl, String purine, String foodInfo, String commentCount) {
        this.title = title;
        this.level = level;
        this.imgUrl = imgUrl;
        this.purine = purine;
        this.foodInfo = foodInfo;
        this.commentCount = commentCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPurine() {
        return purine;
    }

    public void setPurine(String purine) {
        this.purine = purine;
    }

    public String getFoodInfo() {
        return foodInfo;
    }

    public void setFoodInfo(String foodInfo) {
        this.foodInfo = foodInfo;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
