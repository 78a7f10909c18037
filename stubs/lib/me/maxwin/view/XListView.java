package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for XListView (me.maxwin.view; the library is not served): a ListView with a pull-down
 * header that asks its listener to refresh and a footer that asks it to load more, when the list
 * is scrolled to its end or the footer is pressed. Only the members the app calls, under the
 * names it calls them (the obfuscated ones): a(ListAdapter) sets the adapter, a(listener) sets the
 * refresh/load-more listener, c(boolean) turns pull-to-refresh on or off, c(View) adds a header
 * view, d(boolean) turns load-more on or off, t() ends a refresh, u() ends a load-more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** The refresh / load-more listener under its full name. */
    public interface IXListViewListener {

        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_RATIO = 0.5f;

    private IXListViewListener listener;

    private TextView headerText;

    private TextView footerText;

    private boolean pullRefreshEnabled = true;

    private boolean pullLoadEnabled;

    private boolean refreshing;

    private boolean loadingMore;

    private float lastY = -1;

    private int headerHeight;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        LinearLayout headerBox = new LinearLayout(context);
        headerBox.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerBox, null, false);

        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(padding, padding, padding, padding);
        footerText.setText("查看更多");
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footerBox = new LinearLayout(context);
        footerBox.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerBox, null, false);
        super.setOnScrollListener(this);
    }

    /** setAdapter. */
    public void a(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** setXListViewListener. */
    public void a(IXListViewListener listener) {
        this.listener = listener;
    }

    /** setXListViewListener, with the obfuscated listener type. */
    public void a(final d listener) {
        this.listener = listener == null ? null : new IXListViewListener() {
            @Override
            public void onRefresh() {
                listener.a();
            }

            @Override
            public void onLoadMore() {
                listener.b();
            }
        };
    }

    /** setPullRefreshEnable. */
    public void c(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    /** addHeaderView. */
    public void c(View header) {
        addHeaderView(header);
    }

    /** setPullLoadEnable: the footer shows only while more can be loaded. */
    public void d(boolean enabled) {
        pullLoadEnabled = enabled;
        loadingMore = false;
        footerText.setText("查看更多");
        footerText.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** stopRefresh. */
    public void t() {
        refreshing = false;
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /** stopLoadMore. */
    public void u() {
        loadingMore = false;
        footerText.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        lp.height = headerHeight;
        headerText.setLayoutParams(lp);
    }

    private int refreshTrigger() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            setHeaderHeight(0);
            return;
        }
        refreshing = true;
        headerText.setText("正在刷新…");
        listener.onRefresh();
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        footerText.setText("正在加载…");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (dy > 0 || headerHeight > 0)) {
                    setHeaderHeight(headerHeight + (int) (dy * PULL_RATIO));
                    headerText.setText(headerHeight >= refreshTrigger() ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerHeight > 0) {
                    if (headerHeight >= refreshTrigger()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
