package com.altevan.ungout.model.entity.notificationcenter;

import java.io.Serializable;

/**
 * 通知中心的活动通知卡片：开始日期、标题、正文与按钮跳转（btn_type/btn_link）
 */
public class ActivityNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private String start_date;
    private String title;
    private String text1;
    private String btn_type;
    private String btn_link;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }

    public String getBtn_link() {
        return btn_link;
    }

    public void setBtn_link(String btn_link) {
        this.btn_link = btn_link;
    }
}
