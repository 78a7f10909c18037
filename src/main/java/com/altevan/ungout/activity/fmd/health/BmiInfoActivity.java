/*
 * Shows one BmiRecord, passed in the "bmi_obj" extra, as read-only text: its date, height, weight,
 * and BMI together with its level. When the extra is missing, the fields keep the layout's text.
 */
package com.altevan.ungout.activity.fmd.health;

import android.os.Bundle;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.model.BmiRecord;
import com.altevan.ungout.view.TitleLayout;

public class BmiInfoActivity extends BaseFragmentActivity {
	private TextView dateText, heightText, weightText, bmiText;
	private BmiRecord bmiInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmi_record_edit);

		bmiInfo = (BmiRecord) getIntent()
				.getSerializableExtra("bmi_obj");

		initTitle((TitleLayout) findViewById(R.id.title));

		dateText = (TextView) findViewById(R.id.bmi_add_record_date);
		heightText = (TextView) findViewById(R.id.bmi_record_height);
		weightText = (TextView) findViewById(R.id.bmi_record_weight);
		bmiText = (TextView) findViewById(R.id.bmi_record_bmi);

		if (bmiInfo != null) {
			dateText.setText(bmiInfo.date);
			heightText.setText(bmiInfo.height);
			weightText.setText(bmiInfo.weight);
			// The BMI and its level share one line, joined by a space; for example, a bmi of 22.5
			// and a level of "L" give "22.5 L".
			bmiText.setText(bmiInfo.bmi + " " + bmiInfo.bmiLevel);
		}
	}
}
