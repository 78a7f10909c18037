package com.altevan.ungout.model.entity.notificationcenter;

/**
 * 通知中心的活动通知卡片：内容推荐的开始日期、标题与正文，加上按钮跳转（btn_type/btn_link）。Both lists
 * come as these cards (the recommendation list too), so the recommendation screen binds them as
 * ContentRecommend.
 */
public class ActivityNotification extends ContentRecommend {

    /**
     * A Serializable subclass keeps its own id. Changing it makes Java deserialization reject
     * instances already stored.
     */
    private static final long serialVersionUID = 1L;

    private String btn_type;
    private String btn_link;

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
