/*
 * Maps one disease entry from JSON: its ids, name, intro and description, a detection flag, an
 * ordering value, a status, an image URL, a creation time and a nested list of DiseaseCategory
 * objects under "categorys". Gson fills the annotated fields by reflection, so the key strings in
 * @SerializedName must match the server's JSON exactly. Every scalar field is a String, so flags,
 * order and time need parsing or string comparison. The class is Serializable, and so is the whole
 * object graph only if DiseaseCategory is too.
 */
package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrineDisease implements Serializable {

    /**
     * Changing serialVersionUID makes stored serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -813262156363121439L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ndf_disease_id")
    @Expose
    private String ndfDiseaseId;
    @SerializedName("disease_name")
    @Expose
    private String diseaseName;
    @SerializedName("disease_intro")
    @Expose
    private String diseaseIntro;
    /**
     * isDetected is a String, not a boolean, so it has to be compared as text; a missing key
     * leaves it null.
     */
    @SerializedName("is_detected")
    @Expose
    private String isDetected;
    @SerializedName("disease_desc")
    @Expose
    private String diseaseDesc;
    /**
     * diseaseOrder is text, so sorting on it directly gives string order, where "10" comes before
     * "9"; parse it to an int for numeric order.
     */
    @SerializedName("disease_order")
    @Expose
    private String diseaseOrder;
    @SerializedName("disease_status")
    @Expose
    private String diseaseStatus;
    /**
     * The URL is stored as received and is not checked here.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("create_time")
    @Expose
    private String createTime;
    /**
     * categorys starts as null and stays null when the key is missing, so check for null before
     * iterating.
     */
    @SerializedName("categorys")
    @Expose
    private List<DiseaseCategory> categorys = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNdfDiseaseId() {
        return ndfDiseaseId;
    }

    public void setNdfDiseaseId(String ndfDiseaseId) {
        this.ndfDiseaseId = ndfDiseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseIntro() {
        return diseaseIntro;
    }

    public void setDiseaseIntro(String diseaseIntro) {
        this.diseaseIntro = diseaseIntro;
    }

    public String getIsDetected() {
        return isDetected;
    }

    public void setIsDetected(String isDetected) {
        this.isDetected = isDetected;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public String getDiseaseOrder() {
        return diseaseOrder;
    }

    public void setDiseaseOrder(String diseaseOrder) {
        this.diseaseOrder = diseaseOrder;
    }

    public String getDiseaseStatus() {
        return diseaseStatus;
    }

    public void setDiseaseStatus(String diseaseStatus) {
        this.diseaseStatus = diseaseStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<DiseaseCategory> getCategorys() {
        return categorys;
    }

    /**
     * The setter stores the given list reference; later changes to that list are seen through
     * getCategorys.
     */
    public void setCategorys(List<DiseaseCategory> categorys) {
        this.categorys = categorys;
    }

}
