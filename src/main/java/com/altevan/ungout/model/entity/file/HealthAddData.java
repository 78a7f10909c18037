/*
 * Carries one dated batch of health entries: a datadate string and the HealthElement list under
 * type_list, both filled by Gson from those keys. typeList stays null when type_list is absent.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HealthAddData implements Serializable {

    private static final long serialVersionUID = -5278761358919406691L;
    @Expose
    @SerializedName(value = "datadate")
    private String datadate;
    @Expose
    @SerializedName(value = "type_list")
    private List<HealthElement> typeList = null;

    public String getDatadate() {
        return datadate;
    }

    public void setDatadate(String datadate) {
        this.datadate = datadate;
    }

    public List<HealthElement> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<HealthElement> typeList) {
        this.typeList = typeList;
    }

}
