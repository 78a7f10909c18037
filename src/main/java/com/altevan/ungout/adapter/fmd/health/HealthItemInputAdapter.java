/*
 * Builds one input row per item and keeps each built view in a map by position, so getView returns
 * the same view, and the same EditText, for a position every time; convertView is ignored.
 * notifyDataSetChanged, which setItems and addItems also call, clears the map, so the next bind
 * builds fresh rows from the items.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.model.HealthItem;

/**
 * 添加栏目数据：每项一行，名称、填值的输入框（health_item_value_text）和单位。行是固定的，不复用，
 * 所以第 i 行的输入框就是第 i 项的值。
 */
public class HealthItemInputAdapter extends RowsAdapter<HealthItem> {

    private final java.util.Map<Integer, View> rows = new java.util.HashMap<Integer, View>();

    public HealthItemInputAdapter(Activity activity) {
        super(activity);
    }

    public HealthItem getHealthItem(int position) {
        return items.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Text typed into the old EditTexts does not carry over unless it was written back into
        // the items first.
        rows.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View kept = rows.get(position);
        if (kept != null) {
            return kept;
        }
        HealthItem item = items.get(position);
        Row row = new Row(context, 0, 1);
        row.texts[0].setText(item.name);
        LinearLayout line = new LinearLayout(context);
        EditText value = new EditText(context);
        value.setId(R.id.health_item_value_text);
        value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        value.setHint("请输入" + item.name);
        // A stored value prefills the field; otherwise only the hint shows.
        if (item.value != null) {
            value.setText(item.value);
        }
        line.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView unit = new TextView(context);
        unit.setText(item.unit);
        line.addView(unit);
        ((LinearLayout) row.texts[0].getParent()).addView(line);
        rows.put(position, row.view);
        return row.view;
    }
}
