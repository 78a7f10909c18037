/*
 * Plain holder with getters and setters for four strings. IngredientListAdapter shows the icon,
 * title and value; level is stored but not read in these adapters.
 */
package com.altevan.ungout.bean;

/**
 * 食物详情里的一行：搭配的食物或食物构成（标题、说明、图标、等级）
 */
public class RelatedFood {

    private String title;
    private String value;
    private String iconUrl;
    private String level;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
