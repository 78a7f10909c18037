package com.altevan.ungout.model.entity.urine;

/**
 * A record-count cell of the disease detail list. Type 0 is the total, 1 the normal and 2 the
 * abnormal count.
 */
public class UrineDiseaseDetailCount {

    /**
     * Only 0, 1 and 2 have a meaning. Nothing here rejects other values.
     */
    private int type;
    private int count;

    public UrineDiseaseDetailCount(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
