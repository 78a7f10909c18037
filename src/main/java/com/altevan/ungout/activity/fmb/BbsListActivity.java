/*
 * Shows a paginated list of forum posts of one type, with pull-to-refresh and load-more.
 * loadPage(1) restarts at page 1 and replaces the adapter's items; any other argument requests the
 * next page and appends it. Each request asks for 21 items, and a full page of 21 is what keeps
 * load-more open. The shared page counter moves before the request and is rolled back on failure.
 */
package com.altevan.ungout.activity.fmb;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.bbs.FavoriteListAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.JsonListParser;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

import org.json.JSONObject;

/**
 * 论坛帖子列表
 */
public class BbsListActivity extends BaseFragmentActivity {

    private TitleLayout titleLayout;
    
    private XListView listView;

    /**
     * Overwritten by the intent extra in onCreate. Only "0", "1" and "2" get a title; any other
     * value, or none at all, leaves the title unset.
     */
    private String bbsType = "0";

    private FavoriteListAdapter adapter;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_layout);
        bbsType = getIntent().getStringExtra("BBS_TYPE");
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        initTitle(titleLayout);

        if ("0".equals(bbsType)) {
            titleLayout.setTitle(getResources().getString(
                    R.string.about));
        } else if ("1".equals(bbsType)) {
            titleLayout.setTitle(getResources().getString(
                    R.string.helper));
        } else if ("2".equals(bbsType)) {
            titleLayout.setTitle(getResources().getString(
                    R.string.second));
        }

        listView = (XListView) findViewById(R.id.list);
        listView.d(false);
        listView.c(true);
        listView.a(new IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page.
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // -1 only means "not 1": any value other than 1 advances to the next page and
                // appends.
                loadPage(-1);
            }
        });

        adapter = new FavoriteListAdapter(this);

        listView.a(adapter);

        loadPage(1);
    }

    public final void loadPage(final int page_num) {
        if (page_num == 1) {
            page = 1;
        } else {
            // The page advances before the request and rolls back on error, so a failed
            // load-more asks for the same page next time.
            page++;
        }
        // The error handler compares against this captured value, so it undoes only its own
        // increment.
        final int requestedPage = page;

        String url = String.format(
                ApiUrls.BBS_LIST_URL,
                bbsType, 21, page);

        com.a.a.a.w request = new com.a.a.a.w(url,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // Loading is finished before the data is handled, so the list leaves its
                        // loading state even if handling the response fails.
                        finishLoading(page_num);

                        handleResponse(page_num, response);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // For example, a load-more for page 3 that fails while page is still 3
                        // sets it back to 2. If a refresh has reset page to 1 in the meantime, it
                        // is left alone.
                        if (page_num != 1 && page == requestedPage) {
                            page--;
                        }
                        finishLoading(page_num);
                    }
                }, (byte) 0);

        MyApplication.getInstance().addToRequestQueue(request, "BbsListActivity");
    }

    public final void handleResponse(int page_num, JSONObject response) {

        List<JSONObject> list = JsonListParser.parseList(response);

        // For example, 21 items suggest more pages may exist, while 20 items or no list at all
        // mark the end.
        if (list != null && list.size() >= 21) {
            listView.d(true);
        } else {
            listView.d(false);
        }

        // A refresh replaces the adapter's items; a load-more appends to them.
        if (page_num == 1) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }

    }

    public final void finishLoading(int page_num) {
        if (page_num == 1) {
            listView.t();
        } else {
            listView.u();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any list request still pending when the screen stops, so its callbacks do not
        // run against a stopped activity.
        MyApplication.getInstance().cancelPendingRequests("BbsListActivity");
    }

}
