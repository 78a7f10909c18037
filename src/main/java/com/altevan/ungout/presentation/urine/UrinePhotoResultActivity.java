/*
 * Shows a photo just taken of a urine paper and lets the user either retake it or upload it. The
 * image path arrives as an intent extra set by newIntent and is displayed when
 * setupActivityComponent runs. ButterKnife wires the redo and upload handlers to two text views.
 * Uploading saves a UrinePaper holding that path to shared preferences, opens UrineResultActivity,
 * and finishes this screen with RESULT_OK.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UrinePhotoResultActivity extends UrineBaseActivity {
    private static final String PATH_EXTRA = "path";
    private static final String WIDTH_EXTRA = "width";
    private static final String HEIGHT_EXTRA = "height";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.imageview_urine_photo_result) ImageView mImageView;

    private String imagePath;

    public static Intent newIntent(Context context, String path, int width, int height) {
        Intent intent = new Intent(context, UrinePhotoResultActivity.class);
        intent.putExtra(PATH_EXTRA, path);
        intent.putExtra(WIDTH_EXTRA, width);
        intent.putExtra(HEIGHT_EXTRA, height);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setSupportActionBar(mToolbar);
        // setSupportActionBar must run first, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_paper_photo));

        imagePath  = getIntent().getStringExtra(PATH_EXTRA);
        getIntent().getIntExtra(WIDTH_EXTRA, 0);
        getIntent().getIntExtra(HEIGHT_EXTRA, 0);

        // Uri.parse throws on a null path, so starting this activity without the path extra fails
        // at this line.
        mImageView.setImageURI(Uri.parse(imagePath));
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_photo_result, null, false);
    }

    @Override
    public void showTestItems(List<UrineTestItem> result, boolean isUpload) {
        //不做任何动作
    }

    @OnClick(R.id.textview_urine_photo_redo)
    public void redo() {
        MobclickAgent.onEvent(this, "QUTPPclickRemake");
        finish();
    }

    @OnClick(R.id.textview_urine_photo_upload)
    public void upload() {
        MobclickAgent.onEvent(this, "QUTPPclickUpload");
        // The paper is saved under the app_data store and the urine_paper key, with 0 as its
        // second value, before the result screen is started.
        SharedPrefsUtil.saveObject(this, "app_data", "urine_paper", new UrinePaper(imagePath, 0));
        startActivity(UrineResultActivity.newIntent(this, 0));
        // RESULT_OK tells a caller that started this screen for a result that the photo was
        // uploaded. redo finishes without setting a result, so the caller can tell the two apart.
        setResult(RESULT_OK);
        finish(); //结束自己
    }
}
