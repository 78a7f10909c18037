/*
 * A RelativeLayout that measures its children against the width spec on both axes. It then sets
 * itself to a square whose side is the smaller of the width and height spec sizes.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For example, a spec pair 400 wide and 300 high gives 300x300.
        int finalSize = widthSize > heightSize ? heightSize : widthSize;
        setMeasuredDimension(finalSize, finalSize);
    }

}
