/*
 * Carries a recommendation card's start date, title and body text. ActivityNotification extends it
 * with button fields, so both kinds of card can be bound as this type.
 */
package com.altevan.ungout.model.entity.notificationcenter;

import java.io.Serializable;

/**
 * 通知中心的内容推荐：开始日期、标题与正文
 */
public class ContentRecommend implements Serializable {

    /**
     * A fixed version id lets serialized copies still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String start_date;
    private String title;
    private String text1;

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
}
