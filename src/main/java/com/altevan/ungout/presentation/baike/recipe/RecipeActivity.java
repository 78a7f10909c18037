/*
 * Shows one recipe category as a header followed by recipe rows in a pull-to-refresh list, and
 * lets the user share or copy a link to that category. setupActivityComponent injects the adapter
 * and its three item providers, reads the category id and image URL from the launching intent,
 * registers each item class with its provider and wires the views. loadData and onRefresh both ask
 * the presenter for that category; showCommentList then replaces the contents of the list the
 * adapter holds. The network-error message swaps the list for a single empty-state row, and every
 * ErrorEvent on the bus triggers a reload. A successful share by a logged-in user asks the
 * presenter to add share score.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.RecipeComponentImpl;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeHeader;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;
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

import rx.functions.Action1;

/**
 * Shows the recipes of one category and lets the user share them.
 *
 */

public class RecipeActivity extends BaseActivity<RecipePresenter> implements SwipeRefreshLayout.OnRefreshListener, RecipeContract.View {

    /**
     * Extra keys shared by newIntent and setupActivityComponent; changing one side alone makes the
     * activity read null for that extra.
     */
    private static final String extraId = "id";
    private static final String extraImg = "img";

    @Inject
    me.drakeet.multitype.MultiTypeAdapter adapter;

    @Inject
    RecipeHeaderViewProvider recipeHeaderViewProvider;
    @Inject
    RecipeBigViewProvider recipeBigViewProvider;
    @Inject
    ItemEmptysViewProvider itemEmptysViewProvider;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout_recipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_recipe)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_share)
    ImageView toolbarShare;
    @BindView(R.id.recipe_title)
    TextView recipeTitle;

    /**
     * The adapter is given this same list object, so later updates mutate it in place and then
     * notify instead of replacing the reference.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds the category id passed to newIntent, used both for loading and in the share and copy
     * links.
     */
    private String recipeId;
    /**
     * May be null or empty, in which case sharing falls back to the bundled logo image.
     */
    private String imageUrl;
    /**
     * The application object, consulted only to check login before requesting share score.
     */
    private WeApplication personalModel;


    //类别的ID
    public static Intent newIntent(Context packageContext, String categoryId, String imgUrl) {
        // Either argument may be null; a null categoryId then appears as the text null in the
        // share link, because String.format prints null that way.
        Intent intent = new Intent(packageContext, RecipeActivity.class);
        intent.putExtra(extraId, categoryId);
        intent.putExtra(extraImg, imgUrl);
        return intent;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection has to run before the register calls below, since the adapter and providers
        // are null until inject fills them.
        RecipeComponentImpl.builder()
                .initialize(appComponent)
                .recipeModule(new RecipeModule(this, this))
                .build()
                .inject(this);
        personalModel = (WeApplication) getApplication();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The extras are read after injection but before setupViews and before any data request,
        // since loadData and sharing use recipeId and imageUrl.
        recipeId = getIntent().getStringExtra(extraId);
        imageUrl = getIntent().getStringExtra(extraImg);
        // Every class placed in items needs a provider registered here; a row of an unregistered
        // class makes the adapter fail when it is shown.
        adapter.register(RecipeHeader.class, recipeHeaderViewProvider);
        adapter.register(Recipe.class, recipeBigViewProvider);
        adapter.register(ItemEmpty.class, itemEmptysViewProvider);
        adapter.setItems(items);
        // Subscribing here means any ErrorEvent posted while the activity is alive reloads the
        // category through onRefresh.
        subscribeErrorEvents();
        setupViews();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_recipe, null, false);
    }

    @Override
    protected void loadData() {
        // Shares its request with onRefresh, so the first load and a pull-to-refresh both load the
        // category named by recipeId.
        mPresenter.loadCategory(recipeId);
    }

    @Override
    public void showCommentList(List<Object> items) {
        // the first item is the header carrying the page title
        RecipeHeader header = (RecipeHeader) items.get(0);
        // Relies on the cast above: the list must be non-empty and start with a RecipeHeader,
        // otherwise get(0) or the cast throws before the displayed list is touched.
        recipeTitle.setText(header.getTitle());
        // The parameter items shadows the field, so this.items is the adapter's list. Clearing it
        // and adding the new items replaces the whole content, including any empty-state row.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRecipeList(List<Object> categories, List<Recipe> recipes, boolean hasMore) {

    }

    @Override
    public void showCategoryList(List<RecipeCategory> categories, boolean hasMore) {

    }

    @Override
    public void onRefresh() {
        mPresenter.loadCategory(recipeId);
    }

    @Override
    public void refreshAndScroll() {


    }

    @Override
    public void showHint(String s) {

    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // hideLoading may be called when no refresh spinner is showing; the check leaves the
        // layout untouched in that case.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only this exact text switches the list to an empty-state row. The row replaces every
        // current item, the header included, until the next successful load. Every other message
        // goes to the two helper calls instead.
        if (message.equals("网络异常")) {
            items.clear();
            items.add(new ItemEmpty(R.mipmap.ic_wangluoyichang,
                    com.jess.arms.d.k.d(R.string.net_error_info),
                    com.jess.arms.d.k.d(R.string.net_error_infos)));
            adapter.notifyDataSetChanged();
        } else {
            com.jess.arms.d.i.a(message);
            com.jess.arms.d.k.e(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    private void setupViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        // The adapter set here is the injected one with providers already registered, so rows
        // render from the first notify.
        mRecyclerView.setAdapter(adapter);
        //触发分享按钮
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard();
            }
        });
    }


    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A success event is logged on every successful share, while the score request of 3 is
            // sent only for logged-in users.
            MobclickAgent.onEvent(RecipeActivity.this, "RecipeShareSucceed");
            if (personalModel.isLogin()) {
                mPresenter.addShareScore(3);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only the WEIXIN and QQ families of platforms show an error hint; errors on any other
            // platform are dropped without feedback.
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

    /**
     * 分享面板监听器
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // A null media marks a custom button such as the copy button added in showShareBoard,
            // which is matched by its keyword; other null-media buttons do nothing.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(CLIPBOARD_SERVICE);
                    // The copied link and the shared web link use the same format with the
                    // category id, so id 42 yields a page named 42.html in both.
                    ClipData clip = ClipData.newPlainText("url",
                            String.format("http://www.recipe-share.example/recipe/list/%s.html", recipeId));
                    clipboard.setPrimaryClip(clip);
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }

            } else {
                //自定义分享标题，内容，图片，链接
                UMImage image = new UMImage(RecipeActivity.this, R.drawable.logo_share);
                // Starts from the bundled logo and switches to the category image only when the
                // URL is non-empty.
                if (!StringUtils.isEmpty(imageUrl)) {
                    image = new UMImage(RecipeActivity.this, imageUrl);
                }

                UMWeb web = new UMWeb(String.format("http://www.recipe-share.example/recipe/list/%s.html", recipeId));
                // The title is whatever recipeTitle shows now, which showCommentList sets from the
                // header; sharing before the data loads uses the layout's initial text.
                web.setTitle(recipeTitle.getText().toString());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_label));//描述
                // shareListener receives the outcome of this share, and that is where the
                // analytics event and the score request happen.
                new ShareAction(RecipeActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    /**
     * 展示分享面板
     */
    private void showShareBoard() {
        // Lists the two WEIXIN targets and QQ, plus a copy button whose keyword must match the
        // check in shareBoardListener for copying to work.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy",
                        "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so results from the platform screens it
        // opened reach its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    private void subscribeErrorEvents() {
        // The subscription is composed with bindToLifecycle, tying it to this activity's lifecycle
        // rather than leaving it open on the bus.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent event) {
                        handleErrorEvent(event);
                    }

                    private void handleErrorEvent(ErrorEvent event) {
                        // The event's contents are ignored; any ErrorEvent reloads the category.
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }

                    private void handleThrowable(Throwable throwable) {
                        // Stream errors are only printed, and after an error the subscription
                        // ends, so later ErrorEvents no longer trigger reloads.
                        throwable.printStackTrace();
                    }
                });
    }


}
