/*
 * Shows one day's items as imageless two-line Rows, name over value and unit, with no click
 * handling.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.model.HealthItem;

/** 一天的各项数据：名称，值和单位，高于或低于正常范围时带 ↑ 或 ↓。 */
public class HealthInfoAdapter extends RowsAdapter<HealthItem> {

    public HealthInfoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 2);
        HealthItem item = items.get(position);
        row.texts[0].setText(item.name);
        // The level is added after a space only when present; value 5 and unit mg give "5 mg" when
        // level is null.
        row.texts[1].setText(item.value + " " + item.unit + (item.level == null ? "" : " " + item.level));
        return row.view;
    }
}
