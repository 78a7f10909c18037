/*
 * Shows the detail screen for one food, chosen by the id passed in the launching intent, and lets
 * the user share the food's page or copy its link. setupActivityComponent injects the adapter and
 * its item binders, registers one binder per item class and gives the adapter the items list.
 * loadData then asks the presenter for the detail. showDetail takes the first element as the
 * header, fills the toolbar title, image and level label from it, and appends the remaining
 * elements as grid rows. The toolbar share action and the share row's button both open the same
 * share board. Its callback either copies the page link or shares a web card built from the
 * header, and a completed share calls the presenter's addShareScore.
 */
package com.altevan.ungout.presentation.purine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.component.PurineComponentImpl;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.module.PurineModule;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.purine.Collocation;
import com.altevan.ungout.model.entity.purine.PurineContent;
import com.altevan.ungout.model.entity.purine.PurineEat;
import com.altevan.ungout.model.entity.purine.PurineFactor;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.entity.purine.PurineShare;
import com.altevan.ungout.model.entity.purine.PurineTag;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.jess.arms.widget.imageloader.ImageLoader;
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

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public class PurineActivity extends BaseActivity<PurinePresenter>
        implements PurineContract.PurineView {

    /**
     * Purine levels as returned by header.getLevel(). In updateHeader they pick the label's text
     * and background, and in the share callback they pick the share title format; any other value
     * changes neither.
     */
    private static final int LOW_LEVEL = 0;
    private static final int MEDIUM_LEVEL = 1;
    private static final int HIGH_LEVEL = 2;

    @Inject
    ImageLoader imageLoader;
    @BindView(R.id.toolbar_purine)
    Toolbar mToolbar;
    @BindView(R.id.imageView_purine)
    ImageView mImageView;
    @BindView(R.id.textView_purine_label)
    TextView mTextViewLabel;
    @BindView(R.id.recyclerview_purine)
    RecyclerView mRecyclerView;
    @Inject
    MultiTypeAdapter adapter;
    @Inject
    LabelViewProvider labelViewProvider;
    @Inject
    PurineBynameViewProvider bynameViewProvider;
    @Inject
    PurineFactorViewProvider factorViewProvider;
    @Inject
    PurineContentViewProvider contentViewProvider;
    @Inject
    PurineRecipeViewProvider recipeViewProvider;
    @Inject
    PurineEatViewProvider eatViewProvider;
    @Inject
    PurineCollocationViewProvider collocationViewProvider;
    @Inject
    PurineShareViewProvider shareViewProvider;
    /**
     * Intent extra key; newIntent stores the food id under it and setupActivityComponent reads it
     * back into purineId.
     */
    private static final String EXTRA_ID = "id";
    private String purineId;
    /**
     * Set from the first element passed to showDetail and null until then, which is why
     * updateHeader and the share callback both check it before use.
     */
    private PurineHeader header;
    /**
     * The same list is handed to the adapter and read by the span lookup by position, so rows and
     * span sizes always refer to one list; showDetail only appends to it.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Grid width in spans: a factor cell takes one span, so three factors share a row, and every
     * other item takes all three.
     */
    private static final int COLUMN_COUNT = 3;

    /**
     * Builds the intent that opens this screen for one food id; that id later drives both the
     * detail request and the shared link.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, PurineActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection has to come first, because the adapter and every binder registered below are
        // injected fields.
        PurineComponentImpl.builder()
                .purineModule(new PurineModule(this, this))
                .initialize(appComponent)
                .build()
                .inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title starts empty and is replaced by the food's title once updateHeader runs.
        getSupportActionBar().setTitle("");

        MobclickAgent.onEvent(this, "goFoodDetails");

        // 设置沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // With no extra this is null, and String.format then writes the text null into the shared
        // and copied link.
        purineId = getIntent().getStringExtra(EXTRA_ID);
        // One binder per item class, so each element of items is drawn by the binder registered
        // for its class, e.g. a Recipe by recipeViewProvider.
        adapter.register(Label.class, labelViewProvider);
        adapter.register(PurineTag.class, bynameViewProvider);
        adapter.register(PurineContent.class, contentViewProvider);
        adapter.register(PurineFactor.class, factorViewProvider);
        adapter.register(Recipe.class, recipeViewProvider);
        adapter.register(PurineEat.class, eatViewProvider);
        adapter.register(Collocation.class, collocationViewProvider);
        adapter.register(PurineShare.class, shareViewProvider);
        // The share row's button opens the same board as the toolbar action, but logs its own
        // analytics event.
        shareViewProvider.setClickListener(shareClickListener);
        adapter.setItems(items);
        initRecyclerView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share action is handled here; every other item, home-up included, goes to the
        // superclass, and its return value is passed on.
        boolean consume = true;

        switch (item.getItemId()) {
            case R.id.action_share:
                MobclickAgent.onEvent(this, "clickFoodShareButton");
                showShareBoard();
                break;
            default:
                consume = super.onOptionsItemSelected(item);
        }
        return consume;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_purine, null, false);
        return view;
    }

    private void initRecyclerView() {
        final GridLayoutManager manager = new GridLayoutManager(this, COLUMN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Looks up the span size from items at the given position, e.g. a PurineFactor
                // returns 1 of the 3 columns, while a Label, Recipe or any other item returns 3
                // and fills the row.
                Object item = items.get(position);
                if (item instanceof PurineFactor) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        com.jess.arms.d.k.a(mRecyclerView, manager);
        mRecyclerView.setAdapter(adapter);
    }

    private void updateHeader() {
        // Nothing can be shown before showDetail has stored a header.
        if (header == null) return;

        getSupportActionBar().setTitle(header.getTitle());
        // The placeholder drawable stays until the image loads; dontAnimate swaps it in without a
        // fade.
        Glide.with(this).load(header.getImgUrl())
                .placeholder(R.drawable.def_bbs2)
                .centerCrop()
                .dontAnimate()
                .into(mImageView);

        // Levels 0, 1 and 2 each set their own text and background; any other level leaves the
        // label as it was.
        switch (header.getLevel()) {
            case LOW_LEVEL:
                mTextViewLabel.setText(getString(R.string.purine_low));
                mTextViewLabel.setBackgroundResource(R.drawable.bg_purine_low);
                break;
            case MEDIUM_LEVEL:
                mTextViewLabel.setText(getString(R.string.purine_medium));
                mTextViewLabel.setBackgroundResource(R.drawable.bg_purine_medium);
                break;
            case HIGH_LEVEL:
                mTextViewLabel.setText(getString(R.string.purine_high));
                mTextViewLabel.setBackgroundResource(R.drawable.bg_purine_high);
                break;
            default:
        }
    }

    @Override
    protected void loadData() {
        // The id is the one read from the launching intent in setupActivityComponent.
        mPresenter.requestPurineDetail(purineId);
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    @Override
    public void showLoadingMore() {

    }

    @Override
    public void hideLoadingMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDetail(List<Object> items) {
        // The first element has to be the PurineHeader: an empty list fails on get(0), and any
        // other first type fails on the cast.
        header = (PurineHeader) items.get(0);
        // Level 2 is HIGH_LEVEL, so factor cells are highlighted only for high-purine foods.
        factorViewProvider.setHighlightPurine(header.getLevel() == 2);
        updateHeader();
        // The header is removed so it is not added as a row; this changes the list the caller
        // passed in.
        items.remove(0);
        // New rows are appended, so a second call adds its rows after those of the first call.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRetryView(boolean show) {

    }

    @Override
    public void showFruits(List<Fruit> fruits, int pageSize, boolean hasMoreFruits, boolean hasMoreTodayFruits) {

    }

    @Override
    public void showBanners(List<Banner> banners) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void showError() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(PurineActivity.this, "clickbottomFoodShareButton");
            showShareBoard();
        }
    };

    /**
     * The board lists three platforms plus one custom button with the keyword share_copy, and
     * every choice goes to shareBoardListener.
     */
    private void showShareBoard() {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA
                        .QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform means the custom copy button was pressed; the link copied is the
            // food's page, the same one the platforms share, built from purineId.
            if (share_media == null) {
                // Only the share_copy keyword is handled; a custom button with any other keyword
                // does nothing.
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    // 获得剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clipData = ClipData.newPlainText("url", String
                            .format("http://www.share-host.example/fruit/view/%s.html", purineId));
                    // 把数据集设置（复制）到剪贴板
                    cmb.setPrimaryClip(clipData);
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }
            } else {

                // header is read when the user taps, so a share made before showDetail runs uses
                // the bundled logo and an empty title.
                UMImage image;
                if (header != null) {
                    image = new UMImage(PurineActivity.this, header.getImgUrl());
                } else {
                    image = new UMImage(PurineActivity.this, R.drawable.logo_share);
                }
                // The title stays empty with no header or with a level outside 0 to 2; otherwise
                // the level's format string gets the food title and the purine value in that
                // order.
                String title = "";
                if (header != null) {
                    switch (header.getLevel()) {
                        case LOW_LEVEL:
                            title = String.format(getString(R.string.share_purine_low_desc), header
                                    .getTitle(), header.getPurine());
                            break;
                        case MEDIUM_LEVEL:
                            title = String.format(getString(R.string.share_purine_medium_desc), header
                                    .getTitle(), header.getPurine());
                            break;
                        case HIGH_LEVEL:
                            title = String.format(getString(R.string.share_purine_high_desc), header
                                    .getTitle(), header.getPurine());
                            break;
                        default:
                    }
                }

                // Same page path as the copy button, with the food id in place of %s.
                String url = String.format("http://www.share-host.example/fruit/view/%s.html", purineId);
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setThumb(image);
                web.setDescription(getString(R.string.share_label));

                // The outcome of this share is reported to umShareListener.
                ShareAction shareAction = new ShareAction(PurineActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(umShareListener);
                //调用分享
                shareAction.share();
            }
        }
    };
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Each share that reports a result asks the presenter to add 3 through addShareScore.
            mPresenter.addShareScore(3);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error message is chosen by platform: WEIXIN and WEIXIN_CIRCLE share one, QQ and
            // QZONE another, and errors from any other platform show nothing.
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_weixin));
            } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the superclass and to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
