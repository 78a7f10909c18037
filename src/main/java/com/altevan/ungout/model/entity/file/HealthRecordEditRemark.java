package com.altevan.ungout.model.entity.file;

/**
 * Remark row of the health record edit form.
 */
public class HealthRecordEditRemark {
    private String mark;

    /**
     * mark stays null until setMark is called.
     */
    public HealthRecordEditRemark() {
    }

    public HealthRecordEditRemark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

}
