/*
 * An immutable event whose type and num are fixed at construction and read through their getters.
 */
package com.altevan.ungout.model.event;

/**
 * 痛风自检翻页的 RxBus 事件：type 0 上一题、1 下一题，num 为当前题目序号
 */
public class SelfInspectionEvent {

    private int type;
    private int num;

    public SelfInspectionEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
