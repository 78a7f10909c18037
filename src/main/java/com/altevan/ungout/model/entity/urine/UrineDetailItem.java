package com.altevan.ungout.model.entity.urine;

/**
 * A section row of the test detail list (result, analysis, suggestion): icon, label, label colours
 * and optional text content.
 */
public class UrineDetailItem {

    private String label;
    /** Drawable resource id. */
    private int icon;
    /** Colour value (not a resource id). */
    private int labelTextColor;
    /** Colour value (not a resource id). */
    private int labelBackgroundColor;
    private String content;

    /**
     * Argument order is label, icon, text colour, background colour, content. The three ints are
     * easy to swap, and the compiler will not catch a resource id passed as a colour. content may
     * be null for a section without text.
     */
    public UrineDetailItem(String label, int icon, int labelTextColor, int labelBackgroundColor, String content) {
        this.label = label;
        this.icon = icon;
        this.labelTextColor = labelTextColor;
        this.labelBackgroundColor = labelBackgroundColor;
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    public String getContent() {
        return content;
    }
}
