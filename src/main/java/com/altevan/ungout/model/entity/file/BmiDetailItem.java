package com.altevan.ungout.model.entity.file;

/**
 * Editable label/value row of the BMI detail screen (height or weight).
 */
public class BmiDetailItem {
    /**
     * label is fixed at construction; only value changes as the user edits, and it stays text.
     */
    private String label;
    private String value;

    public BmiDetailItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
