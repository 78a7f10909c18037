/*
 * Bundles a health file: a Patient, a Bmi record, a checklist count kept as a string, lists of
 * SickNess complications and HealthColumn entries, and a Ua object. Gson fills each field from its
 * @SerializedName key, and a list stays null when its key is missing.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HealthFile implements Serializable {


    /**
     * Java serialization of a HealthFile also serializes Patient, Bmi, SickNess, HealthColumn and
     * Ua, so each must be Serializable. Bmi already is.
     */
    private static final long serialVersionUID = -2009794436826818909L;
    @Expose
    @SerializedName(value = "patient")
    private Patient patient;
    @Expose
    @SerializedName(value = "bmi")
    private Bmi bmi;
    /**
     * This count is held as text, so parse it before comparing numerically.
     */
    @Expose
    @SerializedName(value = "checklistcount")
    private String checklistcount;

    @Expose
    @SerializedName(value = "complications")
    private List<SickNess> complications;
    @Expose
    @SerializedName(value = "column")
    private List<HealthColumn> column = null;

    @Expose
    @SerializedName(value = "ua")
    private Ua ua;

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public Bmi getBmi() {
        return bmi;
    }

    public void setBmi(Bmi bmi) {
        this.bmi = bmi;
    }

    public String getChecklistcount() {
        return checklistcount;
    }

    public void setChecklistcount(String checklistcount) {
        this.checklistcount = checklistcount;
    }

    public List<HealthColumn> getColumn() {
        return column;
    }

    public void setColumn(List<HealthColumn> column) {
        this.column = column;
    }

    public Ua getUa() {
        return ua;
    }

    public void setUa(Ua ua) {
        this.ua = ua;
    }

    public List<SickNess> getComplications() {
        return complications;
    }

    public void setComplications(List<SickNess> complications) {
        this.complications = complications;
    }
}
