package com.mcxtzhang.indexlib.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the index library's suspension decoration (not served; the app calls it as
 * com.mcxtzhang.indexlib.a.b_2): a title bar with the row's header title above the first row of each
 * letter, and the current letter's title held at the top of the list while it scrolls. Row i of the
 * data is the list's row i + header count.
 */
public class b_2 extends RecyclerView.ItemDecoration {
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private List<? extends com.mcxtzhang.indexlib.IndexBar.a.b_2> data;
    private int titleHeight;
    private int headerCount;

    public b_2(Context context, List<? extends com.mcxtzhang.indexlib.IndexBar.a.b_2> data) {
        this.data = data == null ? new ArrayList<com.mcxtzhang.indexlib.IndexBar.a.b_2>() : data;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        text.setTextSize(16 * density);
        background.setColor(0xfff9fafa);
        text.setColor(0xff6d7774);
    }

    /** Height of a title bar. */
    public b_2 a(int height) {
        titleHeight = height;
        return this;
    }

    public b_2 b(int backgroundColor) {
        background.setColor(backgroundColor);
        return this;
    }

    public b_2 c(int textColor) {
        text.setColor(textColor);
        return this;
    }

    public b_2 d(int textSize) {
        text.setTextSize(textSize);
        return this;
    }

    /** Rows of the list before the first row of the data. */
    public b_2 e(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    public b_2 a(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b_2> data) {
        this.data = data == null ? new ArrayList<com.mcxtzhang.indexlib.IndexBar.a.b_2>() : data;
        return this;
    }

    /** The title shown above the list's row, or null when the row starts no new letter. */
    private String titleAbove(int adapterPosition) {
        int i = adapterPosition - headerCount;
        if (i < 0 || i >= data.size()) {
            return null;
        }
        com.mcxtzhang.indexlib.IndexBar.a.b_2 row = data.get(i);
        String title = row.getSuspensionTag();
        if (!row.isShowSuspension() || title == null || title.isEmpty()) {
            return null;
        }
        if (i > 0 && title.equals(data.get(i - 1).getSuspensionTag())) {
            return null;
        }
        return title;
    }

    /** The title of the letter the list's row belongs to. */
    private String titleOf(int adapterPosition) {
        int i = adapterPosition - headerCount;
        if (i < 0 || i >= data.size() || !data.get(i).isShowSuspension()) {
            return null;
        }
        return data.get(i).getSuspensionTag();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, titleAbove(position) != null ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            String title = titleAbove(position);
            if (title != null) {
                drawTitle(canvas, parent, child.getTop() - titleHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String title = titleOf(position);
        if (title == null || title.isEmpty()) {
            return;
        }
        int top = parent.getPaddingTop();
        // the next letter's title pushes this one up
        String next = titleAbove(position + 1);
        if (next != null && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(canvas, parent, top, title);
    }

    private void drawTitle(Canvas canvas, RecyclerView parent, int top, String title) {
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + titleHeight, background);
        text.getTextBounds(title, 0, title.length(), bounds);
        canvas.drawText(title, parent.getPaddingLeft() + titleHeight / 2f,
                top + titleHeight / 2f + bounds.height() / 2f, text);
    }
}
