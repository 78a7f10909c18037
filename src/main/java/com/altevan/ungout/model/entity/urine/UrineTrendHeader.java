package com.altevan.ungout.model.entity.urine;

/**
 * Header row of the health trend list, holding the health index text.
 */
public class UrineTrendHeader {

    /**
     * The index is kept as text, so no number formatting happens here.
     */
    private String index;

    public UrineTrendHeader(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
