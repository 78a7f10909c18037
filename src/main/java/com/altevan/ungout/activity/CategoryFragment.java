/*
 * Shows the first page of recipe categories in the home tab's shared layout. onCreateView makes
 * the header open the full category list, attaches an adapter, then starts one GET whose JSON
 * answer either fills the adapter or shows a toast. The request is made once per view creation, so
 * each time the view is recreated it loads again.
 */
package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.fmb.RecipeListActivity;
import com.altevan.ungout.adapter.recipe.RecipeAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.RecipeParser;
import com.altevan.ungout.util.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The home screen's category tab: the first page of recipe categories (a row opens the category's
 * foods); the header opens the whole recipe category list.
 */
public class CategoryFragment extends Fragment {

    private RecipeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        TextView header = (TextView) view.findViewById(R.id.home_tab_header);
        header.setText(R.string.home_category_all);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RecipeListActivity.class));
            }
        });
        // The adapter must exist before load() runs, because the answer callback writes straight
        // into it.
        adapter = new RecipeAdapter(getActivity());
        ((ListView) view.findViewById(R.id.home_tab_list)).setAdapter(adapter);
        load();
        return view;
    }

    private void load() {
        // The two numbers are filled into the URL template in order; the built URL carries the
        // whole query, which is why the body-less GET constructor is used below.
        String url = String.format(ApiUrls.RECIPE_LIST_URL, 21, 1);
        MyApplication.getInstance().addToRequestQueue(new com.a.a.a.m(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // The answer can arrive after the fragment has left its activity; getActivity()
                // would then be null, so the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                // A missing status reads as the empty string and so counts as a failure, showing
                // the server's msg, which is empty if that is missing too.
                if (!"200".equals(json.optString("status"))) {
                    ToastUtils.showText(getActivity(), json.optString("msg"));
                    return;
                }
                // The parsed categories replace whatever the adapter held before.
                adapter.setItems(RecipeParser.parseCategories(json));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                    ToastUtils.showText(getActivity(), getString(R.string.home_net_failed));
                }
            }
        }, (byte) 0), "CategoryFragment");
    }
}
