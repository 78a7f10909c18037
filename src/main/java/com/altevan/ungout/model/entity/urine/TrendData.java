/*
 * Maps one dated reading of a test item for trend display, with the same thirteen JSON keys and
 * String fields as Detaildatum and UrineDiseaseData. It adds one field, isFirstItem, that has no
 * serialization annotations and is meant to be set in code on an item after parsing.
 * UrineDiseaseDetail holds a list of these readings under "list". Because every value is a String,
 * plotting or comparing readings needs parsing, for example Double.parseDouble on
 * recordDetailValue.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendData implements Serializable {


    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible edits;
     * changing it makes them fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -715205971908280120L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_record_id")
    @Expose
    private String userRecordId;
    @SerializedName("ndf_record_id")
    @Expose
    private String ndfRecordId;
    @SerializedName("detail_record_id")
    @Expose
    private String detailRecordId;
    @SerializedName("record_detail_status")
    @Expose
    private String recordDetailStatus;
    /**
     * The reading is text; a value such as "7.0" must be parsed before it can be placed on a
     * numeric axis or compared.
     */
    @SerializedName("record_detail_value")
    @Expose
    private String recordDetailValue;
    @SerializedName("cname")
    @Expose
    private String cname;
    @SerializedName("detail_value_desc")
    @Expose
    private String detailValueDesc;
    @SerializedName("category_desc")
    @Expose
    private String categoryDesc;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("standard_value")
    @Expose
    private String standardValue;
    /**
     * createTime is raw text, so any ordering by it uses string order unless the text is parsed
     * into a date first.
     */
    @SerializedName("create_time")
    @Expose
    private String createTime;

    private boolean isFirstItem = false;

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

    public String getUserRecordId() {
        return userRecordId;
    }

    public void setUserRecordId(String userRecordId) {
        this.userRecordId = userRecordId;
    }

    public String getNdfRecordId() {
        return ndfRecordId;
    }

    public void setNdfRecordId(String ndfRecordId) {
        this.ndfRecordId = ndfRecordId;
    }

    public String getDetailRecordId() {
        return detailRecordId;
    }

    public void setDetailRecordId(String detailRecordId) {
        this.detailRecordId = detailRecordId;
    }

    public String getRecordDetailStatus() {
        return recordDetailStatus;
    }

    public void setRecordDetailStatus(String recordDetailStatus) {
        this.recordDetailStatus = recordDetailStatus;
    }

    public String getRecordDetailValue() {
        return recordDetailValue;
    }

    public void setRecordDetailValue(String recordDetailValue) {
        this.recordDetailValue = recordDetailValue;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDetailValueDesc() {
        return detailValueDesc;
    }

    public void setDetailValueDesc(String detailValueDesc) {
        this.detailValueDesc = detailValueDesc;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    /**
     * The setter is named setFirstItem to pair with isFirstItem, the JavaBean naming for a boolean
     * property named firstItem.
     */
    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }
}
