/*
 * Holds one health-note payload: a sign value and its remark, a calender map of string keys to
 * string values, NoteColumn entries, signstatus strings, a Ua object, a checklist count, and the
 * user's bmi, weight and height as strings. Gson maps each field from its @SerializedName key.
 * Several Java names differ from their keys, so renaming a field leaves parsing unchanged, while
 * editing an annotation value changes which key is read.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HealthNote implements Serializable{

    private static final long serialVersionUID = -2659566342506947466L;
    @Expose
    @SerializedName(value = "sign")
    private String sign;
    /**
     * The key is spelled calender in the annotation and must match the payload exactly. The map's
     * key and value formats are not checked here.
     */
    @Expose
    @SerializedName(value = "calender")
    private Map<String,String> calender;
    @Expose
    @SerializedName(value = "column")
    private List<NoteColumn> column = null;
    @Expose
    @SerializedName(value = "signstatus")
    private List<String> signstatus = null;

    @Expose
    @SerializedName(value = "ua")
    private Ua ua;
    @Expose
    @SerializedName(value = "checklist_count")
    private String checklistCount;
    /**
     * Here bmi is a plain string, unlike HealthFile, where the bmi key holds a Bmi object.
     */
    @Expose
    @SerializedName(value = "bmi")
    private String bmi;
    /**
     * Read from the key user_weight, not weight; the height field below likewise reads
     * user_height.
     */
    @Expose
    @SerializedName(value = "user_weight")
    private String weight;
    @Expose
    @SerializedName(value = "user_height")
    private String height;

    @Expose
    @SerializedName(value = "sign_remark")
    private String signRemark;

    public String getSignRemark() {
        return signRemark;
    }

    public void setSignRemark(String signRemark) {
        this.signRemark = signRemark;
    }



    public Map<String, String> getCalender() {
        return calender;
    }

    public void setCalender(Map<String, String> calender) {
        this.calender = calender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<NoteColumn> getColumn() {
        return column;
    }

    public void setColumn(List<NoteColumn> column) {
        this.column = column;
    }

    public List<String> getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(List<String> signstatus) {
        this.signstatus = signstatus;
    }

    public Ua getUa() {
        return ua;
    }

    public void setUa(Ua ua) {
        this.ua = ua;
    }

    public String getChecklistCount() {
        return checklistCount;
    }

    public void setChecklistCount(String checklistCount) {
        this.checklistCount = checklistCount;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
