/*
 * Builds its content in code: a single centered TextView reading "测试", with the same text as the
 * window title. It uses no layout file and reads no extras.
 */
package com.altevan.ungout.presentation.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 健康中心头部“测试”入口打开的界面
 */
public class TestActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, TestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("测试");
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("测试");
        setContentView(textView);
    }
}
