/*
 * Binds article rows: a 64dp image plus title and description lines in a recycled Row, with a
 * click that starts BbsInfoActivity by class name, carrying the article's id, title and image URL.
 */
package com.altevan.ungout.adapter.bbs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.BbsItem;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

/**
 * 文章列表：图、标题、简介；点一行打开这篇文章（fmc 的 BbsInfoActivity，BBS_ID、BBS_TITLE、BBS_HEAD）
 */
public class BbsListAdapter extends RowsAdapter<BbsItem> {

    private final ImageLoader imageLoader;

    public BbsListAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 64, 2);
        final BbsItem item = items.get(position);
        imageLoader.display(item.getImageUrl(), row.image);
        row.texts[0].setText(item.getTitle());
        row.texts[1].setText(item.getDescription());
        // The listener is set on every bind, so a recycled row opens the article it now shows,
        // captured through the final item.
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent()
                        .setClassName(context, "com.altevan.ungout.activity.fmc.BbsInfoActivity")
                        .putExtra("BBS_ID", item.getId())
                        .putExtra("BBS_TITLE", item.getTitle())
                        .putExtra("BBS_HEAD", item.getImageUrl());
                // Unlike RowsAdapter.open, this adds no FLAG_ACTIVITY_NEW_TASK, so the adapter
                // expects an Activity as its context.
                context.startActivity(intent);
            }
        });
        return row.view;
    }
}
