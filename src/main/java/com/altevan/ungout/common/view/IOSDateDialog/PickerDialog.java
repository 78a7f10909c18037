/*
 * Builds a dialog that sits along the bottom of the window at full width. A bar of two text
 * buttons is on top, and below it is a horizontal row into which subclasses add wheels through
 * addWheel from their own constructors. Tapping a button first calls a hook, onCancelClick or the
 * abstract onConfirm, and only then dismisses. This order lets a subclass read its wheels'
 * selections while they still hold the user's choice.
 */
package com.altevan.ungout.common.view.IOSDateDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.common.view.LoopView.LoopView;

/**
 * The frame the date and time pickers share: a bottom sheet with "取消" and "确定" over a row of
 * wheels.
 */
abstract class PickerDialog extends Dialog {
    /**
     * Row that addWheel fills, with each wheel getting an equal share of its width.
     */
    protected final LinearLayout wheels;

    PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消");
        TextView confirm = button(context, "确定");
        View gap = new View(context);
        bar.addView(cancel);
        // Zero width with weight 1 lets the gap take all spare width, which pushes the confirm
        // button to the right end of the bar.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Bottom gravity with a full-width, content-height layout makes the dialog sit as a sheet
        // along the bottom edge.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#00CE9A"));
        // Padding of 12 dp converted to pixels and truncated, so at density 3 it is 36 px and at
        // density 1.5 it is 18 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Adds a wheel showing items with the given position selected, and returns it so the subclass
     * can read getSelectedItem later.
     */
    protected LoopView addWheel(java.util.List<String> items, int position) {
        LoopView wheel = new LoopView(getContext());
        // Looping is turned off before the data and position are set because LoopView's clamp
        // depends on it. Position 30 on 24 items becomes 23 here, where a looping wheel would wrap
        // it to 6.
        wheel.setCanLoop(false);
        wheel.setTextSize(18);
        wheel.setDataList(items);
        wheel.setInitPosition(position);
        // Zero width with weight 1 splits the row evenly, so two wheels each take half.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected abstract void onConfirm();

    /**
     * Empty by default, and the dialog still dismisses after it.
     */
    protected void onCancelClick() {
    }
}
