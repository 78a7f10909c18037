package com.altevan.ungout.model.event;

/**
 * tab 被重复点击的 RxBus 事件，tabId 为 tab 的 view id
 */
public class TabEvent {

    private int tabId;

    /**
     * tabId is a view id, not an index as in TabClick.
     */
    public TabEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
