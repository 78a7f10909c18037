/*
 * Lists check sheets one day per row: a 56dp thumbnail of the day's first picture, the date, and
 * the picture count. A click starts CheckInfoActivity with the whole record passed as check_obj.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.model.CheckRecord;

/** 检查单：每天一行，第一张照片、日期和张数；点一行看这天的照片（CheckInfoActivity，check_obj）。 */
public class CheckListAdapter extends RowsAdapter<CheckRecord> {

    private final ImageLoader imageLoader;

    public CheckListAdapter(Activity activity) {
        super(activity);
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 56, 2);
        final CheckRecord record = items.get(position);
        // A day with no pictures passes null to the loader instead of reading index 0, which would
        // throw.
        imageLoader.display(record.pictures.isEmpty() ? null : record.pictures.get(0), row.image);
        row.texts[0].setText(record.date);
        // Three pictures give "3张检查单".
        row.texts[1].setText(record.pictures.size() + "张检查单");
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent().setClassName(context,
                        "com.altevan.ungout.activity.fmd.health.CheckInfoActivity").putExtra("check_obj", record));
            }
        });
        return row.view;
    }
}
