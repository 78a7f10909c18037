/*
 * Edits the remark for one date. The intent carries the date and the current text, and that text
 * prefills the edit box. Save sends the trimmed text with the date to mPresenter.submitRecord.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;

/**
 * 健康笔记：填写某一天的备注，保存后返回日历页（RESULT_OK 让日历页刷新）。
 */
public class NoteRemarkActivity extends FileBaseActivity {

    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_VALUE = "value";

    private String date;
    private EditText etRemark;

    /**
     * value is the existing remark to prefill; null leaves the box empty.
     */
    public static Intent newIntent(Context context, String date, String value) {
        Intent intent = new Intent(context, NoteRemarkActivity.class);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_VALUE, value);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_note_remark, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        date = getIntent().getStringExtra(EXTRA_DATE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.health_note_remark);
        etRemark = (EditText) findViewById(R.id.edittext_note_remark);
        etRemark.setText(getIntent().getStringExtra(EXTRA_VALUE));
        findViewById(R.id.button_note_remark_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops leading and trailing spaces, so "  ok " is sent as "ok".
                // Whitespace-only input becomes an empty string and is still submitted.
                mPresenter.submitRecord(etRemark.getText().toString().trim(), date);
            }
        });
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK is set before super.finishWithResult so the calling screen receives it when
        // this one closes.
        setResult(RESULT_OK);
        super.finishWithResult();
    }
}
