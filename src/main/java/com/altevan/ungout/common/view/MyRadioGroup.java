/*
 * After inflation, every RadioButton under the group, at any depth, gets one shared listener. When
 * one becomes checked, the listener walks the tree again to uncheck all the others. It then
 * reports the checked button's id to the group listener.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：单选按钮可以放在多行的子布局里，选中一个时其余的取消选中
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, @IdRes int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * True while uncheckOthers runs, so the callbacks that unchecking causes are ignored.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are dropped, so only a button becoming checked leads to a report.
            if (updating || !isChecked) {
                return;
            }
            // Set before unchecking because each setChecked(false) calls this same listener again.
            updating = true;
            uncheckOthers(MyRadioGroup.this, buttonView);
            updating = false;
            if (onCheckedChangeListener != null) {
                // Reports the button's view id, which is View.NO_ID (-1) for a button without an
                // id.
                onCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Wires the listener once, after inflation, so only buttons inflated with the group take
        // part.
        listen(this);
    }

    /**
     * Depth-first: each RadioButton gets the listener, any other ViewGroup is searched in turn,
     * and other views are skipped.
     */
    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                listen((ViewGroup) child);
            }
        }
    }

    /**
     * Same walk as listen; the button just checked is left alone.
     */
    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
