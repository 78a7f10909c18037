/*
 * setAdapter replaces every child with the adapter's views and wraps each one's click so the
 * stored listener, set directly or adapted from a_2, gets that child's position; onMeasure and
 * onLayout walk the children with the same wrap rule, so measured height and placed rows agree,
 * and a column count makes each cell a square of the available width divided by that count.
 */
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
 * Stand-in for AutoFlowLayout (com.example.library), which no registry serves: only the members the
 * app calls, under the names it calls them.
 */
/**
 * Lays the adapter's views out in rows of a fixed number of equal columns (or, without a column
 * number, one after another, wrapping at the right edge); a tap on a child reports its position.
 */
public class AutoFlowLayout extends ViewGroup {

    /** Told which child was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /** OnItemClickListener under its obfuscated name. */
    public interface a_2 {
        void a(int position, View view);
    }

    private int columnNumbers;
    private OnItemClickListener listener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnNumbers(int columnNumbers) {
        this.columnNumbers = columnNumbers;
        requestLayout();
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, child);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(final a_2 listener) {
        this.listener = listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                listener.a(position, view);
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (columnNumbers > 0) {
                int cell = available / columnNumbers;
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
                if (column == columnNumbers) {
                    height += rowHeight;
                    rowHeight = 0;
                    column = 0;
                }
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                column++;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (x + child.getMeasuredWidth() > available && x > 0) {
                    height += rowHeight;
                    rowHeight = 0;
                    x = 0;
                }
                x += child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            boolean wrap = columnNumbers > 0 ? column == columnNumbers
                    : x + w > getPaddingLeft() + available && x > getPaddingLeft();
            if (wrap) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                column = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            column++;
        }
    }
}
