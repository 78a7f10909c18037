/*
 * Gson model for a push payload with three string fields read from the capitalized keys BTFType,
 * BTFID and BTFUrl. It is Serializable with a fixed id, so it can travel as a Serializable extra
 * in a Bundle.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推送消息体
 */
public class PushMsg implements Serializable {
    private static final long serialVersionUID = -5404709318995321646L;
    /**
     * The serialized name must match the JSON key exactly, including case, or the field stays
     * null.
     */
    @Expose
    @SerializedName("BTFType")
    private String bTFType;
    @Expose
    @SerializedName("BTFID")
    private String bTFID;
    @Expose @SerializedName("BTFUrl")
    private String bTFUrl;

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

    public String getBTFUrl() {
        return bTFUrl;
    }

    public void setBTFUrl(String bTFUrl) {
        this.bTFUrl = bTFUrl;
    }
}
