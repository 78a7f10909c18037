/*
 * Binds forum search hits as imageless three-line Rows of title, author and content. A click goes
 * through RowsAdapter.open to FeedDetailActivity with the post's id as feed_id, so a non-Activity
 * context also works.
 */
package com.altevan.ungout.adapter.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.FeedDetailInfo;

/**
 * 论坛搜索结果：帖子标题、作者和内容；点一行打开这个帖子（fmc 的 FeedDetailActivity，feed_id）
 */
public class SearchResultAdapter extends RowsAdapter<FeedDetailInfo> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 3);
        final FeedDetailInfo feed = items.get(position);
        row.texts[0].setText(feed.title);
        row.texts[1].setText(feed.userName);
        row.texts[2].setText(feed.content);
        // Rebound each time so recycled rows open the post they show.
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("com.altevan.ungout.activity.fmc.FeedDetailActivity", "feed_id", feed.id);
            }
        });
        return row.view;
    }
}
