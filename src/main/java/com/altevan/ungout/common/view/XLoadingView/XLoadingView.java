/*
 * A full-size frame with a centred progress spinner above a message, switched between loading,
 * empty and no-network states by the three show methods. Only the no-network state lets a tap on
 * the message reach the retry listener, which receives this whole view rather than the text view.
 */
package com.altevan.ungout.common.view.XLoadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态视图：加载中、暂无数据、网络异常（点击重试）
 */
public class XLoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private View.OnClickListener retryListener;

    public XLoadingView(Context context) {
        this(context, null);
    }

    public XLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(messageView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Setting a click listener makes the text view clickable, so the showLoading call below
        // must come after it to leave the message unclickable at start.
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有网络异常时才能点击重试
                if (retryListener != null && progressBar.getVisibility() != View.VISIBLE) {
                    retryListener.onClick(XLoadingView.this);
                }
            }
        });
        showLoading();
    }

    /**
     * May be set or replaced at any time, because the tap handler reads it when the tap happens;
     * null turns retry off.
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText("正在加载...");
        messageView.setClickable(false);
    }

    public void showEmpty() {
        progressBar.setVisibility(View.GONE);
        messageView.setText("暂无数据");
        messageView.setClickable(false);
    }

    /**
     * This is the only state that makes the message clickable, and with the spinner gone the check
     * in the tap handler passes.
     */
    public void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        messageView.setText("网络异常，点击重试");
        messageView.setClickable(true);
    }
}
