/*
 * Holds one urine test record as Gson maps it from a JSON object, each field bound to the
 * snake_case key named in its @SerializedName. Every value, including the counts and the creation
 * time, is kept as a String, so any number or date parsing falls to the caller. The class has only
 * getters and setters, and it implements Serializable so a whole record can go through Java
 * serialization.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrineTestItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ndf_record_id")
    private String ndfRecordId;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("record_desc")
    private String recordDesc;
    @Expose
    @SerializedName("suggestion")
    private String suggestion;
    @Expose
    @SerializedName("falsename")
    private String falsename;
    /**
     * true_count and false_count arrive as text, so a value such as "3" must be parsed before
     * arithmetic, and Integer.parseInt would throw on a null or non-numeric value.
     */
    @Expose
    @SerializedName("true_count")
    private String trueCount;
    @Expose
    @SerializedName("false_count")
    private String falseCount;
    @Expose
    @SerializedName("create_time")
    private String createTime;
    /**
     * Gson skips static fields, so this only fixes the stream identity for Java serialization;
     * changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -1305713120727645777L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNdfRecordId() {
        return ndfRecordId;
    }

    public void setNdfRecordId(String ndfRecordId) {
        this.ndfRecordId = ndfRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getFalsename() {
        return falsename;
    }

    public void setFalsename(String falsename) {
        this.falsename = falsename;
    }

    public String getFalseCount() {
        return falseCount;
    }

    public void setFalseCount(String falseCount) {
        this.falseCount = falseCount;
    }

    public String getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(String trueCount) {
        this.trueCount = trueCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


}
