/*
 * Carries one page of a urine trend response: the from/to range, the all, true and false counts
 * and the scale as Strings, one TrendItem summary, the paging block and the list of TrendData
 * points. Gson fills each field from the JSON key in its @SerializedName, and the class adds only
 * accessors.
 */
package com.altevan.ungout.model.entity.urine;

import com.altevan.ungout.model.entity.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrineTrendDetail implements Serializable{

    private static final long serialVersionUID = -4369336824141894859L;

    @Expose
    @SerializedName("to")
    private String to;
    @Expose
    @SerializedName("allcount")
    private String allcount;
    @Expose
    @SerializedName("falsecount")
    private String falsecount;
    @Expose
    @SerializedName("scale")
    private String scale;
    @Expose
    @SerializedName("from")
    private String from;
    /**
     * Because the class is Serializable, Java serialization also writes dataItem, paging and every
     * dataList element, so each of those objects, when non-null, must itself be Serializable or
     * writeObject throws NotSerializableException.
     */
    @Expose
    @SerializedName("data_item")
    private TrendItem dataItem;
    @Expose
    @SerializedName("paging")
    private Paging paging;
    @Expose
    @SerializedName("truecount")
    private String truecount;
    /**
     * Starts as null and stays null when the response has no data_list key, so callers should
     * check before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("data_list")
    private List<TrendData> dataList = null;

    public TrendItem getDataItem() {
        return dataItem;
    }

    public void setDataItem(TrendItem dataItem) {
        this.dataItem = dataItem;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getFalsecount() {
        return falsecount;
    }

    public void setFalsecount(String falsecount) {
        this.falsecount = falsecount;
    }

    public List<TrendData> getDataList() {
        return dataList;
    }

    public void setDataList(List<TrendData> dataList) {
        this.dataList = dataList;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public String getTruecount() {
        return truecount;
    }

    public void setTruecount(String truecount) {
        this.truecount = truecount;
    }

}
