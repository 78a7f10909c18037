package com.altevan.ungout.model.event;

/**
 * 尿检试纸上传结果的 RxBus 事件：0 上传成功，1 请求失败，2 服务端未通过
 */
public class UrineEvent {

    private int type;

    /**
     * Values outside 0 to 2 are not rejected here.
     */
    public UrineEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
