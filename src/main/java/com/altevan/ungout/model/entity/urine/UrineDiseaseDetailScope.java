package com.altevan.ungout.model.entity.urine;

/**
 * Row of the disease detail list showing a test item's name and its normal range.
 */
public class UrineDiseaseDetailScope {

    private String name;
    /**
     * Normal range of the item, kept as display text and never parsed here.
     */
    private String value;

    public UrineDiseaseDetailScope(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
