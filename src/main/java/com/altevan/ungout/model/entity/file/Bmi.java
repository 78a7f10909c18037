/*
 * Holds one body-measurement record: id, user_id, height, weight, a value under the key bim, its
 * date, a creation time and an isok value, all kept as strings. Gson fills each field from its
 * @SerializedName key, so Java names can differ from the payload; for example, bim_date maps to
 * bimDate.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bmi implements Serializable{

    private static final long serialVersionUID = -7367798021551506660L;
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "user_id")
    private String userId;
    /**
     * Height and weight stay as text, so any arithmetic needs parsing first. Float.parseFloat and
     * similar methods throw NumberFormatException on empty or non-numeric values.
     */
    @Expose
    @SerializedName(value = "height")
    private String height;
    @Expose
    @SerializedName(value = "weight")
    private String weight;
    @Expose
    @SerializedName(value = "bim")
    private String bim;
    @Expose
    @SerializedName(value = "bim_date")
    private String bimDate;
    @Expose
    @SerializedName(value = "create_time")
    private String createTime;
    /**
     * isok is a string, so test it with equals rather than ==, since == compares references.
     */
    @Expose
    @SerializedName(value = "isok")
    private String isok;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBim() {
        return bim;
    }

    public void setBim(String bim) {
        this.bim = bim;
    }

    public String getBimDate() {
        return bimDate;
    }

    public void setBimDate(String bimDate) {
        this.bimDate = bimDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }
}
