/*
 * Maps one lab test record from JSON: id, image, creation time and remark, each bound by
 * @SerializedName to a key of the same name. The fixed serialVersionUID lets a serialized copy be
 * read back after compatible changes to the class.
 */
package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped lab test (check) record.
 */
public class Inspection implements Serializable {
    private static final long serialVersionUID = 2434763513040110808L;
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "image")
    private String image;
    @Expose
    @SerializedName(value = "createTime")
    private String createTime;
    /**
     * Only createTime and remark have setters; id and image are set only when the record is
     * mapped.
     */
    @Expose
    @SerializedName(value = "remark")
    private String remark;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
