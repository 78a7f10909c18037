package com.altevan.ungout.activity.fmd.health;

import android.os.AsyncTask;

import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.HealthUtils;

import org.json.JSONObject;

import java.util.HashMap;

import me.maxwin.view.XListView;

/**
 * One page of a health list (BMI, checks, a column's values), params: the page's url. What the BMI, check and
 * health list tasks share: the request, the end of the refresh or load-more animation (the host's), a refusal shown, the page
 * shown, load-more kept on while the server says there is a next page.
 */
abstract class HealthPageTask extends AsyncTask<String, Void, JSONObject> {

    final BaseFragmentActivity activity;

    final XListView listView;

    /** 1 is a refresh (the list is replaced), any other value a load-more (the page is added). */
    final int page;

    HealthPageTask(BaseFragmentActivity activity, XListView listView, int page) {
        this.activity = activity;
        this.listView = listView;
        this.page = page;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return HealthUtils.post(params[0], new HashMap<String, String>());
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        finishLoading();
        if (!HealthUtils.ok(json)) {
            activity.showToast(HealthUtils.message(json));
            return;
        }
        show(json);
        JSONObject paging = json.optJSONObject("paging");
        listView.d(paging != null && paging.optBoolean("nextPage"));
    }

    /** The host's finishLoading(page): ends the refresh or load-more animation. */
    abstract void finishLoading();

    /** Shows the page's rows and moves the host's page index on. */
    abstract void show(JSONObject json);
}
