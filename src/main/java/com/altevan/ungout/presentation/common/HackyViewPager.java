/*
 * Both constructors only pass through, so the pager works from code or from XML. Returning false
 * lets the child view keep receiving the event, while the pager skips that one intercept step.
 */
package com.altevan.ungout.presentation.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的 ViewPager：缩放手势中 ViewPager 可能收到失效的触点而抛出
 * IllegalArgumentException，这里吞掉它，不拦截这次事件。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
