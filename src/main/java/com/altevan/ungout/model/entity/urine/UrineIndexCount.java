package com.altevan.ungout.model.entity.urine;

/**
 * A count cell of the urine test home screen (total, normal or abnormal tests). The count is text
 * as the server sends it and is updated in place when the counts arrive.
 */
public class UrineIndexCount {

    private String count;
    private String desc;

    public UrineIndexCount(String count, String desc) {
        this.count = count;
        this.desc = desc;
    }

    public String getCount() {
        return count;
    }

    /**
     * Replaces the count in place when the counts arrive; the description has no setter and stays
     * fixed.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }
}
