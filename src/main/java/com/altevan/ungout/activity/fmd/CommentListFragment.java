/*
 * Lists one user's comments page by page. request picks the uid and builds the page's URL.
 * PagedListFragment's load queues that request and hands each answer to the CommentRows adapter
 * from createAdapter. emptyText is the fallback message shown when the list ends up with no rows.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.m;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The comments the user "extra_userid" names wrote (the signed-in user's own when none is named), newest
 * first, each under the post it was written on; a row opens the post (fmc's FeedDetailActivity).
 */
public class CommentListFragment extends PagedListFragment {

    @Override
    Request<?> request(int page, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        // The argument bundle may be absent. TextUtils.isEmpty below treats both a null and an
        // empty uid as not named, so the signed-in user's uid is used instead.
        String uid = getArguments() == null ? null : getArguments().getString("extra_userid");
        if (TextUtils.isEmpty(uid)) {
            uid = signedInUid();
        }
        // Returning null makes load stop the pull or footer animation and show the sign-in prompt
        // or emptyText, without queuing anything.
        if (uid == null) {
            return null;
        }
        // String.format fills placeholders by position, so uid, "send", page and PAGE_SIZE must
        // keep this order; page 2 gives (uid, "send", 2, 21). tokenQuery adds the signed-in user's
        // token, or nothing when no one is signed in, even if a uid was named.
        String url = String.format(ApiUrls.RECEIVED_COMMENT_URL, uid, "send", page, PAGE_SIZE) + tokenQuery();
        return new m(url, listener, error, (byte) 0);
    }

    @Override
    RowsAdapter<JSONObject> createAdapter() {
        return new CommentRows(getActivity());
    }

    @Override
    String emptyText() {
        return "还没有评论";
    }

    /** A comment: what it says, the post it is on, when. */
    static final class CommentRows extends RowsAdapter<JSONObject> {

        CommentRows(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = Row.of(convertView, context, 0, 3);
            JSONObject item = items.get(position);
            // Each item pairs a comment with its post, and either may be missing: optJSONObject
            // then yields null and the matching text falls back to empty.
            JSONObject comment = item.optJSONObject("comment");
            // Declared final so the click listener below can capture it.
            final JSONObject feed = item.optJSONObject("feed");
            row.texts[0].setText(comment == null ? "" : comment.optString("content"));
            row.texts[1].setText(feed == null ? "" : "帖子：" + feed.optString("title"));
            row.texts[2].setText(item.optString("create_time"));
            row.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a post still takes the tap but opens nothing.
                    if (feed != null) {
                        open("com.altevan.ungout.activity.fmc.FeedDetailActivity", "feed_id", feed.optString("id"));
                    }
                }
            });
            return row.view;
        }
    }
}
