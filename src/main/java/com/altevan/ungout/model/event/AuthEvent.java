package com.altevan.ungout.model.event;

/**
 * 账户相关的 RxBus 事件：0 登录状态变化（登录/退出），1 用户数据或积分有更新，2 健康记录已刷新
 */
public class AuthEvent {

    private int type;

    /**
     * type is not checked; only 0, 1 and 2 have meanings.
     */
    public AuthEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
