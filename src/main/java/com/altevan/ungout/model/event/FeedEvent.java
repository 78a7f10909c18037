/*
 * An immutable event: position and action are fixed by the constructor and only read back through
 * their getters.
 */
package com.altevan.ungout.model.event;

/**
 * 帖子详情中的操作同步回列表的 RxBus 事件：position 为帖子在列表中的位置，action 0 抱抱、1 点赞、2 踩
 */
public class FeedEvent {

    private int position;
    private int action;

    public FeedEvent(int position, int action) {
        this.position = position;
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }
}
