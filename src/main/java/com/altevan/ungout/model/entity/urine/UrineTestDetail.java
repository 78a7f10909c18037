/*
 * Holds one test's detail view: a suggestion text, a record description, and a list of Detaildatum
 * rows under "detaildata". Gson fills these fields by reflection, and a missing key leaves its
 * field null. The detaildata list in particular starts as null and must be checked before
 * iterating. The class is Serializable, so a whole instance can be passed wherever a Serializable
 * value is accepted.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrineTestDetail implements Serializable {

    /**
     * Changing serialVersionUID makes stored serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4084838612785896329L;

    @SerializedName("suggestion")
    @Expose
    private String suggestion;
    @SerializedName("record_desc")
    @Expose
    private String recordDesc;
    @SerializedName("detaildata")
    @Expose
    private List<Detaildatum> detaildata = null;

    public List<Detaildatum> getDetaildata() {
        return detaildata;
    }

    /**
     * The setter stores the given list reference, so later changes to that list show through
     * getDetaildata.
     */
    public void setDetaildata(List<Detaildatum> detaildata) {
        this.detaildata = detaildata;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public void setRecordDesc(String recordDesc) {
        this.recordDesc = recordDesc;
    }
}
