/*
 * A menu row is built from its title and icon resource. The right-side image and subtitle stay
 * null until their setters run, and icon has no setter, so changing the icon means building a new
 * row.
 */
package com.altevan.ungout.model.entity.user;

/**
 * 我的/设置页的通用菜单行：标题、左侧图标资源，以及可选的右侧图片与副标题
 */
public class ItemGeneral {

    private String title;
    private int icon;
    private String image;
    private String subTitle;

    public ItemGeneral(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
