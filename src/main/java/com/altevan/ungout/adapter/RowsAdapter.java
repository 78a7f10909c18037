/*
 * Shared base for the list adapters. It holds the loaded rows, where setItems replaces them and
 * addItems appends a page. It also supplies Row, a view built in code with an optional image and a
 * column of text lines, reused through the view's tag. Subclasses only write getView, binding one
 * element into a Row and wiring its click, often through open, which starts a screen named by its
 * class name.
 */
package com.altevan.ungout.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧界面列表适配器的共同部分：一页页装进来的行（set 换掉，add 接在后面）；行是一张图和几行字，
 * 在代码里搭成（Row），点一行打开的旧界面按类名给出（旧界面还不在这一层的编译里）。
 */
public abstract class RowsAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items = new ArrayList<T>();

    protected RowsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> list) {
        items.clear();
        // Goes through addItems so both paths share the null check and the single notify.
        addItems(list);
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Notifies even when the list is null, so setItems(null) still refreshes the now empty
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 打开一个旧界面，带一个字符串参数 */
    protected void open(String activity, String key, String value) {
        Intent intent = new Intent().setClassName(context, activity).putExtra(key, value);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 一行：左边一张图（size 为 0 时没有图），右边从上到下几行字，第一行加粗 */
    protected static class Row {
        public final LinearLayout view;
        public final ImageView image;
        public final TextView[] texts;

        public Row(Context context, int imageDp, int lines) {
            int pad = AppUtils.dp2px(context, 10);
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setPadding(pad, pad, pad, pad);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With imageDp 0 the ImageView is still created but not added, so binding an image to
            // it shows nothing.
            if (imageDp > 0) {
                int size = AppUtils.dp2px(context, imageDp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = pad;
                view.addView(image, params);
            }
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 lets the text column take all the width left after the
            // image.
            view.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            texts = new TextView[lines];
            for (int i = 0; i < lines; i++) {
                texts[i] = new TextView(context);
                texts[i].setTextSize(i == 0 ? 16 : 13);
                if (i == 0) {
                    texts[i].setTypeface(Typeface.DEFAULT_BOLD);
                }
                column.addView(texts[i]);
            }
            // The Row itself is the tag, which Row.of reads back on reuse.
            view.setTag(this);
        }

        public static Row of(View convertView, Context context, int imageDp, int lines) {
            // A reused view keeps the shape it was built with; imageDp and lines matter only for a
            // new Row, so one adapter must always pass the same values.
            return convertView == null ? new Row(context, imageDp, lines) : (Row) convertView.getTag();
        }
    }
}
