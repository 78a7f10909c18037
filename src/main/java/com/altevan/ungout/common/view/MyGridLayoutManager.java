/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled; horizontal scrolling is left to the superclass.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so the manager acts like a plain GridLayoutManager until it is disabled.
     */
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Vertical scrolling needs both the flag and the superclass's own answer, so a horizontal grid
     * still cannot scroll vertically while the flag is true.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly, you can customize "canScrollHorizontally()" to manage horizontal scrolling
        return isScrollEnabled && super.canScrollVertically();
    }

}
