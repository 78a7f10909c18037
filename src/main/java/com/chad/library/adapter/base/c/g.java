/*
 * Turns raw touches on a RecyclerView into item and item-child click and long-click callbacks for
 * a BaseQuickAdapter. onInterceptTouchEvent binds lazily to whichever RecyclerView it sees,
 * caching that view's adapter and a gesture detector, then feeds each event to the detector
 * without ever claiming it. The inner gesture listener records the item under the finger on down.
 * On a tap or long press it decides whether a registered child view or the whole item was hit,
 * sets pressed state and the ripple hotspot, and calls one of four abstract methods. Shared flags
 * track whether a down is pending and whether the pressed state is showing.
 */
package com.chad.library.adapter.base.c;

import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Subclasses implement the four abstract callbacks; the position passed to them is the holder's
 * layout position minus the adapter's header count.
 */
public abstract class g implements RecyclerView.OnItemTouchListener{

    // log tag
    public static String a = "SimpleClickListener";

    // the RecyclerView this listener is attached to
    private RecyclerView d;
    /**
     * Gesture detector wrapping an a_2 listener for the current RecyclerView; it is rebuilt
     * whenever the RecyclerView changes.
     */
    private GestureDetectorCompat c;
    // adapter of the attached RecyclerView
    protected BaseQuickAdapter b;
    // set on a down event, cleared once a tap has been handled
    private boolean e = false;
    // set while the touched view shows the pressed state
    private boolean f = false;
    // item view under the last down event
    private View g_2 = null;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Binds on the first event and rebinds when events come from a different RecyclerView, so
        // the adapter and detector match the view being touched.
        if (d == null) {
            d = rv;
            // The cast requires the RecyclerView's adapter to be a BaseQuickAdapter; any other
            // adapter type throws ClassCastException.
            b = (BaseQuickAdapter) d.getAdapter();
            c = new GestureDetectorCompat(d.getContext(), new a_2(d));
        }else{
            if (d != rv){
                d = rv;
                b = (BaseQuickAdapter) d.getAdapter();
                c = new GestureDetectorCompat(d.getContext(), new a_2(d));
            }
        }
        // The detector only observes: the method returns false regardless of the outcome, so the
        // RecyclerView keeps handling scrolling.
        boolean consumed = c.onTouchEvent(event);
        if (!consumed) {
            // An up that the detector did not consume, after a show-press or long press, ends the
            // pressed state here; items whose view type b(int) marks as special keep their pressed
            // look, and both flags reset.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && f){
                if (g_2 != null){
                    BaseViewHolder holder = (BaseViewHolder) d.getChildViewHolder(g_2);
                    if (holder == null){
                        g_2.setPressed(false);
                    }else{
                        if (!b(holder.getItemViewType())) {
                            g_2.setPressed(false);
                        }
                    }
                }
                f = false;
                e = false;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // RecyclerView routes events here only for a listener whose onInterceptTouchEvent returned
        // true.
        c.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    // 在L上支持水波纹
    private void a(MotionEvent e, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 同时设置水波纹
            if (view != null && view.getBackground() != null) {
                // X is the raw screen X, while Y is the event's Y minus the view's Y within its
                // parent; versions before Lollipop skip this.
                view.getBackground().setHotspot(e.getRawX(), e.getY() - view.getY());
            }
        }
    }

    /**
     * touchPoint 触点是不是落在view of上
     */
    public boolean a(View view, MotionEvent event) {
        // Compares raw screen coordinates with the view's on-screen box, edges included. For
        // example, a view at (100, 200) sized 50×40 accepts raw x from 100 to 150 and y from 200
        // to 240. A null or hidden view never matches.
        boolean result;
        int[] location = new int[2];
        if (view == null || !view.isShown()){
            result = false;
        }else{
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            result = event.getRawX() >= left && event.getRawX() <= left + view.getWidth()
                    && event.getRawY() >= top && event.getRawY() <= top + view.getHeight();
        }
        return result;
    }

    /**
     * 长按和点击是不是有特殊处理的Type
     */
    private boolean b(int viewType){
        // Uses the same four view type constants as a(int); a change to one list has to be made in
        // the other.
        return viewType == 1365 || viewType == 273 || viewType == 819 || viewType == 546;
    }

    /**
     * Reads the view type at an adapter position, fetching the adapter from the RecyclerView if
     * none is cached, and returns false when neither exists.
     */
    private boolean a(int position) {
        boolean result;
        if (b == null){
            if (d != null){
                b = (BaseQuickAdapter) d.getAdapter();
            }else{
                return false;
            }
        }
        int viewType = b.getItemViewType(position);
        result = viewType == 1365 || viewType == 273 || viewType == 819 || viewType == 546;
        return result;
    }

    // an item was clicked
    public abstract void a(BaseQuickAdapter adapter, View view, int position);

    // an item was long-clicked
    public abstract void b(BaseQuickAdapter adapter, View view, int position);

    // a child view of an item was clicked
    public abstract void c(BaseQuickAdapter adapter, View view, int position);

    // a child view of an item was long-clicked
    public abstract void d(BaseQuickAdapter adapter, View view, int position);

    /**
     * Gesture callbacks that read and write the outer flags e, f and g_2. This class's field b
     * shadows the outer adapter b, so the adapter is reached as g.this.b.
     */
    private class a_2 implements GestureDetector.OnGestureListener{
        private RecyclerView b;

        a_2(RecyclerView recyclerView){
            this.b = recyclerView;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Marks a press as pending and records the item under the touch, which is null over
            // empty space; returning false leaves the down unconsumed.
            e = true;
            g_2 = b.findChildViewUnder(event.getX(), event.getY());
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            // Set only when a down landed on an item, so the up handling in onInterceptTouchEvent
            // knows the pressed state has to be cleared.
            if (e && g_2 != null){
                f = true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // With no pending down over an item there is nothing to click, and the tap is reported
            // as consumed.
            if (!e || g_2 == null){
                return true;
            }
            // A tap while the list is dragging or settling produces no click.
            if (b.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                return false;
            }
            boolean isPositionPressedHasBeenHandled = false;
            View view = g_2;
            BaseViewHolder holder = (BaseViewHolder) b.getChildViewHolder(view);
            boolean isSpecialItemAt = g.this.a(holder.getLayoutPosition());
            // 特殊Item不支持点击
            if (isSpecialItemAt){
                return false;
            }
            Set<Integer> childClickViewIds = holder.getChildClickViewIds();
            Set<Integer> nestViewIds = holder.getNestViews();
            // Registered child ids are tested in set order. The first enabled child under the
            // touch gets the child callback, and each child tested before it that was missed loses
            // its pressed state.
            if (childClickViewIds != null && childClickViewIds.size() > 0) {
                for (int childClickViewId : childClickViewIds) {
                    View childView = view.findViewById(childClickViewId);
                    if (null != childView) {
                        if (g.this.a(childView, event) && childView.isEnabled()) {
                            isPositionPressedHasBeenHandled = true;
                            // A hit child that is also a nested view returns false with no
                            // callback and without resetting the pending-down state.
                            if (nestViewIds != null && nestViewIds.contains(childClickViewId)){
                                return false;
                            }
                            g.this.a(event, childView);
                            childView.setPressed(true);
                            // Worked example: layout position 3 with one header view reports
                            // position 2 to the callback.
                            c(g.this.b, childView, holder.getLayoutPosition() -
                                    g.this.b.getHeaderLayoutCount());
                            // Schedules the child's pressed state to clear and forgets the touched
                            // item; the whole-item paths call the same helper further down.
                            a(childView);
                            break;
                        }else{
                            childView.setPressed(false);
                        }
                    }
                }
                // No child was hit, so the whole item is pressed, every registered child is
                // unpressed, and the item click callback fires.
                if (!isPositionPressedHasBeenHandled){
                    g.this.a(event, view);
                    g_2.setPressed(true);
                    // 恢复初始化
                    if (null != childClickViewIds) {
                        for (int childClickViewId : childClickViewIds) {
                            View childView = view.findViewById(childClickViewId);
                            if (childView != null) {
                                childView.setPressed(false);
                            }
                        }
                    }
                    g.this.a(g.this.b, view, holder.getLayoutPosition() - g.this.b.getHeaderLayoutCount());
                }
            }else{
                // An item with no child click ids goes straight to the item click.
                g.this.a(event, view);
                g_2.setPressed(true);
                if (null != childClickViewIds) {
                    for (int childClickViewId : childClickViewIds) {
                        View childView = view.findViewById(childClickViewId);
                        if (childView != null) {
                            childView.setPressed(false);
                        }
                    }
                }
                g.this.a(g.this.b, view, holder.getLayoutPosition() - g.this.b.getHeaderLayoutCount());
            }
            // Only the whole-item paths arrive here unhandled; the child path already scheduled
            // its own reset.
            if (!isPositionPressedHasBeenHandled){
                a(view);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        // clears the pressed state shortly after the tap and forgets the touched item
        private void a(final View pressedView){
            if (pressedView != null){
                // The 50 ms delay keeps the pressed state visible for a moment after the tap.
                pressedView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pressedView != null) {
                            pressedView.setPressed(false);
                        }
                    }
                },50);
            }
            // The flags reset at once, not after the delay, so a new down can start immediately.
            e = false;
            g_2 = null;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // A long press counts only while idle and after a down on an item. Haptic feedback
            // comes before the special-type check, so special items still vibrate but get no
            // callback.
            if (b.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && e && g_2 != null) {
                g_2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                BaseViewHolder holder = (BaseViewHolder) b.getChildViewHolder(g_2);
                boolean isSpecialItemAt = g.this.a(holder.getLayoutPosition());
                // 特殊Item不支持长按
                if (isSpecialItemAt) {
                    return;
                }
                // Long-click ids are tested the way click ids are; findViewById may return null,
                // and a(View, MotionEvent) then reports no hit.
                Set<Integer> longClickViewIds = holder.getItemChildLongClickViewIds();
                Set<Integer> nestViewIds = holder.getNestViews();
                boolean hasResponse = false;
                if (longClickViewIds != null && longClickViewIds.size() > 0){
                    for (int id:longClickViewIds){
                        View childView = g_2.findViewById(id);
                        if (g.this.a(childView, event) && childView.isEnabled()){
                            // A nested child counts as handled but gets no callback.
                            if (nestViewIds != null && nestViewIds.contains(id)){
                                hasResponse = true;
                                break;
                            }
                            g.this.a(event, childView);
                            d(g.this.b, childView, holder.getLayoutPosition() - g.this.b.getHeaderLayoutCount());
                            childView.setPressed(true);
                            // Makes the following up in onInterceptTouchEvent clear the pressed
                            // state, unless the item's view type is special.
                            f = true;
                            hasResponse = true;
                            break;
                        }
                    }
                }
                // No child responded, so the item long-click fires with the header-adjusted
                // position, the item is pressed and its long-click children are unpressed.
                if (!hasResponse) {
                    g.this.b(g.this.b, g_2, holder.getLayoutPosition() - g.this.b.getHeaderLayoutCount());
                    g.this.a(event, g_2);
                    g_2.setPressed(true);
                    // 恢复初始化
                    if (null != longClickViewIds) {
                        for (int childClickViewId : longClickViewIds) {
                            View childView = g_2.findViewById(childClickViewId);
                            if (childView != null) {
                                childView.setPressed(false);
                            }
                        }
                    }
                    f = true;
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

}
