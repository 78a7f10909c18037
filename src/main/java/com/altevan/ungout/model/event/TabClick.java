package com.altevan.ungout.model.event;

/**
 * 主界面底部 tab 被点击的 RxBus 事件，type 为 tab 序号
 */
public class TabClick {

    private int type;

    /**
     * type is a tab index, not a view id as in TabEvent.
     */
    public TabClick(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
