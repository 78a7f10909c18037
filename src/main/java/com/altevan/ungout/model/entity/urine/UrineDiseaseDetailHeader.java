package com.altevan.ungout.model.entity.urine;

/**
 * Header row of the disease detail list, holding the screening result text.
 */
public class UrineDiseaseDetailHeader {

    /**
     * Set once by the constructor; there is no setter.
     */
    private String desc;

    public UrineDiseaseDetailHeader(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
