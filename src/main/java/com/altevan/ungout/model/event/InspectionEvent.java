package com.altevan.ungout.model.event;

/**
 * 体检报告上传结果的 RxBus 事件：0 成功，1 失败
 */
public class InspectionEvent {

    private int type;

    /**
     * Values other than 0 and 1 are not rejected here.
     */
    public InspectionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
