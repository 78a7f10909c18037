/*
 * Plain holder with a getter and setter for each of four strings. RecipeAdapter binds the image,
 * name and description into a row and passes the id when the row is clicked.
 */
package com.altevan.ungout.bean;

/**
 * 旧菜谱界面的一行：一道菜谱或一个菜谱分类
 */
public class RecipeItem {

    private String id;
    private String name;
    private String description;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
