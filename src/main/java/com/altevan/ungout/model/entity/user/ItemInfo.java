/*
 * Every field is set only by a constructor and none has a setter. The two-argument form leaves
 * subTitle and image null, so readers of those getters get null for any row built that way.
 */
package com.altevan.ungout.model.entity.user;

/**
 * 个人资料页的一行：标题与内容；头像行另带图片地址
 */
public class ItemInfo {

    private String title;
    private String content;
    private String subTitle;
    private String image;

    public ItemInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ItemInfo(String title, String content, String subTitle, String image) {
        this.title = title;
        this.content = content;
        this.subTitle = subTitle;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }
}
