/*
 * Paints one anti-aliased circle behind a day's text in the sign_pain color, with radius
 * k.a(18.0F).
 */
package com.altevan.ungout.common.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.altevan.ungout.R;
import com.jess.arms.d.k;

public class PainDotSpan implements LineBackgroundSpan {


    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNumber) {


        Paint painDotPaint = new Paint();
        painDotPaint.setAntiAlias(true);

        painDotPaint.setColor(k.g(R.color.sign_pain));

        // The center is half the width and half the height of the box, so 50 by 30 gives (25, 15).
        canvas.drawCircle((right - left) / 2, (bottom - top) / 2, k.a(18.0F) , painDotPaint);


    }
}
