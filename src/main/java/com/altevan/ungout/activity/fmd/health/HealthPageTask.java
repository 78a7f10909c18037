package com.altevan.ungout.activity.fmd.health;

import android.os.AsyncTask;

import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.util.HealthUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * One page of a health list (BMI, checks, a column's values), params: the page's url. What the BMI, check and
 * health list tasks share: the request, the end of the refresh or load-more animation (the host's), a refusal shown,
 * the page's rows shown (a refresh replaces them, a load-more adds them), load-more kept on while the server says
 * there is a next page.
 */
abstract class HealthPageTask<T> extends AsyncTask<String, Void, JSONObject> {

    /** The list screens: they load a page and end its animation. */
    interface Host {

        void loadPage(int page);

        void finishLoading(int page);
    }

    /** Pull-down reloads page 1; reaching the end loads the next page. */
    static class RefreshListener implements XListView.IXListViewListener {

        private final Host host;

        RefreshListener(Host host) {
            this.host = host;
        }

        @Override
        public void onRefresh() {
            host.loadPage(1);
        }

        @Override
        public void onLoadMore() {
            // Any value but 1 means load-more; the host picks the actual page to ask for.
            host.loadPage(2);
        }
    }

    final BaseFragmentActivity activity;

    final XListView listView;

    private final RowsAdapter<T> adapter;

    /** 1 is a refresh (the list is replaced), any other value a load-more (the page is added). */
    final int page;

    <A extends BaseFragmentActivity & Host> HealthPageTask(A activity, XListView listView, RowsAdapter<T> adapter, int page) {
        // The type bound requires the activity to be a Host too, which is why onPostExecute may
        // cast it.
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // Only params[0], the page's url, is used, and the post carries no fields.
        return HealthUtils.post(params[0], new HashMap<String, String>());
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        ((Host) activity).finishLoading(page);
        // The animation was ended first, so a refusal still stops it. The rows and paging are left
        // as they were.
        if (!HealthUtils.ok(json)) {
            activity.showToast(HealthUtils.message(json));
            return;
        }
        List<T> items = rows(json);
        if (page == 1) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        // Runs after any accepted page, even one with no rows, so the host's index moves on then
        // too.
        shown();
        JSONObject paging = json.optJSONObject("paging");
        listView.d(paging != null && paging.optBoolean("nextPage"));
    }

    /** The page's rows. */
    abstract List<T> rows(JSONObject json);

    /** Moves the host's page index on once a page is shown. */
    abstract void shown();
}
