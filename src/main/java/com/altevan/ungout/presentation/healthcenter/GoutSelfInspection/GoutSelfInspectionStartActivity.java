/*
 * Shows the entry screen of the gout self-check. Its start button logs an analytics event and
 * replaces this screen with the questionnaire.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.umeng.analytics.MobclickAgent;

public class GoutSelfInspectionStartActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_ungout_inspection_start)
    Button btnStart;

    /**
     * Builds an explicit Intent for this screen. It carries no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GoutSelfInspectionStartActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gout_self_inspection_start);
        // Binding must come after setContentView, because the fields are looked up in the content
        // just set.
        ButterKnife.bind(this);

        setupToolbar();

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getApplicationContext(), "HealthGoutTestClickStart");
                Intent intent = new Intent(getApplicationContext(), GoutSelfInspectionActivity.class);
                startActivity(intent);
                // Finishing here means that leaving the questionnaire does not come back to this
                // start screen.
                finish();
            }
        });
    }

    /**
     * The back arrow closes the screen. The title goes on a TextView looked up inside the toolbar.
     */
    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText("痛风自检");
    }

}
