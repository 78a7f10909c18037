/*
 * One of two constructors builds the row. The two-argument form leaves infos null, and infos has
 * no setter, so whether a retry line exists is fixed at construction.
 */
package com.altevan.ungout.model.entity.user;

/**
 * 空状态/出错时的列表项：图标资源、主提示与可点击重试的副提示
 */
public class ItemEmpty {

    private int image;
    private String info;
    private String infos;

    public ItemEmpty(int image, String info) {
        this.image = image;
        this.info = info;
    }

    public ItemEmpty(int image, String info, String infos) {
        this.image = image;
        this.info = info;
        this.infos = infos;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfos() {
        return infos;
    }

}
