/*
 * Plain holder for a group of recipes: a name, an image address, a count kept as text, and the
 * RecipeItem list stored by reference. Every field stays null until set.
 */
package com.altevan.ungout.bean;

import java.util.List;

/**
 * 旧菜谱界面的一组菜谱：时令推荐的食物或一个菜谱分类，和其中的菜谱
 */
public class RecipeDetail {

    private String name;
    private String imageUrl;
    private String count;
    private List<RecipeItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RecipeItem> getItems() {
        return items;
    }

    public void setItems(List<RecipeItem> items) {
        this.items = items;
    }
}
