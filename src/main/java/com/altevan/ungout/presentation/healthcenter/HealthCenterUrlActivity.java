/*
 * An activity that only shows the activity_health_center_url layout. Its createIntent helper
 * builds an Intent for UrineIndexActivity.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;

public class HealthCenterUrlActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_center_url);
    }

    public static Intent createIntent(Context context) {
        // The Intent names UrineIndexActivity, so starting it opens that screen rather than this
        // activity.
        return new Intent(context, UrineIndexActivity.class);
    }
}
