/*
 * Shows one of two post lists, chosen by the extra_iscollect argument. request builds either a
 * collected-posts request that carries uid and token as parameters, or a user-posts URL with the
 * token in its query. emptyText reads the same argument, so both pick the same list. PostRows
 * shows each post's title or text, its author and time, and its comment count.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.m;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.UserSession;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts: with "extra_iscollect" "1" the posts the user collected (我的收藏), else the posts of the user
 * "extra_userid" names (the signed-in user's own when none is named); a row opens the post (fmc's
 * FeedDetailActivity).
 */
public class PostListFragment extends PagedListFragment {

    @Override
    Request<?> request(int page, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        // Only the exact string "1" selects collected posts; a missing bundle or any other value
        // falls through to the user's own posts.
        if ("1".equals(argument("extra_iscollect"))) {
            // Collected posts always belong to the signed-in user, so any extra_userid is ignored
            // on this branch.
            String uid = signedInUid();
            if (uid == null) {
                return null;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", uid);
            // currentUser is non-null here, because signedInUid returns a uid only when a user is
            // set.
            params.put("user_token", UserSession.currentUser.getUserToken());
            String url = String.format(ApiUrls.FEED_COLLECT_LIST_URL, uid, page, PAGE_SIZE);
            // The token travels in the params map rather than through tokenQuery, so nothing is
            // appended to this URL.
            return new m(url, listener, error, AppUtils.buildParams(params));
        }
        String uid = argument("extra_userid");
        if (TextUtils.isEmpty(uid)) {
            uid = signedInUid();
        }
        if (uid == null) {
            return null;
        }
        // The order here is uid, page, size: page 3 formats as (uid, 3, 21).
        String url = String.format(ApiUrls.USER_FEED_URL, uid, page, PAGE_SIZE) + tokenQuery();
        return new m(url, listener, error, (byte) 0);
    }

    String argument(String key) {
        // Returns null both when no bundle was set and when the key is absent.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    RowsAdapter<JSONObject> createAdapter() {
        return new PostRows(getActivity());
    }

    @Override
    String emptyText() {
        return "1".equals(argument("extra_iscollect")) ? "还没有收藏帖子" : "还没有发过帖子";
    }

    /** A post: its title (or the start of its text), who wrote it and when, its comments. */
    static final class PostRows extends RowsAdapter<JSONObject> {

        PostRows(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = Row.of(convertView, context, 0, 3);
            final JSONObject feed = items.get(position);
            String title = feed.optString("title");
            // A post without a title (optString gives "") shows its content in the first line
            // instead.
            row.texts[0].setText(TextUtils.isEmpty(title) ? feed.optString("content") : title);
            row.texts[1].setText(feed.optString("username") + "  " + feed.optString("create_time"));
            // optInt gives 0 when commentCount is missing, so such rows read "评论 0".
            row.texts[2].setText("评论 " + feed.optInt("commentCount"));
            row.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open("com.altevan.ungout.activity.fmc.FeedDetailActivity", "feed_id", feed.optString("id"));
                }
            });
            return row.view;
        }
    }
}
