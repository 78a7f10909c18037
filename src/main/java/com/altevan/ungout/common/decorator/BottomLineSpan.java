package com.altevan.ungout.common.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.altevan.ungout.R;
import com.jess.arms.d.k;

public class BottomLineSpan  implements LineBackgroundSpan {
    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNumber) {
        // A fresh Paint on each call leaves the passed-in paint untouched.
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);

        paint1.setStrokeWidth(4);
        paint1.setColor(k.g(R.color.colorAccent));
        // With left 0, right 100 and bottom 50, the line runs from (30, 80) to (70, 80).
        canvas.drawLine(left + 30, bottom + 30, right - 30, bottom + 30, paint1 );
    }
}
