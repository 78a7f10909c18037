/*
 * Shows one gout self-check result and lets the user share a link to the self-test. newIntent
 * packs the result as a JSON string. onCreate parses it back into an InspectionResult and picks
 * the texts, icon and text color from its return status. The toolbar's right image opens a share
 * board with three platforms plus a copy-link button; shareBoardListener either copies the link or
 * starts a web share that reports to shareListener. onActivityResult and onDestroy hand off to
 * UMShareAPI.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.google.gson.Gson;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class InspectionResultActivity extends AppCompatActivity {

    @BindView(R.id.iv_inspection_result)
    ImageView mImageView;
    @BindView(R.id.tv_inspection_result_probability)
    TextView tvProbabilty;
    @BindView(R.id.tv_inspection_result_suggest)
    TextView tvSuggetst;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_health_good)
    LinearLayout linearLayout;
    @BindView(R.id.tv_inspection_probability_title)
    TextView tvProbabilityTitle;
    @BindView(R.id.tv_inspection_result_need_todo)
    TextView tvNeedTodo;
    @BindView(R.id.tv_inspection_result_explain)
    TextView tvExplain;

    /**
     * Set in onCreate from the Intent extra and read only there.
     */
    private InspectionResult result;

    /**
     * Extra key used by both newIntent and onCreate, so the writer and the reader always agree.
     */
    private static String dataKey = "data";

    @OnClick({R.id.btn_sure, R.id.tv_inspection_restart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                MobclickAgent.onEvent(getApplicationContext(), "HealthGoutTestClickIknow");
                finish();
                break;
            case R.id.tv_inspection_restart:
                MobclickAgent.onEvent(getApplicationContext(), "HealthGoutTestClickRestart");
                Intent intent = new Intent(getApplicationContext(), GoutSelfInspectionActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Expects JSON that Gson can map to InspectionResult, like the string built in
     * showInspectionResult of the questionnaire screen.
     */
    public static Intent newIntent(Context context, String dataJson) {
        Intent intent = new Intent(context, InspectionResultActivity.class);
        intent.putExtra(dataKey, dataJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_result);
        ButterKnife.bind(this);

        setupToolbar();

        String dataJson = getIntent().getStringExtra(dataKey);

        result = new Gson().fromJson(dataJson, InspectionResult.class);

        // Status "4" hides the suggestion view and shows a block with a different title plus three
        // texts: period, need_todo and instructions. Every other status shows the probability and
        // puts the instructions in the suggestion view.
        if (result.getReturnstatus().equals("4")) {
            tvSuggetst.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            tvProbabilityTitle.setText("您现在处于");
            tvProbabilty.setText(result.getPeriod());
            tvNeedTodo.setText(result.getNeed_todo());
            tvExplain.setText(result.getInstructions());

        } else {
            tvProbabilty.setText(result.getProbability());
            tvSuggetst.setText(result.getInstructions());

        }
        // The icon and the probability text color depend only on the status. Statuses 0 and 7
        // share one pair, 2 and 6 another, and 1, 3 and 5 a third; 4 has its own. Any unlisted
        // status keeps the layout's defaults.
        switch (result.getReturnstatus()) {
            case "0":
                mImageView.setImageResource(R.mipmap.icon_jixingqi);
                tvProbabilty.setTextColor(Color.parseColor("#E46969"));
                break;
            case "1":
                mImageView.setImageResource(R.mipmap.icon_gaoniaosuan);
                tvProbabilty.setTextColor(Color.parseColor("#4A90E2"));
                break;
            case "2":
                mImageView.setImageResource(R.mipmap.icon_manxing);
                tvProbabilty.setTextColor(Color.parseColor("#F5A623"));
                break;
            case "3":
                mImageView.setImageResource(R.mipmap.icon_gaoniaosuan);
                tvProbabilty.setTextColor(Color.parseColor("#4A90E2"));
                break;
            case "4":
                mImageView.setImageResource(R.mipmap.icon_jiankang);
                tvProbabilty.setTextColor(Color.parseColor("#5BB078"));
                break;
            case "5":
                mImageView.setImageResource(R.mipmap.icon_gaoniaosuan);
                tvProbabilty.setTextColor(Color.parseColor("#4A90E2"));
                break;
            case "6":
                mImageView.setImageResource(R.mipmap.icon_manxing);
                tvProbabilty.setTextColor(Color.parseColor("#F5A623"));
                break;
            case "7":
                mImageView.setImageResource(R.mipmap.icon_jixingqi);
                tvProbabilty.setTextColor(Color.parseColor("#E46969"));
                break;
        }
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        // This toolbar image is the share trigger. It is looked up inside the toolbar rather than
        // bound like the fields above.
        ImageView mPicView = (ImageView) mToolbar.findViewById(R.id.toolbar_right_pic);

        mPicView.setImageResource(R.drawable.btn_share_pic_selector);

        mPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBoard();
            }
        });

        tvTitle.setText("痛风自检结果");

    }

    /**
     * Only errors are handled. For WEIXIN and WEIXIN_CIRCLE one string resource is passed to k.e,
     * and for QQ and QZONE another. Start, result and cancel do nothing, and neither do errors
     * from other platforms.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                k.e(getString(R.string.auth_no_weixin));
            } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Lists three share platforms and adds a custom button whose keyword is "share_copy".
     * shareBoardListener compares against that keyword to spot the copy action.
     */
    private void showShareBoard() {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ
                )
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The copy button is told apart from platform buttons by a null share_media and then
            // by its keyword. Only "share_copy" is acted on.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String url = "https://www.selftest-share.example/userselftest/share";
                    ClipData d = ClipData.newPlainText("url", url);
                    // The link goes on the clipboard as plain text labelled "url", and then a
                    // success string is passed to k.d.
                    c.setPrimaryClip(d);
                    k.d(getString(R.string.share_copy_success));
                }

            } else {
                // Platform buttons share a web page with the same link as the copy button, a fixed
                // title and description, and a logo thumbnail. Callbacks go to shareListener.
                UMImage image = new UMImage(InspectionResultActivity.this, R.drawable.logo_share);
                UMWeb web = new UMWeb("https://www.selftest-share.example/userselftest/share");
                web.setTitle("快来测测你的痛风风险～");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("健康小站痛风自测");//描述
                new ShareAction(InspectionResultActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can complete share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

}
