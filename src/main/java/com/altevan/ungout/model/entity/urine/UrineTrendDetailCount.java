package com.altevan.ungout.model.entity.urine;

/**
 * A count cell of the trend detail list: the count text, its colour value and a description.
 */
public class UrineTrendDetailCount {

    private String count;
    /** Colour value (not a resource id). */
    private int textColor;
    private String desc;

    /**
     * All three fields are fixed at construction, so a changed count needs a new cell.
     */
    public UrineTrendDetailCount(String count, int textColor, String desc) {
        this.count = count;
        this.textColor = textColor;
        this.desc = desc;
    }

    public String getCount() {
        return count;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getDesc() {
        return desc;
    }
}
