package com.altevan.ungout.model.entity.inspection;

import java.io.Serializable;

/**
 * Lab test photo waiting for upload, kept in shared preferences; status 1 once uploaded.
 */
public class InspectionSave implements Serializable {
    private static final long serialVersionUID = 1984525487780741838L;
    private String path;
    /**
     * There is no getter or setter for status; to change it, save a new instance.
     */
    private int status;

    public InspectionSave(String path, int status) {
        this.path = path;
        this.status = status;
    }

    public String getPath() {
        return path;
    }
}
