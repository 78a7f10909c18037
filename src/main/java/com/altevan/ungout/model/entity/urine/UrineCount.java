/*
 * Holds three counts parsed from the JSON keys totalcount, falsecount and truecount. All three are
 * Strings here, while UrineDiseaseDetail reads the falsecount and truecount keys as Integer, so
 * arithmetic on these values needs Integer.parseInt, which throws NumberFormatException on null,
 * empty or non-numeric text.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrineCount implements Serializable {

    /**
     * Changing serialVersionUID makes stored serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2947863227666975752L;

    /**
     * Nothing here checks that totalcount equals the sum of the other two; the values are kept
     * exactly as received.
     */
    @SerializedName("totalcount")
    @Expose
    private String totalcount;
    @SerializedName("falsecount")
    @Expose
    private String falsecount;
    @SerializedName("truecount")
    @Expose
    private String truecount;

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getFalsecount() {
        return falsecount;
    }

    public void setFalsecount(String falsecount) {
        this.falsecount = falsecount;
    }

    public String getTruecount() {
        return truecount;
    }

    public void setTruecount(String truecount) {
        this.truecount = truecount;
    }

}
