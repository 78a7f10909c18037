package com.altevan.ungout.common.view;

/**
 * 搜索结果列表底部的加载更多（与 CustomerLoadMoreView 同样的三种状态）
 */
public class CustomerLoadMoresView extends CustomerLoadMoreView {
}
