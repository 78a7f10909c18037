package com.altevan.ungout.model.entity.inspection;

/**
 * Remark row of the lab test detail list.
 */
public class InspectionRemark {
    private String remark;

    /**
     * The remark is fixed at construction; to show a different one, make a new row.
     */
    public InspectionRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
