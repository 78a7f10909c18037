/*
 * Update-check result: inherits success and msg from Msg and adds the update fields; level is a
 * String, so it must be compared with equals, not parsed.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 最新版本信息：标题、更新说明、更新级别（"1" 为强制更新）与下载地址
 */
public class Version extends Msg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String remark;
    private String level;
    private String download;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * No setter; only deserialization fills the download address.
     */
    public String getDownload() {
        return download;
    }

}
