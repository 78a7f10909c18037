package com.altevan.ungout.model.entity.urine;

/**
 * A section label row of the trend and disease detail lists.
 */
public class UrineTrendDetailLabel {

    /**
     * Shared by both detail lists; holds only the label text.
     */
    private String label;

    public UrineTrendDetailLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
