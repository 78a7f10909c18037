/*
 * Fills a circle behind a day's text in the sign_pain_high color, with radius k.a(18.0F), at the
 * middle of the line's box.
 */
package com.altevan.ungout.common.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.altevan.ungout.R;
import com.jess.arms.d.k;

public class HighPainDotSpan implements LineBackgroundSpan {

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNumber) {
        // Draw a filled circle behind the day of the month
        Paint painDotPaint = new Paint();
        painDotPaint.setAntiAlias(true);
        painDotPaint.setColor(k.g(R.color.sign_pain_high));


        // The center halves the width and height without adding left or top, so left 0, right 100,
        // top 0, bottom 40 gives (50, 20).
        canvas.drawCircle((right - left) / 2, (bottom - top) / 2, k.a(18.0F) , painDotPaint);

    }
}
