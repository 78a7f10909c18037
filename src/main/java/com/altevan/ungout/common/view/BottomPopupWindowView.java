package com.altevan.ungout.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom over the screen: the content given to setContextView
 * sits at the bottom over a dimmed backdrop. It is hidden until showPopouView; a tap on the
 * backdrop or disMissPopupView hides it again and tells the dismiss listener.
 */
public class BottomPopupWindowView extends FrameLayout {
    private View contentView;
    /**
     * The listener may be null; disMissPopupView checks for that.
     */
    private dismissListener dissmissListener;

    public interface dismissListener {
        void dismiss();
    }

    public BottomPopupWindowView(Context context) {
        this(context, null);
    }

    public BottomPopupWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dimmed backdrop covers the whole view, and a tap on it closes the panel.
        setBackgroundColor(Color.parseColor("#80000000"));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopupView();
            }
        });
    }

    public void setContextView(View view) {
        // Only one content view is held at a time; the old one is removed before the new one is
        // added.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Taps on the content stay on it and do not reach the backdrop.
        view.setClickable(true);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDissmissListener(dismissListener listener) {
        this.dissmissListener = listener;
    }

    public void showPopouView() {
        setVisibility(VISIBLE);
        // bringToFront draws the panel above sibling views that were added after it.
        bringToFront();
    }

    public void disMissPopupView() {
        // This guard makes the listener fire once per show. A repeat call, or a tap while the
        // panel is hidden, does nothing.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (dissmissListener != null) {
            dissmissListener.dismiss();
        }
    }
}
