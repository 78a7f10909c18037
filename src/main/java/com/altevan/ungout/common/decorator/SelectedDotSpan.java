/*
 * Paints an anti-aliased circle behind a day's text in the sign_selected color, centered on half
 * the line box's width and height.
 */
package com.altevan.ungout.common.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.altevan.ungout.R;
import com.jess.arms.d.k;

public class SelectedDotSpan implements LineBackgroundSpan {



    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNumber) {


        Paint painDotPaint = new Paint();
        painDotPaint.setAntiAlias(true);

        float radius = k.a(2.0F);
        painDotPaint.setColor(k.g(R.color.sign_selected));


        // Uses k.a(20.0F), a larger argument than the 18.0F in the pain dot spans; a 60 by 40 box
        // centers it at (30, 20).
        canvas.drawCircle((right - left) / 2, (bottom - top) / 2, k.a(20.0F) , painDotPaint);




    }
}
