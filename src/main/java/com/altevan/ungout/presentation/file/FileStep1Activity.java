/*
 * First step of creating a health record. The user picks self or a family member, and the choice
 * is written to a Patient that is passed as JSON to FileStep2Activity. Each option swaps the two
 * images to show which one is selected and enables the next button. A RESULT_OK from step two is
 * passed back to this activity's caller and closes it. The direct-entry link skips the flow and
 * opens FileIndexActivity.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;
import com.umeng.analytics.MobclickAgent;

/**
 * 健康档案-选择本人 or 非本人页面
 */
public class FileStep1Activity extends FileBaseActivity {

    /**
     * Request code for the step-two launch. onActivityResult checks only resultCode, not this
     * code.
     */
    public static final int REQUEST_CODE_STEP2 = 1;
    /**
     * Relationship codes written to Patient: "0" for the self option and "1" for the family
     * option.
     */
    private static final String RELATIONSHIP_SELF = "0";
    private static final String RELATIONSHIP_FAMILY = "1";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.imageview_file_step1_self)
    ImageView mImageSelf;

    @BindView(R.id.imageview_file_step1_relationship)
    ImageView mImageRelationship;

    @BindView(R.id.button_file_step1_next)
    AppCompatButton mButtonNext;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FileStep1Activity.class);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar();

        MobclickAgent.onEvent(this, "goJiankangYindao");
        // A fresh Patient on each creation. The option handlers only set its relationship before
        // onNext serializes it.
        patient = new Patient();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_file_step1,
                null, false);
    }

    @OnClick(R.id.imageview_file_step1_self)
    public void onSelfClick() {
        // A later tap on the other option overwrites this relationship and swaps both images back.
        patient.setRelationship(RELATIONSHIP_SELF);
        mImageSelf.setImageResource(R.drawable.health_myself_s);
        mImageRelationship.setImageResource(R.drawable.health_myjiashu);
        mButtonNext.setEnabled(true);
    }

    @OnClick(R.id.imageview_file_step1_relationship)
    public void onRelationshipClick() {
        patient.setRelationship(RELATIONSHIP_FAMILY);
        mImageSelf.setImageResource(R.drawable.health_myself);
        mImageRelationship.setImageResource(R.drawable.health_myjiashu_s);
        mButtonNext.setEnabled(true);
    }

    @OnClick(R.id.button_file_step1_next)
    public void onNext() {
        MobclickAgent.onEvent(this, "checkJiankangRelation");
        // Launched for a result, so a finished step two can close this screen too.
        startActivityForResult(FileStep2Activity.createIntent(this, gson.toJson(patient)), REQUEST_CODE_STEP2);
    }

    @OnClick(R.id.textview_file_step1_enter)
    public void enterDirect() {
        // finish runs after the index is started, so back does not return to this step.
        startActivity(FileIndexActivity.createIntent(FileStep1Activity.this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, keeps this screen open for another choice.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow finishes the screen, and the title is fixed text rather than an extra.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        textView.setText("个人资料");
    }
}
