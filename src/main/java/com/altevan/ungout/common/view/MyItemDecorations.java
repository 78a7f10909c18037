/*
 * Draws grid lines for a RecyclerView. Every item is given a gap of size pixels on its right and
 * bottom, and onDraw fills those gaps with rectangles drawn beneath the items.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分隔线：每个格子的右边和下边各画一条细线
 */
public class MyItemDecorations extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public MyItemDecorations(Context context) {
        // Uses one dp truncated to whole pixels but never less than 1, so density 0.75 gives 1 and
        // 2.75 gives 2.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the gap keeps the lines from overlapping the neighbouring items.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip extends size pixels below the item, so it also fills the corner
            // where the two gaps meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
