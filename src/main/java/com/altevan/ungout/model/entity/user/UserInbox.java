/*
 * An entry is built with its title and icon resource. The unread text starts null and is filled
 * through setUnread; it is a string, so any count must be converted before it is set.
 */
package com.altevan.ungout.model.entity.user;

/**
 * 我的页的消息入口（我的主页/评论/点赞）：标题、图标资源与未读数文字
 */
public class UserInbox {

    private String title;
    private int img;
    private String unread;

    public UserInbox(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
