/*
 * Models one inspection result as Gson reads it: each field is bound to the JSON key named in its
 * SerializedName annotation, and Expose keeps it included when Gson skips unannotated fields. A
 * fixed serialVersionUID keeps serialized copies readable after compatible edits.
 */
package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectionResult implements Serializable {
    /**
     * 序列版本ID
     */
    private static final long serialVersionUID = -4873962381155616699L;

    @SerializedName(value = "check")
    @Expose
    private Inspection check;
    /**
     * Both lists start null and stay null when their keys are absent from the JSON, so callers
     * must null-check before iterating.
     */
    @SerializedName(value = "resultls")
    @Expose
    private List<InspectionResultItem> resultls = null;
    @SerializedName(value = "resulterrorls")
    @Expose
    private List<InspectionResultError> resulterrorls = null;
    /**
     * 检测用户信息
     */
    @SerializedName(value = "user")
    @Expose
    private InspectionUser user;

    public Inspection getCheck() {
        return check;
    }

    public void setCheck(Inspection check) {
        this.check = check;
    }

    public List<InspectionResultItem> getResultls() {
        return resultls;
    }

    public void setResultls(List<InspectionResultItem> resultls) {
        this.resultls = resultls;
    }

    public List<InspectionResultError> getResulterrorls() {
        return resulterrorls;
    }

    public void setResulterrorls(List<InspectionResultError> resulterrorls) {
        this.resulterrorls = resulterrorls;
    }

    public InspectionUser getUser() {
        return user;
    }

    public void setUser(InspectionUser user) {
        this.user = user;
    }
}
