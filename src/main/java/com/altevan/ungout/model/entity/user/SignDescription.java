/*
 * A mutable serializable bean with a getter and setter per field. All three start null until set,
 * and the fixed serialVersionUID lets stored copies be read back as long as later changes stay
 * compatible.
 */
package com.altevan.ungout.model.entity.user;

import java.io.Serializable;

/**
 * 签到说明：图片、标题与说明文字
 */
public class SignDescription implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgUrl;
    private String title;
    private String remark;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
