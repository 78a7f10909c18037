package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the test item a trend detail is about (UrineTrendDetail's "data_item").
 */
public class TrendItem implements Serializable {

    private static final long serialVersionUID = -2650916042517391736L;

    @SerializedName("cname")
    @Expose
    private String cname;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

}
