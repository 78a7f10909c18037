/*
 * Single-field input screen. The caller picks type 0 or 1 through createIntent, and the type
 * decides both the title and whether the keyboard allows decimals. Tapping complete trims the text
 * and ignores it if empty. Otherwise it returns the type and the text, as a String, in a RESULT_OK
 * intent and finishes.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.base.BaseActivity;

/**
 * 输入单次服药计量(type 0)或服药天数(type 1)，以extra "type"、"data"返回
 */
public class AddDrugDataActivity extends BaseActivity<Object> {

    /**
     * Key for the type passed in. The result intent writes the same key as a literal.
     */
    private static final String EXTRA_TYPE = "type";

    private int type;
    private EditText etInput;

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, AddDrugDataActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_drug_data, null, false);
    }

    /**
     * This screen has no dependencies, so nothing is set up.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0. Any value other than 0 gets the type 1 title and
        // whole-number input.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(type == 0 ? R.string.singleEatMedicineNum : R.string.eatMedicineDuration));
        etInput = (EditText) findViewById(R.id.et_input);
        // Type 0 accepts decimals such as 1.5, and type 1 allows digits only. The input type only
        // shapes the keyboard, so the returned data is still unparsed text.
        etInput.setInputType(type == 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = etInput.getText().toString().trim();
                // Whitespace-only input trims to empty, so the tap is ignored and the screen stays
                // open.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("type", type);
                result.putExtra("data", data);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }
}
