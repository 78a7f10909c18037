package com.altevan.ungout.model.entity.medicine;

/**
 * Gson model of the answer to a pill box photo upload (v2/alarm/uploadpillimg).
 */
public class PillImage {
    /**
     * Null when the upload answer has no "url" key.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
