/*
 * Shows the splash layout, then after a fixed delay posted on a Handler it opens MainActivity and
 * finishes itself. When a target extra is present, it becomes the route type of a push intent for
 * the main screen.
 */
package com.altevan.ungout.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.altevan.ungout.R;

/**
 * 启动页：稍候进入主界面；从微信小程序打开时把目标带给主界面
 */
public class SplashActivity extends AppCompatActivity {

    private static final String EXTRA_TARGET = "target";
    private static final String EXTRA_OPEN_ID = "openId";
    /** 启动页停留的时间 */
    private static final long DELAY_MILLIS = 1500;

    private final Handler handler = new Handler();

    public static Intent newIntent(Context context, String target, String openId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_OPEN_ID, openId);
        return intent;
    }

    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            String target = getIntent().getStringExtra(EXTRA_TARGET);
            // A null target starts the main screen with no route. Otherwise the target is passed
            // as the route type with no id or URL; for example, "mineHome" selects the user tab.
            startActivity(target == null ? new Intent(SplashActivity.this, MainActivity.class)
                    : MainActivity.newPushIntent(SplashActivity.this, target, null, null));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openMain, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops a splash that closes before the delay ends from
        // launching the main screen.
        handler.removeCallbacks(openMain);
        super.onDestroy();
    }
}
