/*
 * Custom chart marker that shows each highlighted entry's value, truncated to an int, and a label
 * taken from a caller-supplied array at index e.l(). The constructor looks up its three child
 * views and picks a background once. refreshContent fills both text views before handing off to
 * the superclass.
 */
package com.altevan.ungout.common.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.github.mikephil.charting.components.g;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.h.k;

/**
 * 自定义MarkerView
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends g {
    /**
     * Package-private and indexed by the truncated e.l() of each refreshed entry.
     */
    String[] labels;
    private TextView contentText;
    private TextView timeText;
    private RelativeLayout container;

    public ChartMarkerView(Context context, int layoutResId, String[] labels) {
        super(context, layoutResId);
        this.labels = labels;
        contentText = (TextView) findViewById(R.id.tvContent);
        timeText = (TextView) findViewById(R.id.tvTime);
        container = (RelativeLayout) findViewById(R.id.rl_my_maker);
        // Uses the drawable background when k.d() is above 19, and a plain color resource
        // otherwise.
        if (k.d() > 19) {
            container.setBackgroundResource(R.drawable.ic_bua_tishikuang);
        } else {
            container.setBackgroundResource(R.color.colorAccent);
        }
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.c.d highlight) {
        contentText.setText((int) e.c() + "");
        // Casting truncates, so 2.9 gives index 2; the index must lie within labels or the lookup
        // throws.
        int index =  (int)e.l();
        timeText.setText(labels[index]);
        super.refreshContent(e, highlight);
    }


    @Override
    public com.github.mikephil.charting.h.g getOffset() {
        // Integer division gives minus half the width and minus the full height: a 121 by 60 view
        // yields (-60, -60).
        return new com.github.mikephil.charting.h.g(-(getWidth() / 2), -getHeight());
    }
}
