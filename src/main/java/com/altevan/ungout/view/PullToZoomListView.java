/*
 * Extends ListView with a header that stretches when the user drags down at the top, and a footer
 * that can show a load-more indicator. init builds a header container holding a stretch view, plus
 * an overlay image once setHeaderView runs, adds a footer container, and registers the list as its
 * own scroll listener. A drag resizes the header from the finger travel, and past a trigger height
 * it fades in and spins the overlay image. On release the footer collapses, and a HeaderSettleTask
 * eases the header back to headerHeight. onScroll shifts the stretch view for parallax, reports
 * how far the header has scrolled, then forwards to any outside scroll listener.
 */
package com.altevan.ungout.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;

public class PullToZoomListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * 插值器
     */
    static final Interpolator ZOOM_INTERPOLATOR = new ZoomInterpolator();
    /**
     * Shared between touch events: ACTION_UP fills in its start values and posts it, and
     * ACTION_DOWN sets finished so a running settle stops at its next step.
     */
    private HeaderSettleTask settleTask;
    int headerHeight;
    private int loadMoreHeight;
    int loadingHeight;
    int headerWidth;
    /**
     * 头部拉伸容器
     */
    private View stretchView;
    private View footerView;

    /**
     * 头部容器
     */
    FrameLayout headerContainer;
    private FrameLayout footerContainer;
    /**
     * resetting is true while the footer reset animation runs; once a load starts, loadingMore
     * makes canLoadMore false and onClick do nothing.
     */
    boolean resetting, loadingMore;
    private boolean resetPending;
    private AbsListView.OnScrollListener scrollListener;
    private OnZoomScrollListener zoomListener;

    RefreshListener refreshListener;

    ObjectAnimator bounceAnimator;
    private ObjectAnimator rotateAnimator;
    private ValueAnimator resetAnimator;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Header bottom divided by headerHeight: 1 at rest, above 1 while stretched, below 1 when
     * partly scrolled off, and -1 after a reset.
     */
    private float currentScale = -1;
    /**
     * Raw screen Y of the touch down; canLoadMore compares it with lastRawY to see how far the
     * finger has moved up.
     */
    private float downRawY = -1;
    /**
     * Local Y the next move is measured from; each move resets it to the current Y, so the stretch
     * grows in per-event steps, and -1 makes the next move adopt its own Y.
     */
    private float downLocalY = -1;
    private float lastRawY = -1;
    /**
     * Image Y bounds in pixels (12 dp and 20 dp): the fade-in keeps the image between minOffset -
     * maxOffset and minOffset, and the release bounce sends it to -maxOffset.
     */
    private float minOffset;
    private float maxOffset;
    /**
     * Screen height plus 50 px; a drag never applies a header height at or above this.
     */
    private int maxHeight;
    private float maxScale = -1;
    private View headerOverlay;
    private ImageView headerImage;
    private boolean loadMoreArmed;
    private boolean rotating = false;
    private boolean refreshTriggered;
    private TextView loadMoreText;
    private RefreshCircleView loadingCircle;
    private int screenWidth;
    /**
     * Stretch in pixels over which the overlay image fades in; a header stretched this far past
     * headerHeight counts as a refresh pull.
     */
    private int zoomTriggerHeight;
    private int touchSlop;

    /**
     * 下拉放大是否启用
     */
    private boolean zoomEnabled = true;
    private boolean parallaxEnabled = true;
    /**
     * 拉伸是否启用
     */
    private boolean stretchable = true;

    /**
     * Parallax of the stretch view runs only after setupHeader turns this on.
     */
    private boolean headerScrollEnabled;
    /**
     * When true, the header width scales with its height both while dragging and while settling.
     */
    boolean scaleWidth;

    public PullToZoomListView(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void setupHeader() {
        headerScrollEnabled = true;
    }

    /**
     * 设置放大缩放参数
     */
    public final void setZoomFactor(float zoomFactor) {
        // The height is a fraction of the screen width; e.g. width 1080 and factor 0.6 give a 1080
        // x 648 header.
        setHeaderSize(screenWidth, (int) (screenWidth * zoomFactor));
    }

    public final void setHeaderView(View newStretchView) {
        // The overlay is removed and re-added after the new view so it draws on top in the
        // FrameLayout; this is the only place the overlay joins the header.
        headerContainer.removeView(stretchView);
        headerContainer.removeView(headerOverlay);

        stretchView = newStretchView;
        headerContainer.addView(stretchView);
        headerContainer.addView(headerOverlay);
    }

    public final void setHeaderHeight(int height) {
        setHeaderSize(screenWidth, height);
    }

    /** 缩放监听 */
    public final void setOnZoomScrollListener(OnZoomScrollListener listener) {
        zoomListener = listener;
    }

    /**
     * true shows the tappable hint text at loadingHeight with the circle hidden; false switches
     * back to the circle and leaves the footer height unchanged.
     */
    public final void setLoading(boolean loading) {

        if (loading) {
            setFooterHeight(loadingHeight);
            loadMoreText.setText(R.string.xlistview_footer_hint_ready);
            loadMoreText.setVisibility(View.VISIBLE);
            loadingCircle.setVisibility(View.GONE);
        } else {
            loadingCircle.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }
    }

    public final void setFooterHeight(float height) {
        ViewGroup.LayoutParams lp = footerContainer.getLayoutParams();

        if (lp == null) {
            lp = new AbsListView.LayoutParams(screenWidth, (int) height);
        }

        lp.width = screenWidth;
        lp.height = (int) (height <= 1 ? 1 : height);
        footerContainer.setLayoutParams(lp);
        invalidate();


        // The arrow turns with the share of the trigger height reached, using the unclamped
        // height: 60 px of a 120 px loadMoreHeight gives progress 50, half a turn in
        // RefreshCircleView.
        int progress = (int) (height / (float) loadMoreHeight * 100);
        loadingCircle.setProgress(progress);

    }

    private void handleSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getAction() >> 8;
        Log.d("onSecondaryPointerUp", String.valueOf(pointerIndex));
        final int pointerId = ev.getPointerId(pointerIndex);
        // When the lifted pointer was the active one at a nonzero index, pointer 0 takes over; a
        // lift at index 0 changes nothing here.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new active pointer.
            if (pointerIndex != 0) {
                downLocalY = ev.getY(1);
                activePointerId = ev.getPointerId(0);
            }
        }
    }

    private void init(final Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity, because the screen metrics come from its WindowManager;
        // any other context fails this cast.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxHeight = displayMetrics.heightPixels + 50;
        screenWidth = displayMetrics.widthPixels;
        minOffset = AppUtils.dpToPx(context, 12);
        maxOffset = AppUtils.dpToPx(context, 20);


        zoomTriggerHeight = getResources().getDimensionPixelSize(R.dimen.zoom_trigger_height);
        loadMoreHeight = getResources().getDimensionPixelSize(R.dimen.load_more_trigger_height);
        loadingHeight = getResources().getDimensionPixelSize(R.dimen.loading_height);


        // view容器
        headerContainer = new FrameLayout(context);
        // 头部伸展容器
        stretchView = new View(context);
        footerContainer = new FrameLayout(context);
        // Inflated without a parent and added to the header only by setHeaderView, so until then
        // the overlay image cannot appear.
        headerOverlay = LayoutInflater.from(context).inflate(R.layout.header_overlay, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        headerImage = (ImageView) headerOverlay.findViewById(R.id.header_image);
        loadingCircle = (RefreshCircleView) footerView.findViewById(R.id.loading_circle);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
        loadMoreText.setOnClickListener(this);

        // 设置Header的高度和宽度
        setHeaderSize(screenWidth, (int) (screenWidth / 720f * 720f));
        // 设置footer的高度
        setFooterHeight(1);
        // 添加拉伸控件到头部容器
        headerContainer.addView(stretchView);
        footerContainer.addView(footerView);
        // 将头部容器添加到listview头部

        addHeaderView(headerContainer, null, false);
        // 添加加载更多控件
        addFooterView(footerContainer, null, false);

        settleTask = new HeaderSettleTask(this);

        // 为ListView设置滚动监听
        super.setOnScrollListener(this);

        // Stays invisible until a pull reaches the fade-in branch in onTouchEvent.
        headerImage.setVisibility(INVISIBLE);

    }

    /** 设置HeaderSize */
    private void setHeaderSize(int winWidth, int width) {
        // The second argument becomes the height. The layout params and the headerWidth and
        // headerHeight fields are updated together, because the touch and settle code scale from
        // those fields.
        if (this.stretchable) {
            ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();

            if (lp == null) {
                lp = new AbsListView.LayoutParams(winWidth, width);
            }

            lp.width = winWidth;
            lp.height = width;
            headerContainer.setLayoutParams(lp);
            headerWidth = winWidth;
            headerHeight = width;
        }
    }

    /** 重置Header */
    private void resetHeader() {
        // Clears the gesture state so the next touch starts fresh; both onInterceptTouchEvent and
        // onTouchEvent call this on ACTION_UP.
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        downLocalY = -1;
        maxScale = -1;
        currentScale = -1;

        // The footer collapses only when the last move ended more than touchSlop above the down
        // point at the end of the list, and the hint text is hidden, that is, outside the
        // setLoading(true) state.
        if (canLoadMore() && loadMoreText.getVisibility() == GONE) {

            resetting = false;
            resetPending = true;

            int height = footerContainer.getLayoutParams().height;
            // One animator is reused: each reset cancels and reconfigures it to take the footer
            // from its current height down to 1 px over 400 ms.
            if (resetAnimator == null) {
                resetAnimator = new ValueAnimator();
            }
            resetAnimator.cancel();
            resetAnimator.setDuration(400);
            resetAnimator.setObjectValues(new Float(0));
            resetAnimator.setInterpolator(new AccelerateInterpolator());
            resetAnimator.setEvaluator(new HeightEvaluator(this, height));
            // resetPending was set just above, so the start delay is 0.
            resetAnimator.setStartDelay((resetting || resetPending) ? 0 : 400);
            resetAnimator.start();
            resetAnimator.addUpdateListener(new ResetUpdateListener(this));
            resetAnimator.addListener(new ResetAnimatorListener(this));

            Log.d("PullToZoomListView", "reset animator");
        }
    }

    private boolean canLoadMore() {
        // With a header and footer added, getAdapter returns the wrapping adapter, so the last
        // position is the footer row and this holds while the footer is on screen.
        boolean loadMoreCondition = getAdapter() != null ? (this.getLastVisiblePosition() == this.getAdapter().getCount() - 1) : false;
        if (loadMoreCondition && !loadingMore) {
            Log.d("PullToZoomListView", "mLoadYDown:" + downRawY + ",mLoadYLast:" + lastRawY + ",mLoadYDown - mLoadYLast:" + (downRawY - lastRawY));
            // The finger must have moved up by more than touchSlop; e.g. down at Y 900 and last at
            // 850 is 50 px, past a 16 px slop.
            if (downRawY - lastRawY > touchSlop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        Log.d("PullToZoomListView", "onClick load more");
        if (!loadingMore) {
            loadingMore = true;
            setLoading(false);

            loadingCircle.startRotation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!zoomEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                maxScale = maxHeight / (float) headerHeight;
                downRawY = ev.getRawY();
                break;
            // 多点滑动(2个)
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            // 多点滑动
            case MotionEvent.ACTION_POINTER_UP:
                handleSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                resetHeader();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 是否可以滚动
        if (parallaxEnabled) {
            float f = headerHeight - headerContainer.getBottom();
            Log.d("onScroll", "f|" + f);

            // 设置视差滚动
            if (f > 0 && f < headerHeight && headerScrollEnabled) {
                Log.d("onScroll", "1");
                stretchView.scrollTo(0, -(int) (f * 0.65));
            } else if (stretchView.getScrollY() != 0) {
                Log.d("onScroll", "2");
                stretchView.scrollTo(0, 0);
            }
        }

        if (zoomListener != null) {
            float f = headerHeight - headerContainer.getBottom();
            Log.d("onScroll", "f|" + f);
            zoomListener.onHeaderScroll(f);
        }

        // The outside listener receives each callback after the list's own handling, since the
        // list is registered as its own scroll listener.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        Log.d("PullToZoomListView", "" + (ev.getAction() & MotionEvent.ACTION_MASK));

        if (!zoomEnabled) {
            Log.i("zoom", "zoom");
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_OUTSIDE:
                // A new touch stops a running settle at its next step, so the finger takes over
                // the header size.
                if (!settleTask.finished) {
                    settleTask.finished = true;
                }

                downRawY = ev.getRawY();
                downLocalY = ev.getY();
                activePointerId = ev.getPointerId(0);
                // e.g. maxHeight 1970 and headerHeight 1080 give maxScale 1.82; currentScale
                // starts from the header's real bottom, below 1 if it is scrolled.
                maxScale = maxHeight / (float) headerHeight;
                currentScale = headerContainer.getBottom() / (float) headerHeight;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 有两个手指
                final int index = ev.getActionIndex();
                // The new finger becomes the active pointer and the baseline moves to its Y, so
                // the jump between fingers is not read as a pull.
                downLocalY = ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handleSecondaryPointerUp(ev);
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                downLocalY = ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                Log.d("onTouchEvent", "mActivePointerId" + activePointerId);

                lastRawY = ev.getRawY();

                final int activePointerId = this.activePointerId;
                final int pointerIndex2 = ev.findPointerIndex(activePointerId);


                if (pointerIndex2 == -1) {
                    Log.e("PullToZoomListView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                } else {

                    // After a reset the baseline is -1; taking the current Y makes this move's
                    // delta zero.
                    if (downLocalY == -1) {
                        downLocalY = ev.getY(pointerIndex2);
                    }

                    // 该不该下拉放大头部
                    if (headerContainer.getBottom() >= headerHeight) {

                        // The header grows by half the finger travel: headerHeight 600,
                        // currentScale 1, bottom 600 and a 60 px move give ((60 + 600) / 600 - 1)
                        // / 2 + 1 = 1.05, a 630 px header.
                        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
                        // 增长倍数
                        float multiplier = ((ev.getY(pointerIndex2) - downLocalY + headerContainer.getBottom())
                                / (float) headerHeight - currentScale) / 2 + currentScale;

                        // 控制动态修改
                        if (currentScale <= 1 && multiplier < currentScale) {
                            // Pushing up while at rest pins the header to its base size before the
                            // clamp below.
                            lp.height = headerHeight;

                            if (scaleWidth) {
                                lp.width = headerWidth;
                            }

                            headerContainer.setLayoutParams(lp);
                        }

                        // Clamping to [1, maxScale] means upward moves never shrink the header
                        // below headerHeight.
                        currentScale = Math.min(Math.max(multiplier, 1), maxScale);
                        lp.height = (int) (headerHeight * currentScale);

                        // 是否允许缩放
                        if (scaleWidth) {
                            lp.width = (int) (headerWidth * currentScale);
                        }

                        // 阻止滑动到很大
                        if (lp.height < maxHeight) {
                            // A height at or above maxHeight is not applied, so the header keeps
                            // its last smaller size.
                            headerContainer.setLayoutParams(lp);
                        }

                        if (refreshListener != null) {
                            // 超过下拉显示控件底部的距离
                            if (headerContainer.getBottom() >= zoomTriggerHeight && !refreshTriggered) {

                                if (headerImage.getVisibility() == View.INVISIBLE) {
                                    headerImage.setVisibility(VISIBLE);
                                }

                                // 控制图片淡现
                                float offset = headerContainer.getBottom() - headerHeight;
                                // offset is the stretch past headerHeight, capped at
                                // zoomTriggerHeight, so alpha runs from 0 to 1; e.g. a 200 px
                                // trigger and 50 px of stretch give alpha 0.25.
                                offset = offset > zoomTriggerHeight ? zoomTriggerHeight : offset;
                                float alpha = offset / (zoomTriggerHeight * 1f);
                                headerImage.setAlpha(alpha);

                                // 向上平移
                                float y = minOffset + (-maxOffset) * (1 - alpha);
                                // y rises from minOffset - maxOffset at alpha 0 to minOffset at
                                // alpha 1; with 12 and 20 dp, alpha 0.25 gives 12 - 15 = -3 dp, so
                                // the image slides down as it fades in.
                                headerImage.setY(y);
                            }

                            // 超过刷新
                            if (headerContainer.getBottom() >= zoomTriggerHeight + headerHeight) {
                                rotating = true;
                                // Each further zoomTriggerHeight of stretch past the refresh point
                                // is one full turn; e.g. 50 px past a 200 px trigger gives 90
                                // degrees, applied counterclockwise.
                                float offset = headerContainer.getBottom() - headerHeight - zoomTriggerHeight;
                                float rotation = offset * 1f / zoomTriggerHeight * 360f;
                                Log.d("PullToZoomListView", "setRotation" + rotation);
                                headerImage.setRotation(-rotation);

                            } else {
                                rotating = false;
                            }
                        }


                        downLocalY = ev.getY(pointerIndex2);
                    }

                    // The baseline follows the finger even while the header is partly scrolled
                    // away, so only movement after the header is fully shown counts toward the
                    // stretch.
                    downLocalY = ev.getY(pointerIndex2);
                }

                if (canLoadMore() && loadMoreArmed && !loadingMore) {
                    int distance = (int) ((downRawY - lastRawY) * 0.5f);

                    if (loadMoreText.getVisibility() == VISIBLE) {
                        distance += loadingHeight;
                    }

                    // 触发加载更多
                    if (distance >= loadMoreHeight) {
                        loadingMore = true;
                        resetPending = false;

                        // 触发加载更多后布局不消失
                        setFooterHeight(loadMoreHeight);
                        setLoading(false);

                        // 开启动画
                        loadingCircle.startRotation();

                        if (refreshListener != null) {
                        }
                    } else {
                        this.setFooterHeight(distance);
                    }

                    invalidate();
                }

                break;

            case MotionEvent.ACTION_UP:
                resetHeader();


                if (headerContainer.getBottom() >= headerHeight) {
                    Log.d("mmm", "endScraling");


                    if (refreshListener != null) {

                        // 触发刷新
                        if (headerContainer.getBottom() >= zoomTriggerHeight + headerHeight) {
                            refreshTriggered = true;

                            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                                // Leaving the switch here also skips starting the settle task
                                // below.
                                break;
                            }

                            float rotation = headerImage.getRotation();
                            rotateAnimator = ObjectAnimator.ofFloat(headerImage, "rotation", rotation, 7200);
                            rotateAnimator.setInterpolator(new LinearInterpolator()); // 匀速
                            rotateAnimator.setDuration(10000);
                            rotateAnimator.start();
                        } else {

                            // 触发刷新不执行该代码
                            // 反弹
                            if ((bounceAnimator != null && bounceAnimator.isRunning()) || refreshTriggered) {
                                // A release during a running bounce, or after a refresh was
                                // triggered, leaves the image as it is and also skips the settle
                                // below.
                                break;
                            }

                            float y = headerImage.getY();
                            // The image moves back to -maxOffset over 400 ms while
                            // BounceUpdateListener fades it out and hides it at the end.
                            bounceAnimator = ObjectAnimator.ofFloat(headerImage, "y", y, -maxOffset);

                            bounceAnimator.addUpdateListener(new BounceUpdateListener(this));
                            bounceAnimator.setInterpolator(new LinearInterpolator()); // 匀速
                            bounceAnimator.setDuration(400);

                            bounceAnimator.start();

                        }
                    }
                }

                {
                    HeaderSettleTask settleTask1 = settleTask;
                    // Both this start time and HeaderSettleTask.run read
                    // SystemClock.currentThreadTimeMillis, so elapsed time is measured on a single
                    // clock.
                    settleTask1.startTime = SystemClock.currentThreadTimeMillis();
                    settleTask1.duration = 200L;
                    // startScale is the stretch at release; e.g. bottom 750 over headerHeight 600
                    // gives 1.25, while a value of 1 or less makes run finish at once.
                    settleTask1.startScale = (float) (settleTask1.listView.headerContainer.getBottom()) / (float) settleTask1.listView.headerHeight;
                    settleTask1.finished = false;
                    settleTask1.listView.post(settleTask1);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Outside listeners are stored rather than installed, because init registered the list itself;
     * onScroll and onScrollStateChanged forward to the stored one.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Told that a pull passed the refresh point; the list calls nothing on it yet. */
    interface RefreshListener {
    }

    /** Fast at first, slowing to a stop. */
    static final class ZoomInterpolator implements Interpolator {

        /**
         * Computes 1 + (t - 1)^5, which gives 0 at the start, 0.672 at 0.2, 0.969 at 0.5 and 1 at
         * the end.
         */
        @Override
        public float getInterpolation(float input) {
            float t = input - 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }

    /** Shrinks a stretched header back to its own height over the given duration. */
    static final class HeaderSettleTask implements Runnable {

        final PullToZoomListView listView;

        long startTime;

        long duration;

        float startScale;

        boolean finished = true;

        HeaderSettleTask(PullToZoomListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            // Stops on a cancel from a new touch, when there is no stretch, or when no header
            // height is known, and marks the task finished in each case.
            if (finished || startScale <= 1.0f || listView.headerHeight <= 0) {
                finished = true;
                return;
            }
            float t = (SystemClock.currentThreadTimeMillis() - startTime) / (float) duration;
            // The scale eases from startScale to 1; e.g. startScale 1.25 at t 0.5 gives 1.25 -
            // 0.25 * 0.969 = 1.008.
            float scale = startScale - (startScale - 1.0f) * ZOOM_INTERPOLATOR.getInterpolation(Math.min(t, 1.0f));
            ViewGroup.LayoutParams lp = listView.headerContainer.getLayoutParams();
            if (scale > 1.0f && t < 1.0f) {
                lp.height = (int) (listView.headerHeight * scale);
                if (listView.scaleWidth) {
                    lp.width = (int) (listView.headerWidth * scale);
                }
                listView.headerContainer.setLayoutParams(lp);
                // The task reposts itself each step until time runs out or the scale reaches 1.
                listView.post(this);
            } else {
                // The last step snaps to the exact base size, so no rounding remainder is left.
                lp.height = listView.headerHeight;
                if (listView.scaleWidth) {
                    lp.width = listView.headerWidth;
                }
                listView.headerContainer.setLayoutParams(lp);
                finished = true;
            }
        }
    }

    /** Footer height from the given start down to nothing as the reset runs. */
    static final class HeightEvaluator implements TypeEvaluator<Object> {

        private final int startHeight;

        HeightEvaluator(PullToZoomListView listView, int startHeight) {
            this.startHeight = startHeight;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // The start and end values are ignored; e.g. startHeight 120 at fraction 0.25 gives
            // 90, and fraction 1 gives 0, which setFooterHeight raises to 1 px.
            return Float.valueOf(startHeight * (1.0f - fraction));
        }
    }

    /** Applies each step of the footer reset. */
    static final class ResetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final PullToZoomListView listView;

        ResetUpdateListener(PullToZoomListView listView) {
            this.listView = listView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                listView.setFooterHeight((Float) value);
            }
        }
    }

    /** Marks the footer reset as running, then as done. */
    static final class ResetAnimatorListener extends AnimatorListenerAdapter {

        private final PullToZoomListView listView;

        ResetAnimatorListener(PullToZoomListView listView) {
            this.listView = listView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            listView.resetting = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listView.resetting = false;
            listView.resetPending = false;
        }
    }

    /** Fades the header image out as it moves back up, and hides it at the end. */
    static final class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final PullToZoomListView listView;

        BounceUpdateListener(PullToZoomListView listView) {
            this.listView = listView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            // Alpha falls with the animation fraction, and the image ends invisible, so the next
            // pull's fade-in branch makes it visible again.
            listView.headerImage.setAlpha(1.0f - fraction);
            if (fraction >= 1.0f) {
                listView.headerImage.setVisibility(INVISIBLE);
            }
        }
    }
}
