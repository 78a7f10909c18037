/*
 * Hosts InspectionFragment under a toolbar with an upload button. A click logs a MobclickAgent
 * event and makes a call that passes REQUEST_PICK_IMAGE. onActivityResult takes the first Image
 * from the select_result extra and stores it as a Gson-serialised InspectionSave in shared
 * preferences. It then calls the fragment's upload, which starts the upload and reloads the list.
 */
package com.altevan.ungout.presentation.inspection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的检查单：上传检查单图片，查看已上传的检查单
 */
public class InspectionListActivity extends BaseActivity<Object> {
    /**
     * onActivityResult ignores any result whose request code differs from this one.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Set in initViews; onActivityResult calls upload on it.
     */
    private InspectionFragment fragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, InspectionListActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_inspection_list, null, false);
    }

    /**
     * Left empty, so this activity sets up no component of its own.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_inspection_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.inspection_label);

        // Reuses a fragment the FragmentManager has already restored, so a recreated activity does
        // not add a second copy.
        fragment = (InspectionFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout_inspection_list);
        if (fragment == null) {
            fragment = new InspectionFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout_inspection_list, fragment).commit();
        }

        findViewById(R.id.textview_inspection_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(InspectionListActivity.this, "HealthcheckupclickSubmit");
                // The request code and the 1 passed here are the values onActivityResult relies
                // on.
                com.donkingliang.imageselector.d.b_2.a(InspectionListActivity.this, REQUEST_PICK_IMAGE, true, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a missing Intent are all ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
        // With no images, nothing is stored and no upload starts.
        if (images == null || images.isEmpty()) {
            return;
        }
        // 先保存待上传的图片，列表再读出来上传（与 SharedPrefsUtil.saveObject 同样的格式，这里同步写入）
        getSharedPreferences(SharedPrefsUtil.CacheKeys.APP_DATA, MODE_PRIVATE).edit()
                .putString(SharedPrefsUtil.PreferenceKeys.INSPECTION, new Gson().toJson(new InspectionSave(images.get(0).getPath(), 0)))
                .commit();
        // Because commit() writes before it returns, the stored InspectionSave is already in place
        // when upload() runs. Only the first image's path is saved.
        fragment.upload();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this activity and returns true to mark it handled.
        finish();
        return true;
    }
}
