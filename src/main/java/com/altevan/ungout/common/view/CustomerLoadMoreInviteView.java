package com.altevan.ungout.common.view;

/**
 * 邀请好友列表底部的加载更多（与 CustomerLoadMoreView 同样的三种状态）
 */
public class CustomerLoadMoreInviteView extends CustomerLoadMoreView {
}
