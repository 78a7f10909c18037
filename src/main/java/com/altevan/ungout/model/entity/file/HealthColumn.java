/*
 * Maps one custom health column from JSON with Gson: id, name, icon URL, description and tip, each
 * bound to its JSON key by SerializedName. All values stay strings. Each field carries Expose, so
 * a Gson instance set to skip unannotated fields still reads them.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped custom health column (tile of the health file index).
 */
public class HealthColumn implements Serializable {
    private static final long serialVersionUID = 6721889849384726920L;
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "iconUrl")
    private String iconUrl;
    @Expose
    @SerializedName(value = "description")
    private String description;
    @Expose
    @SerializedName(value = "tip")
    private String tip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTip() {
        return tip;
    }

}
