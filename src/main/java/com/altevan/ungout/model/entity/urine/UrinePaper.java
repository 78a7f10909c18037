package com.altevan.ungout.model.entity.urine;

import java.io.Serializable;

/**
 * A test paper photo waiting for upload, kept in the preferences: its local path and upload status
 * (0 waiting, 1 and 2 set by the upload events).
 */
public class UrinePaper implements Serializable {

    /**
     * Kept fixed so papers already saved in the preferences still read back after compatible field
     * changes.
     */
    private static final long serialVersionUID = -6033466730118283845L;

    private String path;
    private int status;

    public UrinePaper(String path, int status) {
        this.path = path;
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the status changes; the path identifies the paper.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
