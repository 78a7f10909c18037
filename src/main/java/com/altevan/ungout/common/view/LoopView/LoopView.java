/*
 * All state lives in two fields: selectedItem, the index at the centre, and offset, how far in
 * pixels the rows are dragged from rest. Touch handling moves offset and steps selectedItem by
 * whole items, and onDraw lays the rows out from both. clamp keeps every index inside the list for
 * the current loop mode. Row height comes from the selected text size, so measuring, drawing and
 * dragging all use one spacing.
 */
package com.altevan.ungout.common.view.LoopView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item is drawn in the middle between two lines, its
 * neighbours above and below in grey. Dragging moves the wheel; on release it settles on the
 * nearest item and tells the listener its index. Without looping it stops at the first and last
 * item; with looping it wraps around.
 */
public class LoopView extends View {
    /**
     * Rows the measured height holds; onDraw paints one extra row beyond each edge.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> dataList = new ArrayList<>();
    private LoopScrollListener loopListener;
    private boolean canLoop = true;
    /**
     * Index into dataList of the centred item, kept in range by clamp once the list is non-empty.
     */
    private int selectedItem;
    /**
     * Pixels the rows are shifted down from rest. After each move it stays within half a row
     * either way, and release resets it to zero.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(Color.parseColor("#AAAAAA"));
        otherPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        setTextSize(16);
    }

    public void setDataList(List<String> dataList) {
        // A null list becomes empty, and the current selection is clamped so an earlier, larger
        // setInitPosition cannot point past the new list's end.
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
        selectedItem = clamp(selectedItem);
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        selectedItem = position;
        // On an empty list the position is kept unclamped so a later setDataList can clamp it
        // against the real items.
        if (!dataList.isEmpty()) {
            selectedItem = clamp(position);
        }
        offset = 0;
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLoopListener(LoopScrollListener loopListener) {
        this.loopListener = loopListener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // Converts sp to pixels: 18 sp at scaled density 2 gives 36 px, and neighbour rows use 85
        // percent of that, 30.6 px.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        selectedPaint.setTextSize(px);
        otherPaint.setTextSize(px * 0.85f);
        requestLayout();
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private float itemHeight() {
        // Row spacing is 2.2 times the selected text size, for example 79.2 px for 36 px text.
        return selectedPaint.getTextSize() * 2.2f;
    }

    private int clamp(int index) {
        int size = dataList.size();
        if (size == 0) {
            return 0;
        }
        if (canLoop) {
            // The double modulo makes negative indices wrap too: -1 with 24 items gives ((-1 % 24)
            // + 24) % 24 = 23, and 25 gives 1.
            return ((index % size) + size) % size;
        }
        // Without looping the index is pinned to the first or last item.
        return Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, 396 px with 79.2 px rows, which resolveSize replaces with the
        // parent's size when exact or caps at its limit.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // 5 / 2 + 1 is 3, so rows -3 to 3 are drawn: seven rows, one beyond each visible edge, so
        // rows sliding in during a drag already appear.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + i;
            if (canLoop) {
                index = clamp(index);
            } else if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * h + offset;
            // The centre row uses selectedPaint only while the drag is under half a row; otherwise
            // it is drawn with otherPaint like its neighbours.
            Paint paint = i == 0 && Math.abs(offset) < h / 2 ? selectedPaint : otherPaint;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs on y.
            canvas.drawText(dataList.get(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty list leaves the whole gesture to other views.
        if (dataList.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event, so dragging down makes offset
                // positive.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the middle change the selection.
                while (offset > h / 2) {
                    // At the first item without looping, the drag is held at half a row and no
                    // further steps are taken.
                    if (!canLoop && selectedItem == 0) {
                        offset = Math.min(offset, h / 2);
                        break;
                    }
                    // With h = 100, an offset of 180 steps back twice: 180 becomes 80 and then
                    // -20, which ends the loop.
                    selectedItem = clamp(selectedItem - 1);
                    offset -= h;
                }
                // Dragging up mirrors the loop above: it steps to the next item and is held at the
                // last item when looping is off.
                while (offset < -h / 2) {
                    if (!canLoop && selectedItem == dataList.size() - 1) {
                        offset = Math.max(offset, -h / 2);
                        break;
                    }
                    selectedItem = clamp(selectedItem + 1);
                    offset += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back to the selected row at once, and the listener gets the index
                // rather than the text.
                offset = 0;
                invalidate();
                if (loopListener != null) {
                    loopListener.onItemSelect(selectedItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
