/*
 * Shows a paged, refreshable list of store prices and offers for one medicine, chosen by the id
 * passed in the intent, and lets the user share or copy a link for it. Pull-to-refresh requests
 * page 1 and replaces the list. Scrolling to the end requests the next page and appends to it.
 * Both requests go through the presenter and come back in showMedicineDiscounts or
 * showQuestionIndex. The enabled state of the swipe layout doubles as a shared flag that tells
 * those callbacks whether a load-more request was running. discountList is the same list object
 * the adapter displays, so it is changed in place and then the adapter is notified.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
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

public class MedicineDiscountsListActivity extends HealthCenterBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.srl_medicine_discounts) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_medicine_discounts) RecyclerView mRecyclerView;
    @BindView(R.id.view_net_error) LinearLayout llNetError;
    /**
     * Intent extra keys used both by createIntent and by initData when reading the extras back.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_IMG = "img";
    private String medicineId,medicineTitle,shareImageUrl;
    private TextView titleView;
    /**
     * Page counter starting at 1. onRefresh resets it and onLoadMoreRequested advances it.
     */
    private int pageIndex = 1;
    private String pageSize = "15";
    private MedicineDiscountAdapter adapter;
    /**
     * Makes initData read the extras and fire the first refresh only once, however often initData
     * is called.
     */
    private boolean firstLoad = true;
    /**
     * Handed to the adapter in setupRecyclerView and never replaced, so refreshes clear and refill
     * this same list.
     */
    private List<MedicineDiscounts.DrugPriceListBean> discountList = new ArrayList<>();

    public static Intent createIntent(Context context, String medicineId, String title, String imgUrl){
        Intent intent = new Intent(context,MedicineDiscountsListActivity.class);
        intent.putExtra(EXTRA_ID,medicineId);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_IMG,imgUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_medicine_discounts_list,null,false);
    }

    @Override
    protected void initData() {
        if(firstLoad) {
            MobclickAgent.onEvent(getApplicationContext(),"HealthDrugsearchProductdetailsClickmoreStoreprice");
            medicineId = getIntent().getStringExtra(EXTRA_ID);
            medicineTitle = getIntent().getStringExtra(EXTRA_TITLE);
            shareImageUrl = getIntent().getStringExtra(EXTRA_IMG);
            // titleView is set in setupToolbar, which therefore has to run before this line.
            titleView.setText(medicineTitle);
            onRefresh();
            firstLoad = false;
        }
        super.initData();
    }

    @Override
    public void showMedicineDiscounts(MedicineDiscounts medicineDiscounts, boolean tag) {
        llNetError.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // Both controls are re-enabled on every success, undoing whichever one the starting
        // request disabled.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        if(tag) {
            discountList.clear();
            discountList.addAll(medicineDiscounts.getDrug_price_list());
            // On a refresh only the last-page case is signalled; otherwise load-more stays enabled
            // so the next scroll to the end asks for page 2.
            if (medicineDiscounts.getDrug_page().isLastPage()) {
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        } else {
            discountList.addAll(medicineDiscounts.getDrug_price_list());
            if(medicineDiscounts.getDrug_page().isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setEnabled(true);
            adapter.setEnableLoadMore(true);
        }
        super.showMedicineDiscounts(medicineDiscounts, tag);
    }

    @Override
    public void showQuestionIndex(int index) {
        // Refresh is only disabled while a load-more request runs, so this failure belongs to it.
        if(!mSwipeRefreshLayout.isEnabled()) {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        // Only index 1 swaps the list for the network-error view; other values leave the list as
        // it is.
        if(index == 1) {
            llNetError.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        super.showQuestionIndex(index);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads so that a scroll to the end cannot request
        // page 2 of stale data. Both result callbacks turn it back on.
        pageIndex = 1;
        mPresenter.loadMedicineDiscounts(medicineId,pageIndex,pageSize,true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex moves forward before the response arrives and is moved back in showQuestionIndex
        // if the request fails, so a retry via load-more asks for the same page again.
        pageIndex +=1;
        mPresenter.loadMedicineDiscounts(medicineId,pageIndex,pageSize,false);
        // Disabling refresh during a load-more blocks a concurrent refresh and marks the request
        // in flight for showQuestionIndex.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void showLoading() {
        // Ties the presenter's loading state to the swipe spinner, so a programmatic refresh such
        // as the first load also shows it.
        mSwipeRefreshLayout.setRefreshing(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        super.hideLoading();
    }

    @OnClick(R.id.view_net_error)
    public void onRetry() {
        // With no network the refresh is skipped and the error view stays, so a tap cannot send a
        // request that would certainly fail.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            k.e("网络异常，请检查网络后重试！");
        } else {
            onRefresh();
        }
    }

    private void setupToolbar(){
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field because initData sets the medicine title on it later.
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        ImageView rightPic = (ImageView) mToolbar.findViewById(R.id.toolbar_right_pic);
        rightPic.setImageResource(R.drawable.btn_share_pic_selector);
        rightPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(),"HealthDrugsearchStorepriceClickShare");
                showShareBoard();
            }
        });
    }

    private void setupRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#00CE9A"),
                Color.parseColor("#00CE9A"));
        adapter = new MedicineDiscountAdapter(discountList);
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only errors are acted on: a WEIXIN or WEIXIN_CIRCLE failure and a QQ or QZONE failure each
     * show their own string resource, and any other platform's error is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if(share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                k.e(getString(R.string.auth_no_weixin));
            } else if(share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform means a custom board button was tapped. Only the one with the
            // share_copy keyword is handled, and it copies the share link built from medicineId.
            if(share_media == null) {
                if(snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("url", String.format("http://www.app.example/drug/share/%s", medicineId));
                    cm.setPrimaryClip(mClipData);
                    k.d(getString(R.string.share_copy_success));
                }
            } else {
                // Uses the bundled logo as the thumbnail unless an image URL came with the intent.
                UMImage image = new UMImage(MedicineDiscountsListActivity.this, R.drawable.logo_share);
                if(shareImageUrl != null) {
                    image = new UMImage(MedicineDiscountsListActivity.this,shareImageUrl);
                }
                UMWeb web = new UMWeb(String.format("http://www.app.example/drug/share/%s",medicineId));
                web.setTitle(medicineTitle + "原来在这里最便宜！");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_label_medicine));//描述
                new ShareAction(MedicineDiscountsListActivity.this).setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
            }

        }
    };

    private void showShareBoard() {
        // The custom button's keyword must match the share_copy check in shareBoardListener, or
        // tapping it does nothing.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API so that a share completed in another app can
        // reach shareListener.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share API's resources for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * An inner, non-static class, because its bind code uses the activity's context and
     * startActivity.
     */
    class MedicineDiscountAdapter extends BaseQuickAdapter<MedicineDiscounts.DrugPriceListBean,BaseViewHolder> {

        public MedicineDiscountAdapter(@Nullable List<MedicineDiscounts.DrugPriceListBean> data) {
            super(R.layout.medicine_info_mid_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MedicineDiscounts.DrugPriceListBean item) {
            // The price text is prefixed with a yen sign, and the creation time is formatted by
            // DateUtils.formatDayLabel.
            helper.setText(R.id.tv_medicine_info_title, item.getProduct_name())
                .setText(R.id.tv_medicine_info_discounts,item.getCoupon())
                .setText(R.id.tv_medicine_info_price,"¥" + item.getProduct_price())
                .setText(R.id.tv_medicine_info_time, DateUtils.formatDayLabel(item.getCreate_time()));
            // If the image fails to load, the def_bbs2 drawable is shown in its place.
            Glide.with(getApplicationContext())
                    .load(item.getMall_img_url())
                    .error(R.drawable.def_bbs2)
                    .crossFade()
                    .into((ImageView)helper.getView(R.id.iv_medicine_info));
            // A click listener is set on every bind, replacing the one from the row's previous
            // item, so a click always opens the URL of the item now shown.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getApplicationContext(),"HealthDrugsearchStorepriceClickproducturl");
                    startActivity(CommonWebActivity.createIntent(getApplicationContext(),item.getUrl()));
                }
            });
        }
    }

}
