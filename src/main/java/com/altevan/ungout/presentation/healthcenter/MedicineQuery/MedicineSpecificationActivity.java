/*
 * Shows a drug's instructions screen from a DrugInfomation passed as JSON in the launching Intent.
 * onCreate parses it, keeps the drug id, image URL and common name, collects caution badges and
 * the description list, and initHeader builds a header view above a scrolling list of description
 * entries. The toolbar share icon opens a share board listing WEIXIN, WEIXIN_CIRCLE, QQ and a copy
 * button. The board callback either copies the drug's share URL to the clipboard or shares a web
 * card through the Umeng share API. onActivityResult and onDestroy forward to UMShareAPI so the
 * share flow can finish and release its resources.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.DrugInfomation;
import com.altevan.ungout.model.entity.healthcenter.MedicineSpecificationHeader;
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

import java.util.ArrayList;
import java.util.List;

public class MedicineSpecificationActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_medicine_specification)
    RecyclerView mRecyclerView;

    /**
     * These keys are shared by newIntent and onCreate. EXTRA_DATA holds the drug as JSON, and
     * EXTRA_IMG holds an image URL that may be null.
     */
    public static String EXTRA_DATA = "data";
    public static String EXTRA_IMG = "img";
    private String drugId;
    private String imageUrl;
    private String drugCommonName;

    private DrugInfomation drugInfomation;
    /**
     * Filled in onCreate before initHeader hands it to HeaderAdapter for the two-column badge
     * grid.
     */
    private List<MedicineSpecificationHeader> headers = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the parsed drug, and each entry becomes one
     * title-and-text row.
     */
    private List<DrugInfomation.DrugMoreInformationBean.DrugDescriptionBean> descriptions = new ArrayList<>();

    /**
     * Use this to launch the screen. extraData must be the JSON form of a DrugInfomation, because
     * onCreate parses it back with Gson and reads nested fields from it at once.
     */
    public static Intent newIntent(Context packageContext, String extraData, String extraImg) {
        Intent intent = new Intent(packageContext, MedicineSpecificationActivity.class);
        intent.putExtra(EXTRA_DATA, extraData);
        intent.putExtra(EXTRA_IMG, extraImg);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_specification);
        ButterKnife.bind(this);
        initToolbar();
        // Logged on every onCreate, so a configuration change that recreates the activity logs the
        // event again.
        MobclickAgent.onEvent(getApplicationContext(), "HealthDrugsearchProductdetailsClickInstructions");

        String extraData = getIntent().getStringExtra(EXTRA_DATA);
        // The JSON must contain drug_more_information with a drug_name inside it, because the
        // following lines read through both objects.
        drugInfomation = new Gson().fromJson(extraData, DrugInfomation.class);
        drugId = drugInfomation.getDrug_id();
        imageUrl = getIntent().getStringExtra(EXTRA_IMG);
        drugCommonName = drugInfomation.getDrug_more_information().getDrug_name().getCommon_name();

        descriptions = drugInfomation.getDrug_more_information().getDrug_description();
        //肝损伤
        if (drugInfomation.isLiver_injury()) {
            // Each flag that is true adds one badge, in the fixed order liver, kidney, gastric,
            // cardiovascular, and every badge uses the same caution text. For example, liver and
            // cardiovascular set gives two badges, which fill one row of the two-column grid.
            headers.add(new MedicineSpecificationHeader(R.mipmap.icon_gan, "肝损伤", "慎用"));
        }
        //肾损伤
        if (drugInfomation.isKidney_injury()) {
            headers.add(new MedicineSpecificationHeader(R.mipmap.icon_shen, "肾损伤", "慎用"));
        }
        //肠胃功能损伤
        if (drugInfomation.isIntestinal_gastric_injury()) {
            headers.add(new MedicineSpecificationHeader(R.mipmap.icon_changwei, "肠胃功能损伤", "慎用"));
        }
        //心血管损伤
        if (drugInfomation.isCardiovascular_injury()) {
            headers.add(new MedicineSpecificationHeader(R.mipmap.icon_xinxueguan, "心血功能损伤", "慎用"));
        }

        // Must run after the badge list is complete. The grid's adapter is created from headers
        // inside initHeader, and nothing afterwards notifies it of changes.
        initHeader();
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen.
                MedicineSpecificationActivity.this.finish();
            }
        });
        // The title and share icon are views inside the toolbar's layout, so they are looked up by
        // id here rather than bound with ButterKnife.
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        ImageView ivShare = (ImageView) mToolbar.findViewById(R.id.toolbar_right_pic);
        ivShare.setImageResource(R.drawable.icon_tab_share);
        tvTitle.setText(R.string.MedicineIndication);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getApplicationContext(), "HealthDrugsearchProductInstructionsClickShare");
                showShareBoard();
            }
        });
    }

    private void initHeader() {
        // Inflated with no parent so it can be handed to the adapter as a header. With a null
        // root, the layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.medicine_specification_item_header, null);
        TextView tvMedicineName = (TextView) view.findViewById(R.id.tv_medicine_name);//药品名称
        TextView tvMedicineForm = (TextView) view.findViewById(R.id.tv_medicine_form);//剂型
        TextView tvMedicineCompany = (TextView) view.findViewById(R.id.tv_medicine_company);//生产企业

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_specification_header);//肝损伤、心血管 etc.

        TextView tvContentName = (TextView) view.findViewById(R.id.tv_medicine_specification_name);
        TextView tvMedicineName2 = (TextView) view.findViewById(R.id.tv_medicine_specification_content);//商品名
        TextView tvContent = (TextView) view.findViewById(R.id.tv_medicine_specification_contents);//通用名

        tvMedicineName.setText(drugInfomation.getName());
        // The form label from the string resource is joined directly to the form value, with no
        // separator added.
        tvMedicineForm.setText(getString(R.string.medicineForm) + drugInfomation.getForm());
        tvMedicineCompany.setText(drugInfomation.getCompany_name());

        tvMedicineName2.setText("商品名：" + drugInfomation.getDrug_more_information().getDrug_name().getName());
        tvContent.setText("通用名：" + drugInfomation.getDrug_more_information().getDrug_name().getCommon_name());

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        HeaderAdapter mAdapter1 = new HeaderAdapter(headers);
        recyclerView.setAdapter(mAdapter1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DescriptionAdapter mAdapter = new DescriptionAdapter(descriptions);
        // Adding the header to the description adapter makes it scroll as the first item of the
        // one outer list rather than stay fixed above it.
        mAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each description entry shows its title wrapped in 【】 brackets, with its text in the second
     * view.
     */
    class DescriptionAdapter extends BaseQuickAdapter<DrugInfomation.DrugMoreInformationBean.DrugDescriptionBean, BaseViewHolder> {
        public DescriptionAdapter(@Nullable List<DrugInfomation.DrugMoreInformationBean.DrugDescriptionBean> data) {
            super(R.layout.medicine_specification_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrugInfomation.DrugMoreInformationBean.DrugDescriptionBean item) {
            helper.setText(R.id.tv_medicine_specification_name, "【" + item.getTitle() + "】")
                    .setText(R.id.tv_medicine_specification_content, item.getData());
        }
    }

    /**
     * Each badge shows its name, its caution text and its icon resource.
     */
    class HeaderAdapter extends BaseQuickAdapter<MedicineSpecificationHeader, BaseViewHolder> {
        public HeaderAdapter(@Nullable List<MedicineSpecificationHeader> data) {
            super(R.layout.medicine_specification_item_header_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicineSpecificationHeader item) {
            helper.setText(R.id.tv_medicine_gan_name, item.getName())
                    .setText(R.id.tv_medicine_gan_content, item.getContent())
                    .setImageResource(R.id.iv_gan, item.getImage());
        }
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA channel) {
            // The copy button added in showShareBoard arrives with a null channel, so it is told
            // apart by its keyword. A null channel with any other keyword does nothing.
            if (channel == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the share URL with drugId filled in, which is the same
                    // link the platform branch shares.
                    cm.setPrimaryClip(ClipData.newPlainText("url",
                            String.format("http://www.drug-share.example/drug/share/%s", drugId)));
                    k.d(getString(R.string.share_copy_success));
                }
            } else {
                UMImage image0 = new UMImage(MedicineSpecificationActivity.this, R.drawable.logo_share);
                // Falls back to the bundled logo drawable when no image URL was passed, so the
                // card always has a thumbnail.
                UMImage image = imageUrl != null ? new UMImage(MedicineSpecificationActivity.this, imageUrl) : image0;
                String urlString = String.format("http://www.drug-share.example/drug/share/%s", drugId);
                UMWeb web = new UMWeb(urlString);
                // The title is the common name read in onCreate, followed by a fixed phrase.
                web.setTitle(drugCommonName + "原来在这里最便宜！");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_label_medicine));//描述
                new ShareAction(MedicineSpecificationActivity.this)
                        .setPlatform(channel)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        //分享失败的时候使用；
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only errors from WEIXIN, WEIXIN_CIRCLE, QQ and QZONE reach k.e, each pair with its
            // own string. Errors from any other platform produce nothing.
            if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE))
                k.e(getString(R.string.auth_no_weixin));
            else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE))
                k.e(getString(R.string.auth_no_qq));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    //分享面板
    private void showShareBoard() {
        // The board lists three platforms plus one custom button, and its keyword share_copy is
        // what shareBoardListener checks.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy",
                        "share_copy",
                        "share_copy",
                        "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK receive the response for a share started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets UMShareAPI free what it holds for this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
