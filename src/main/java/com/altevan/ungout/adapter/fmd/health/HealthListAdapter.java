/*
 * Lists a column's data one day per row: the date, then every item of that day joined on one line.
 * A click starts HealthInfoActivity with the column id given at construction and that row's date.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.model.HealthDetail;
import com.altevan.ungout.model.HealthItem;

/** 一个栏目的数据：每天一行，日期和各项的值；点一行看这一天（HealthInfoActivity，column_id、add_date）。 */
public class HealthListAdapter extends RowsAdapter<HealthDetail> {

    private final String columnId;

    public HealthListAdapter(Activity activity, String columnId) {
        super(activity);
        this.columnId = columnId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 2);
        final HealthDetail day = items.get(position);
        row.texts[0].setText(day.date);
        StringBuilder values = new StringBuilder();
        for (HealthItem item : day.items) {
            // Items after the first get two spaces before them. The level follows the unit with no
            // space and is skipped when null, so X 5 mg then Y 2 g give "X 5mg  Y 2g".
            values.append(values.length() > 0 ? "  " : "").append(item.name).append(' ').append(item.value)
                    .append(item.unit).append(item.level == null ? "" : item.level);
        }
        row.texts[1].setText(values);
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent().setClassName(context,
                        "com.altevan.ungout.activity.fmd.health.HealthInfoActivity")
                        .putExtra("column_id", columnId).putExtra("add_date", day.date));
            }
        });
        return row.view;
    }
}
