package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.a.IndexDataHelper;
import com.mcxtzhang.indexlib.IndexBar.a.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for the index library's side index bar (not served). It draws its letters top to bottom;
 * touching a letter shows it in the hint view and scrolls the list to the first row of that letter
 * (the row's place in the data plus the header count). With real index on, the letters are those
 * the data holds, else A-Z and "#".
 */
public class IndexBarView extends View {
    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IndexDataHelper dataHelper = new IndexDataHelper();
    private List<String> letters = new ArrayList<>(ALL);
    private List<? extends b_2> data = new ArrayList<>();
    private TextView hint;
    private boolean realIndex;
    private LinearLayoutManager layoutManager;
    private int headerCount;
    private int pressed = -1;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#6D7774"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /** The view that shows the touched letter. */
    public IndexBarView a(TextView hint) {
        this.hint = hint;
        return this;
    }

    /** true: only the letters the data holds. */
    public IndexBarView b(boolean realIndex) {
        this.realIndex = realIndex;
        lettersFromData();
        return this;
    }

    public IndexBarView a(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Rows of the list before the first row of the data. */
    public IndexBarView a(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    /** The rows, in list order, with their letters already filled (see getDataHelper). */
    public IndexBarView a(List<? extends b_2> data) {
        this.data = data == null ? new ArrayList<b_2>() : data;
        lettersFromData();
        return this;
    }

    public IndexDataHelper getDataHelper() {
        return dataHelper;
    }

    private void lettersFromData() {
        if (!realIndex) {
            letters = new ArrayList<>(ALL);
        } else {
            List<String> found = new ArrayList<>();
            for (b_2 row : data) {
                String tag = row.getIndexTag();
                if (tag != null && !tag.isEmpty() && !found.contains(tag)) {
                    found.add(tag);
                }
            }
            letters = found;
        }
        requestLayout();
        invalidate();
    }

    /** Scrolls the list to the first row of the letter; false when no row has it. */
    private boolean scrollTo(String letter) {
        for (int i = 0; i < data.size(); i++) {
            if (letter.equals(data.get(i).getIndexTag())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i + headerCount, 0);
                }
                return true;
            }
        }
        return false;
    }

    private float rowHeight() {
        int rows = Math.max(1, letters.size());
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            float center = getPaddingTop() + row * i + row / 2;
            float baseline = center - (metrics.ascent + metrics.descent) / 2;
            paint.setFakeBoldText(i == pressed);
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != pressed) {
                    pressed = index;
                    String letter = letters.get(index);
                    if (hint != null) {
                        hint.setText(letter);
                        hint.setVisibility(View.VISIBLE);
                    }
                    scrollTo(letter);
                    invalidate();
                }
                return true;
            default:
                pressed = -1;
                if (hint != null) {
                    hint.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
    }
}
