/*
 * Groups trend results for one test item: its name, its true and false counts as Integer, a
 * reference value, an overall result string, and a list of TrendData readings under "list". The
 * counts are boxed, so they stay null when their keys are missing, and unboxing a null count into
 * an int throws NullPointerException. The list also starts as null and must be checked before
 * iterating.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrineDiseaseDetail implements Serializable {

    /**
     * Changing serialVersionUID makes stored serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2063196317875295129L;

    @SerializedName("cname")
    @Expose
    private String cname;
    /**
     * These counts are Integer here, whereas UrineCount keeps the same keys as Strings, so the two
     * classes need different handling.
     */
    @SerializedName("falsecount")
    @Expose
    private Integer falsecount;
    @SerializedName("truecount")
    @Expose
    private Integer truecount;
    @SerializedName("standard_value")
    @Expose
    private String standardValue;
    /**
     * The readings are kept in the order they appear in the JSON; nothing here sorts them.
     */
    @SerializedName("list")
    @Expose
    private List<TrendData> list = null;
    /**
     * result is plain text and is not derived from the counts or the list.
     */
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public Integer getFalsecount() {
        return falsecount;
    }

    public void setFalsecount(Integer falsecount) {
        this.falsecount = falsecount;
    }

    public List<TrendData> getList() {
        return list;
    }

    public void setList(List<TrendData> list) {
        this.list = list;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public Integer getTruecount() {
        return truecount;
    }

    public void setTruecount(Integer truecount) {
        this.truecount = truecount;
    }

}
