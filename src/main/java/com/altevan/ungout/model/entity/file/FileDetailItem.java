package com.altevan.ungout.model.entity.file;

/**
 * Read-only label/value row of a health file detail screen.
 */
public class FileDetailItem {
    private String label;
    private String value;

    /**
     * Both strings are stored for display as given; neither is checked or formatted here.
     */
    public FileDetailItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
