/*
 * Plain holder with a getter and setter for each of four strings and no checks, so every field
 * stays null until its setter runs and a setter accepts null or empty text as given.
 */
package com.altevan.ungout.bean;

/**
 * 旧文章列表的一行：文章的 id、标题、简介、图片
 */
public class BbsItem {

    private String id;
    private String title;
    private String description;
    private String imageUrl;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
