/*
 * Carries a patient's profile between JSON and Java objects: relationship, identity, contact,
 * diagnosis and complications. Each field is bound to its JSON key and marked for Gson exposure.
 * Instances are Serializable so the profile can be passed whole. That works because the SickNess
 * entries in the complications list are Serializable as well.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped patient profile of the health file; complications are attached from HealthFile.
 */
public class Patient implements Serializable {
    /**
     * Static, so Gson leaves it out; it keeps Java serialization of a stored profile compatible
     * while the fields stay the same.
     */
    private static final long serialVersionUID = -4764329993943258021L;
    @Expose
    @SerializedName(value = "relationship")
    private String relationship;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "sex")
    private String sex;
    @Expose
    @SerializedName(value = "age")
    private String age;
    @Expose
    @SerializedName(value = "birthDay")
    private String birthDay;
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "diagnoseDate")
    private String diagnoseDate;
    /**
     * There are two separate keys. complication holds a single string, while complications below
     * holds the structured list of SickNess entries, and the two are set independently.
     */
    @Expose
    @SerializedName(value = "complication")
    private String complication;
    @Expose
    @SerializedName(value = "extra")
    private String extra;
    /**
     * The snake_case key is kept as the Java field name, which is why the accessors are
     * getIs_inheritance and setIs_inheritance.
     */
    @Expose
    @SerializedName(value = "is_inheritance")
    private String is_inheritance;
    @Expose
    @SerializedName(value = "complications")
    private List<SickNess> complications;

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * age has no setter. It is read as delivered in the JSON and is not derived from birthDay
     * here.
     */
    public String getAge() {
        return age;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiagnoseDate() {
        return diagnoseDate;
    }

    public void setDiagnoseDate(String diagnoseDate) {
        this.diagnoseDate = diagnoseDate;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIs_inheritance() {
        return is_inheritance;
    }

    public void setIs_inheritance(String is_inheritance) {
        this.is_inheritance = is_inheritance;
    }

    public List<SickNess> getComplications() {
        return complications;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show in this
     * profile.
     */
    public void setComplications(List<SickNess> complications) {
        this.complications = complications;
    }
}
