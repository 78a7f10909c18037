package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.util.UserSession;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * The pages of the collection and feed screens (MyCollectActivity, MyFeedAndCommActivity): a list of
 * the server's rows, 21 a page, pulled down to reload, its footer loading the next page; the server's
 * "nothing here" word (or the page's own) when it is empty.
 */
public abstract class PagedListFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Sent as the page size of every list request. Whether more follow is the server's "paging" to
     * say.
     */
    static final int PAGE_SIZE = 21;

    XListView listView;
    TextView emptyView;
    RowsAdapter<JSONObject> adapter;
    /**
     * The next page to ask for. A reload resets it to 1, and it moves on only after a page came
     * with rows, so a load-more that got nothing asks for the same page again.
     */
    int page = 1;

    /** The request of a page; null when it can't be asked (no one signed in). */
    abstract Request<?> request(int page, Response.Listener<JSONObject> listener, Response.ErrorListener error);

    /** The rows of the page. */
    abstract RowsAdapter<JSONObject> createAdapter();

    /** What the empty page says when the server gives no word of its own. */
    abstract String emptyText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        listView = new XListView(getActivity());
        listView.c(true);
        listView.d(false);
        listView.a(this);
        adapter = createAdapter();
        listView.a(adapter);
        frame.addView(listView);
        emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView);
        // The first page is asked for as the view is made. Its answer is dropped if the fragment
        // has left its activity by then.
        load(1);
        return frame;
    }

    /** refreshType 1 reloads from the first page, else the next page is added. */
    final void load(final int refreshType) {
        if (refreshType == 1) {
            page = 1;
        }
        Request<?> request = request(page, new PageListener(this, refreshType), new PageErrorListener(this, refreshType));
        // The animation is ended and the empty text set even when there is no request, so a
        // pull-down does not keep spinning.
        if (request == null) {
            stop(refreshType);
            showEmpty(UserSession.currentUser == null ? "请先登录" : emptyText());
            return;
        }
        MyApplication.getInstance().addToRequestQueue(request, tag());
    }

    final void stop(int refreshType) {
        if (refreshType == 1) {
            listView.t();
        } else {
            listView.u();
        }
    }

    final void showEmpty(String text) {
        emptyView.setText(text);
        // The text is always set but only shown while the list has no rows, so a failed load-more
        // keeps the rows on screen.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still queued under this tag are cancelled, so no answer reaches the views that
        // are gone.
        MyApplication.getInstance().cancelRequests(tag());
    }

    /** The tag of this page's requests (cancelled when its view goes). */
    final String tag() {
        // The identity hash keeps two pages of one class apart, e.g. "PostListFragment@1b2c3d":
        // leaving one cancels only its own requests.
        return getClass().getSimpleName() + "@" + System.identityHashCode(this);
    }

    /** The uid a list of the signed-in user asks for, or null. */
    static String signedInUid() {
        return UserSession.currentUser == null ? null : UserSession.currentUser.getUid();
    }

    /** "?user_token=..." of the signed-in user, or "" (a list others may see too). */
    static String tokenQuery() {
        // Appended whole as the url's query, so it starts with "?".
        return UserSession.currentUser == null ? "" : "?user_token=" + UserSession.currentUser.getUserToken();
    }

    /** A page came: its rows replace the list (reload) or follow it; the footer stays while there are more. */
    static final class PageListener implements Response.Listener<JSONObject> {
        private final PagedListFragment fragment;
        private final int refreshType;

        PageListener(PagedListFragment fragment, int refreshType) {
            this.fragment = fragment;
            this.refreshType = refreshType;
        }

        @Override
        public void onResponse(JSONObject json) {
            // An answer after the fragment left its activity is dropped, since its views may be
            // gone.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.stop(refreshType);
            // Any status but "200" is a failure: no rows are taken and paging is turned off.
            boolean ok = "200".equals(json.optString("status"));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            JSONArray data = ok ? json.optJSONArray("data") : null;
            for (int i = 0; data != null && i < data.length(); i++) {
                // Entries that are not objects are skipped.
                if (data.optJSONObject(i) != null) {
                    rows.add(data.optJSONObject(i));
                }
            }
            if (refreshType == 1) {
                fragment.adapter.setItems(rows);
            } else {
                fragment.adapter.addItems(rows);
            }
            JSONObject paging = json.optJSONObject("paging");
            fragment.listView.d(ok && paging != null && paging.optBoolean("nextPage"));
            if (ok && !rows.isEmpty()) {
                fragment.page++;
            }
            // The server's msg is shown only for a failure that carries one. E.g. status "500"
            // with msg "x" shows "x", while status "200" shows emptyText().
            fragment.showEmpty(ok || json.optString("msg").isEmpty() ? fragment.emptyText() : json.optString("msg"));
        }
    }

    /** No answer: the list stays as it was. */
    static final class PageErrorListener implements Response.ErrorListener {
        private final PagedListFragment fragment;
        private final int refreshType;

        PageErrorListener(PagedListFragment fragment, int refreshType) {
            this.fragment = fragment;
            this.refreshType = refreshType;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.stop(refreshType);
            ToastUtils.showText(fragment.getActivity(), "网络不给力，请稍后再试");
            fragment.showEmpty(fragment.emptyText());
        }
    }
}
