/*
 * Banner entry read from JSON; @SerializedName binds the capitalized JSON keys to the camel-case
 * fields, and @Expose only matters if the Gson instance excludes unexposed fields.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 轮播图：图片地址与点击跳转目标（BTFType/BTFID/BTFUrl，与推送消息同一套跳转键）
 */
public class Banner implements Serializable {

    /**
     * A fixed UID keeps stored serialized banners readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("BTFType")
    private String bTFType;
    @Expose
    @SerializedName("BTFID")
    private String bTFID;
    /**
     * Has a getter but no setter here, so only deserialization fills it.
     */
    @Expose
    @SerializedName("BTFUrl")
    private String bTFUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBTFType() {
        return bTFType;
    }

    public void setBTFType(String bTFType) {
        this.bTFType = bTFType;
    }

    public String getBTFID() {
        return bTFID;
    }

    public void setBTFID(String bTFID) {
        this.bTFID = bTFID;
    }

    public String getbTFUrl() {
        return bTFUrl;
    }

}
