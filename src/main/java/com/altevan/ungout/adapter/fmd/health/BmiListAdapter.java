/*
 * Shows height and weight records as imageless three-line Rows: date, height and weight, then BMI
 * and its level. A click starts BmiInfoActivity with the whole record as the bmi_obj extra, so the
 * record type has to be one an Intent can carry.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.model.BmiRecord;

/** 身高体重记录：日期、身高体重、BMI 和等级；点一行打开这条记录（BmiInfoActivity，bmi_obj）。 */
public class BmiListAdapter extends RowsAdapter<BmiRecord> {

    public BmiListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 3);
        final BmiRecord record = items.get(position);
        row.texts[0].setText(record.date);
        // Height 170 and weight 65 read "身高 170cm  体重 65kg".
        row.texts[1].setText("身高 " + record.height + "cm  体重 " + record.weight + "kg");
        row.texts[2].setText("BMI " + record.bmi + " " + record.bmiLevel);
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent().setClassName(context,
                        "com.altevan.ungout.activity.fmd.health.BmiInfoActivity").putExtra("bmi_obj", record));
            }
        });
        return row.view;
    }
}
