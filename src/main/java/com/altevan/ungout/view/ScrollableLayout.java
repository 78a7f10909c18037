/*
 * Provides a FrameLayout that stacks its children vertically and scrolls itself between 0 and
 * maxScrollY, a value read from XML. Two gesture detectors see every touch first: one turns
 * vertical drags into scrollBy and flings into a Scroller fling that computeScroll plays back
 * frame by frame; the other only reports whether the release was a fling. dispatchTouchEvent then
 * sends the children either the event itself or a cancel, and always claims the gesture. Scroll
 * position changes are reported to the ScrollCallback together with maxScrollY.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.altevan.ungout.R;
import com.altevan.ungout.view.callback.ScrollCallback;

public class ScrollableLayout extends FrameLayout {

    // 记录各种手势动作的监听器
    private GestureDetector gestureDetector;
    private GestureDetector tapDetector;
    // 是否消费视图
    private boolean gestureConsumed;
    /**
     * Set on each ACTION_DOWN; true only when innerScrollView is set and the touch lands inside
     * its on-screen rectangle.
     */
    private boolean touchInsideHeader;

    Scroller scroller;
    private View innerScrollView;
    /**
     * Top of the scroll range in pixels, from attribute index 0; scrollTo keeps scroll Y between 0
     * and this value.
     */
    int maxScrollY;

    final Runnable settleRunnable;
    private ScrollCallback scrollListener;

    private final Rect visibleRect = new Rect();


    public ScrollableLayout(Context context) {
        super(context);
        settleRunnable = new SettleRunnable(this);
        init(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        settleRunnable = new SettleRunnable(this);
        init(context, attrs);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        settleRunnable = new SettleRunnable(this);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ScrollableLayout);

        try {
            // With flywheel on, the Scroller lets successive flings build up speed.
            boolean useFlywheel = attributes.getBoolean(1, false);
            // 实例化滚动对象
            scroller = new Scroller(context, null, useFlywheel);

            maxScrollY = attributes.getDimensionPixelSize(0, 0);
        } finally {
            attributes.recycle();
        }

        setVerticalScrollBarEnabled(true);

        gestureDetector = new GestureDetector(context, new HeaderGestureListener(this));
        tapDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    /**
     * Convenience method to clamp scroll y values.
     *
     * @return the clamped value, or -1 if it equals the current scroll y
     */
    protected final int clampScrollY(int scrollY) {
        // Equality is tested before clamping: with maxScrollY 300 and scroll Y 100, a request of
        // 100 gives -1, -20 gives 0 and 450 gives 300.
        if (getScrollY() == scrollY) {
            scrollY = -1;
        } else if (scrollY < 0) {
            scrollY = 0;
        } else if (scrollY > maxScrollY) {
            scrollY = maxScrollY;
        }

        return scrollY;
    }

    public final void setScrollFriction() {
        // A fixed friction higher than the platform default, so flings stop sooner.
        scroller.setFriction(0.05f);
    }

    public final void setScrollListener(ScrollCallback listener) {
        scrollListener = listener;
    }


    @Override
    public void computeScroll() {
        // Runs on each draw while the Scroller is active; postInvalidate keeps the draws coming
        // until the fling or settle ends.
        if (scroller.computeScrollOffset()) {
            int oldY = getScrollY();
            int y = scroller.getCurrY();

            scrollTo(0, y);

            if (oldY != y) {
                onScrollChanged(0, getScrollY(), 0, oldY);
            }

            // Keep on drawing until the animation has finished.
            postInvalidate();
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return maxScrollY;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        // A new touch stops any fling or settle, so the finger takes over at the current position.
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.abortAnimation();
            removeCallbacks(settleRunnable);

            if (innerScrollView != null && innerScrollView.getGlobalVisibleRect(visibleRect)) {
                // Raw coordinates are rounded to compare with the screen-space rectangle from
                // getGlobalVisibleRect.
                final int x = (int) (ev.getRawX() + 0.5f);
                final int y = (int) (ev.getRawY() + 0.5f);
                touchInsideHeader = visibleRect.contains(x, y);

            } else
                touchInsideHeader = false;
        }

        // Read before the detector sees this event, so on ACTION_UP it tells whether the previous
        // move was taken as a scroll.
        boolean wasConsumed = gestureConsumed;

        gestureConsumed = gestureDetector.onTouchEvent(ev);

        // Both detectors see every event, so each keeps a complete view of the gesture.
        boolean tapDetector1 = tapDetector.onTouchEvent(ev);

        // Children get a cancel when a scroll starts inside the header view, or when a scrolled
        // gesture ends in a fling with room to scroll; otherwise they get the event unchanged.
        if ((touchInsideHeader && gestureConsumed) || (wasConsumed && action == MotionEvent.ACTION_UP && tapDetector1)) {
            MotionEvent cancel = MotionEvent.obtain(ev);

            try {
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
            } finally {
                cancel.recycle();
            }
        } else {
            super.dispatchTouchEvent(ev);
        }

        // The layout claims the whole gesture whatever the children return.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked from t downward at their measured heights across l to r, ignoring
        // FrameLayout gravity; e.g. heights 400 and 1200 occupy t to t + 400 and t + 400 to t +
        // 1600.
        int t1 = t;
        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            child.layout(l, t1, r, t1 + childHeight);
            t1 += childHeight;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // 限制Y值
        y = clampScrollY(y);
        // -1 from clampScrollY means no change, so the scroll is skipped; x is always forced to 0.
        if (y >= 0) {
            super.scrollTo(0, y);
        }
    }

    /** Drags scroll the layout; a fling starts the scroller. */
    static final class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {

        private final ScrollableLayout layout;

        HeaderGestureListener(ScrollableLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Mostly horizontal drags are left to the children.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return false;
            }
            // distanceY is the previous Y minus the current Y, so an upward drag is positive and
            // scrolls the content up; scrollBy goes through the clamped scrollTo.
            int oldY = layout.getScrollY();
            layout.scrollBy(0, (int) distanceY);
            if (oldY != layout.getScrollY()) {
                layout.onScrollChanged(0, layout.getScrollY(), 0, oldY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because scroll Y grows as the finger moves up: an upward
            // fling of -2000 px/s becomes +2000 toward maxScrollY, bounded to 0 through
            // maxScrollY.
            layout.scroller.fling(0, layout.getScrollY(), 0, (int) -velocityY, 0, 0, 0, layout.maxScrollY);
            layout.postInvalidate();
            return true;
        }
    }

    /** Reports a fling on release, so the children get a cancel instead of a click. */
    static final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        private final ScrollableLayout layout;

        FlingGestureListener(ScrollableLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when there is room to scroll.
            return layout.maxScrollY > 0;
        }
    }

    /** Moves the layout to the nearer of its two ends. */
    static final class SettleRunnable implements Runnable {

        private final ScrollableLayout layout;

        SettleRunnable(ScrollableLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            int y = layout.getScrollY();
            // The nearer end wins, with the midpoint going down: with maxScrollY 300, Y 140
            // settles to 0 and Y 150 to 300, over the Scroller's default duration.
            int target = y < layout.maxScrollY / 2 ? 0 : layout.maxScrollY;
            if (target != y) {
                layout.scroller.startScroll(0, y, 0, target - y);
                layout.postInvalidate();
            }
        }
    }
}
