/*
 * Lists the forum topics in the home tab's shared layout and opens a topic's feeds on tap. One GET
 * per view creation reads the topic list. Its answer rebuilds two parallel collections, topicIds
 * and the adapter's names, and the item click reads both at the same position to build the intent.
 */
package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.fmc.BbsIndexActivity;
import com.altevan.ungout.activity.fmc.FeedTopicActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's feed tab: the forum topics (a row opens the topic's feeds); the header opens
 * the articles.
 */
public class FeedFragment extends Fragment {

    /**
     * Topic ids in the same order as the adapter's names; the two must stay index-aligned for the
     * click handler to send the right id.
     */
    private final List<String> topicIds = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        TextView header = (TextView) view.findViewById(R.id.home_tab_header);
        header.setText(R.string.home_feed_articles);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BbsIndexActivity.class));
            }
        });
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.home_tab_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FeedTopicActivity.class);
                // position indexes both collections directly, so after rows {id 7, name A} and {id
                // 9, name B}, tapping row 1 sends topic_id 9 with title B.
                intent.putExtra("topic_id", topicIds.get(position));
                intent.putExtra("topic_title", adapter.getItem(position));
                startActivity(intent);
            }
        });
        load();
        return view;
    }

    private void load() {
        MyApplication.getInstance().addToRequestQueue(new com.a.a.a.m(ApiUrls.TOPIC_LIST_URL,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // Late answers after the fragment is detached are ignored, since getActivity() and
                // getString need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                if (!"200".equals(json.optString("status"))) {
                    ToastUtils.showText(getActivity(), json.optString("msg"));
                    return;
                }
                JSONArray topics = json.optJSONArray("data");
                // Both collections are cleared together before refilling, so a repeated load
                // cannot leave stale ids or shift them against the names.
                topicIds.clear();
                adapter.clear();
                // A missing data array gives an empty list, and entries that are not objects are
                // skipped in both collections, so data [{id 7}, 5, {id 9}] gives two rows, not
                // three.
                for (int i = 0; topics != null && i < topics.length(); i++) {
                    JSONObject topic = topics.optJSONObject(i);
                    if (topic != null) {
                        topicIds.add(topic.optString("id"));
                        adapter.add(topic.optString("name"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                    ToastUtils.showText(getActivity(), getString(R.string.home_net_failed));
                }
            }
        }, (byte) 0), "FeedFragment");
    }
}
