/*
 * Lets the user gather checklist images for one date and hand them to the presenter. The date
 * comes from the intent; images collects every batch returned under REQUEST_SELECT_IMAGE, and
 * tvCount shows its size after each change. Save refuses an empty list and otherwise passes the
 * date and images to mPresenter.saveChecklist. finishWithResult sets RESULT_OK before the base
 * class finishes.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.donkingliang.imageselector.d.b_2;
import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康笔记：为某一天上传体检单图片（最多九张），保存后返回日历页（RESULT_OK 让日历页刷新）。
 */
public class ChecklistAddActivity extends FileBaseActivity {

    private static final String EXTRA_DATE = "date";
    private static final int REQUEST_SELECT_IMAGE = 1;
    private static final int MAX_IMAGE_COUNT = 9;

    /**
     * Null if the intent had no date extra; it is passed to the presenter unchanged.
     */
    private String date;
    /**
     * Only grows, since nothing here removes a picked image.
     */
    private List<Image> images = new ArrayList<>();
    private TextView tvCount;

    public static Intent createIntent(Context context, String date) {
        Intent intent = new Intent(context, ChecklistAddActivity.class);
        intent.putExtra(EXTRA_DATE, date);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_checklist_add, null, false);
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
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.health_note_checklist);
        tvCount = (TextView) findViewById(R.id.textview_checklist_add_count);
        // Called once at setup so the count reads zero before any pick.
        updateCount();
        findViewById(R.id.button_checklist_add_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is the remaining allowance; for example, 3 images already held
                // gives 9 - 3 = 6. REQUEST_SELECT_IMAGE ties the answer back to onActivityResult.
                b_2.a(ChecklistAddActivity.this, REQUEST_SELECT_IMAGE, false, MAX_IMAGE_COUNT - images.size());
            }
        });
        findViewById(R.id.button_checklist_add_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list stops here, before the presenter is called.
                if (images.isEmpty()) {
                    com.jess.arms.d.k.e(getString(R.string.file_checklist_add_empty));
                    return;
                }
                mPresenter.saveChecklist(date, images);
            }
        });
    }

    private void updateCount() {
        tvCount.setText(String.format(getString(R.string.file_checklist_add_count), images.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a null data intent leave images and the count
        // as they were.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            // select_result is the key the picked list is read under; a missing extra gives null,
            // which the next line guards against.
            ArrayList<Image> picked = data.getParcelableArrayListExtra("select_result");
            if (picked != null) images.addAll(picked);
            updateCount();
        }
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK is set before super.finishWithResult so the result is in place when the base
        // class ends the screen.
        setResult(RESULT_OK);
        super.finishWithResult();
    }
}
