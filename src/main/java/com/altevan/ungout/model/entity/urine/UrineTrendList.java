/*
 * Wraps a urine trend list response: a health_index string and the list of UrineTrendListItem
 * rows, both filled by Gson from those JSON keys.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrineTrendList implements Serializable{

    @Expose
    @SerializedName("health_index")
    private String healthIndex;
    /**
     * Stays null when the response has no list key, so getList can return null.
     */
    @Expose
    @SerializedName("list")
    private List<UrineTrendListItem> list = null;
    private static final long serialVersionUID = -4380186368453017507L;

    public String getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(String healthIndex) {
        this.healthIndex = healthIndex;
    }

    public List<UrineTrendListItem> getList() {
        return list;
    }

    public void setList(List<UrineTrendListItem> list) {
        this.list = list;
    }

}
