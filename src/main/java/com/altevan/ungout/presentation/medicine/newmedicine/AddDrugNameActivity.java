/*
 * Lets the user name a drug either by typing it or by tapping one used before. loadData asks the
 * presenter for the history, which comes back through showDrugHistory and is rebuilt as one
 * tappable row per entry. Both paths end in choose, which posts a DrugHistory.HistoryBean on the
 * default RxBus and closes the screen. A typed name yields a bean with only the name set.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.medicine.DrugHistory;

/**
 * 输入药品名称，或从用过的药里选；选定的药以DrugHistory.HistoryBean经RxBus交给添加提醒页
 */
public class AddDrugNameActivity extends MedicineActivity {

    private EditText etInput;
    private LinearLayout llHistory;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddDrugNameActivity.class);
        // NEW_TASK allows this intent to be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_drug_name, null, false);
    }

    @Override
    protected void initViews() {
        etInput = (EditText) findViewById(R.id.et_input);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                DrugHistory.HistoryBean drug = new DrugHistory.HistoryBean();
                drug.setName(name);
                choose(drug);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.loadDrugHistory();
    }

    @Override
    public void showDrugHistory(DrugHistory drugHistory) {
        // Old rows are cleared first so repeated loads don't stack duplicates. A null result or a
        // null list leaves the area empty.
        llHistory.removeAllViews();
        if (drugHistory == null || drugHistory.getHistory() == null) {
            return;
        }
        // Each row's listener captures its own loop entry, so a tap posts that exact bean with
        // whatever fields the history filled in.
        for (final DrugHistory.HistoryBean drug : drugHistory.getHistory()) {
            // Inflated with llHistory as parent for layout params but not attached, because
            // addView below does that.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_drug_history, llHistory, false);
            row.setText(drug.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(drug);
                }
            });
            llHistory.addView(row);
        }
    }

    private void choose(DrugHistory.HistoryBean drug) {
        // Nothing is returned through setResult. The choice travels only as this bus event.
        RxBus.getDefault().post(drug);
        finish();
    }
}
