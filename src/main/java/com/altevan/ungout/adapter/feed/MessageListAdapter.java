/*
 * Binds the raw JSON objects of received comments and likes into four-line Rows with no image:
 * who, what, which post and when. Each element's nested objects are read with opt calls, so
 * missing keys yield null objects or empty strings instead of exceptions.
 */
package com.altevan.ungout.adapter.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;

import org.json.JSONObject;

/**
 * 收到的评论和赞：谁、说了什么（或赞了什么）、在哪个帖子下、什么时候；点一行打开这个帖子
 * （fmc 的 FeedDetailActivity，feed_id）。一行是服务器给的一条（comment 或 likeuser，feed，create_time）。
 */
public class MessageListAdapter extends RowsAdapter<JSONObject> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the rows and refreshes, the same as setItems(null).
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 4);
        JSONObject item = items.get(position);
        JSONObject comment = item.optJSONObject("comment");
        JSONObject liker = item.optJSONObject("likeuser");
        final JSONObject feed = item.optJSONObject("feed");
        boolean onComment = "comment".equals(item.optString("extratype"));
        // A likeuser object marks a like, and extratype "comment" then says it was on a comment.
        // For example, likeuser {user_name: "A"} with extratype "comment" and comment content "ok"
        // gives "A" over "赞了你的评论：ok".
        if (liker != null) {
            row.texts[0].setText(liker.optString("user_name"));
            row.texts[1].setText(onComment ? "赞了你的评论：" + (comment == null ? "" : comment.optString("content"))
                    : "赞了你的帖子");
        } else {
            row.texts[0].setText(comment == null ? "" : comment.optString("username"));
            row.texts[1].setText((onComment ? "回复了你的评论：" : "评论了你的帖子：")
                    + (comment == null ? "" : comment.optString("content")));
        }
        row.texts[2].setText(feed == null ? "" : feed.optString("title"));
        row.texts[3].setText(item.optString("create_time"));
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without a feed object show an empty third line and ignore clicks.
                if (feed != null) {
                    open("com.altevan.ungout.activity.fmc.FeedDetailActivity", "feed_id", feed.optString("id"));
                }
            }
        });
        return row.view;
    }
}
