package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one test item in the health trend list (UrineTrendList's "list"); its id opens the
 * item's trend detail.
 */
public class UrineTrendListItem implements Serializable {

    /**
     * Kept fixed so serialized items still read back after compatible field changes.
     */
    private static final long serialVersionUID = 8127735069263104482L;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cname")
    private String cname;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
