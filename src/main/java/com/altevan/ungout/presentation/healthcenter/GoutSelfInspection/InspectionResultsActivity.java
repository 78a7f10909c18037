/*
 * Shows a self-inspection result passed in as a JSON string extra. newIntent puts the JSON under
 * the data key, and onCreate parses it with Gson into an InspectionResult and fills the
 * probability and instructions texts. The back arrow and the confirm button both just close the
 * screen, while the restart link opens the inspection questionnaire again.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.google.gson.Gson;

/**
 * 痛风自检结果（returntype 为 "0" 时）：患病可能性与说明；returntype "1" 的结果由
 * InspectionResultActivity 显示
 */
public class InspectionResultsActivity extends AppCompatActivity {

    private static String dataKey = "data";

    public static Intent newIntent(Context context, String dataJson) {
        Intent intent = new Intent(context, InspectionResultsActivity.class);
        intent.putExtra(dataKey, dataJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_results);
        // The extra must hold JSON for InspectionResult; fields missing from the JSON stay null in
        // the parsed object.
        InspectionResult result = new Gson().fromJson(getIntent().getStringExtra(dataKey), InspectionResult.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("痛风自检结果");

        ((TextView) findViewById(R.id.tv_inspection_result_probability)).setText(result.getProbability());
        ((TextView) findViewById(R.id.tv_inspection_result_suggest)).setText(result.getInstructions());
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_inspection_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting the questionnaire removes this result from the back
                // stack, so pressing back from the new run does not return here.
                startActivity(new Intent(getApplicationContext(), GoutSelfInspectionActivity.class));
                finish();
            }
        });
    }
}
