/*
 * An ImageView that measures with the width spec on both axes, so its height follows the width
 * constraint.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The height spec is dropped, so an exact width of 200 makes the ImageView resolve both sides
     * to 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使控件变成正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
