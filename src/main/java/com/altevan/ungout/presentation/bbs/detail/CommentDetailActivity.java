/*
 * Shows one comment thread as a RecyclerView list headed by the parent post's title, with a bottom
 * CommentView for writing replies. The presenter loads the thread through loadCommentThread on
 * first load and on pull-to-refresh, and answers through the view callbacks, chiefly showItems,
 * which rebuilds the shared items list and its folded copies that the MultiTypeAdapter renders.
 * Row providers call back into the listener fields below: reply entries check login, record
 * replyTargetId and open the input, and onSubmit sends the text with that target and page to
 * publishReply. setupActivityComponent must inject before anything else, since the adapter and
 * every provider come from that injection.
 */
package com.altevan.ungout.presentation.bbs.detail;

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
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.BbsDetailComponent;
import com.altevan.ungout.module.DetailModule;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.CommentChild;
import com.altevan.ungout.model.entity.bbs.CommentHeader;
import com.altevan.ungout.model.entity.bbs.CommentUnfold;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.ReportDialog;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public class CommentDetailActivity extends BaseActivity<FeedDetailPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, FeedDetailContract.FeedDetailView {

    /**
     * Intent extra keys read back in setupActivityComponent; the title extra is optional.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_comment_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_comment_detail)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.commentview_comment_detail)
    CommentView mCommentView;
    /**
     * Injected row providers; each registered one is tied to an item class in
     * setupActivityComponent, so the adapter picks a row layout by the runtime class of each list
     * element.
     */
    @Inject
    CommentViewProvider commentProvider;
    @Inject
    CommentChildViewProvider childProvider;
    @Inject
    CommentReceivedTitleViewProvider receivedTitleProvider;
    @Inject
    CommentViewHeaderProvider headerProvider;
    @Inject
    CommentViewBottomProvider bottomProvider;
    @Inject
    CommentViewUnfoldProvider unfoldProvider;

    @Inject
    MultiTypeAdapter adapter;

    /**
     * Created on first need by any login-gated handler and reused afterwards.
     */
    private FastLoginDialog loginDialog;
    private WeApplication mUserManager;
    private MaterialDialog loadingDialog;
    private String commentId;
    private String commentTitle;

    /**
     * Last entry of the most recent thread load, cast to Comment in showItems; its username labels
     * the input bar and fills the reply hint.
     */
    private Comment comment;
    /**
     * items is what the adapter shows; foldedItems holds entries hidden from a long thread, and
     * unfoldedItems keeps a copy of the collapsed layout for onToggle to restore.
     */
    private List<Object> items = new ArrayList<>();
    private List<Object> foldedItems = new ArrayList<>();
    private List<Object> unfoldedItems = new ArrayList<>();
    //用于回复评论需要传的参数
    private String replyTargetId = "";

    /**
     * Starts at "1", is sent with every publishReply and handed to the title provider, and is
     * replaced by whatever showError receives.
     */
    private String page = "1";
    private boolean initialLoad = true;

    /**
     * Without a title extra the activity later falls back to a fixed placeholder title.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    public static Intent createIntentWithTitle(Context context, String id, String title) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection must run first: the adapter and all row providers used below are null until
        // inject(this) returns.
        BbsDetailComponent
                .builder()
                .initialize(appComponent)
                .detailModule(new DetailModule(this, this))
                .build()
                .inject(this);
        mUserManager = (WeApplication) getApplication();
        initToolbar(getString(R.string.bbs_comment_detail_title));

        commentId = getIntent().getStringExtra(EXTRA_ID);
        commentTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title extra is replaced by a fixed placeholder, so the first row
        // always holds a non-null String.
        if (commentTitle == null || commentTitle.isEmpty()) {
            commentTitle = "暂无";
        }

        mCommentView.disableImage();
        mCommentView.disableCollectAndShare();
        mCommentView.setCommentViewListener(commentViewListener);

        // String rows are the post title and Comment rows use the bottom provider; the item class
        // alone selects the provider, so any other String placed in items would also render as a
        // title row.
        adapter.register(String.class, receivedTitleProvider);
        adapter.register(CommentChild.class, childProvider);
        adapter.register(CommentHeader.class, headerProvider);
        adapter.register(Comment.class, bottomProvider);
        adapter.register(CommentUnfold.class, unfoldProvider);

        commentProvider.setShowFloor(false);
        bottomProvider.setReplyListener(bottomReplyListener);
        childProvider.setReplyListener(childReplyListener);
        bottomProvider.setReplyCallback(bottomActionListener);
        unfoldProvider.setUnfoldListener(unfoldListener);

        // items is the list later cleared and refilled in place; the code afterwards only calls
        // notifyDataSetChanged and never calls setItems again.
        adapter.setItems(items);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_comment_detail, null, false);
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);

        com.jess.arms.d.k.a(
                mRecyclerView,
                new LinearLayoutManager(this)
        );
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole thread, not a next page; showItems then rebuilds every list
        // from scratch.
        mPresenter.loadCommentThread(commentId);
    }

    @Override
    protected void loadData() {
        mPresenter.loadCommentThread(commentId);
    }

    //回复主评论（楼的下拉回复）
    private CommentChildViewProvider.ReplyListener childReplyListener = (userName, replyId) -> {
        // Logged-out users get the shared login dialog; otherwise replyTargetId becomes the tapped
        // entry's reply id, so the next onSubmit answers that entry, and the input opens with a
        // hint naming the user.
        if (!mUserManager.isLogin()) {
            if (loginDialog == null) {
                loginDialog = new FastLoginDialog(this);
            }
            loginDialog.show();
        } else {
            replyTargetId = replyId;
            mCommentView.showInputOnlyTextView(
                    String.format(getString(R.string.custom_comment_replay_hint), userName));
        }
    };

    //回复（盖楼）
    private CommentViewBottomProvider.UserClickListener bottomReplyListener = (userName, userId) -> {
        // Same login gate, but the target is cleared to "" so publishReply receives an empty
        // target id.
        if (!mUserManager.isLogin()) {
            if (loginDialog == null) {
                loginDialog = new FastLoginDialog(this);
            }
            loginDialog.show();
        } else {
            replyTargetId = "";
            mCommentView.showInputOnlyTextView(
                    String.format(getString(R.string.custom_comment_replay_hint), userName));
        }
    };

    private CommentViewBottomProvider.ReplyCallback bottomActionListener = new CommentViewBottomProvider.ReplyCallback() {
        @Override
        public void onReply(String userName) {
            // Copies userName as plain text to the system clipboard; no reply input is opened
            // here.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("url", userName);
            clipboard.setPrimaryClip(clip);
            com.jess.arms.d.k.d(getString(R.string.copy_success));
        }

        @Override
        public void onReplyTo(String userName, String userId) {
            // Opens a ReportDialog for the tapped user; its result goes to replyDialogListener.
            ReportDialog dialog = new ReportDialog(CommentDetailActivity.this, replyDialogListener, userName, "1", userId);
            dialog.show();
        }
    };

    //举报用户
    private ReportDialog.ReportListener replyDialogListener = (userId, content) -> {
        // Sends the report with the current user's id and token plus the reported user id and the
        // text entered in the dialog.
        mPresenter.submitFeedback(mUserManager.getCurrentUser().getUserId(), mUserManager.getCurrentUser().getUserToken(), userId, content);
    };

    //底部点赞，回复，收藏等
    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onAddClick(View view) {
        }

        @Override
        public void onCollectClick() {
        }

        @Override
        public void onCommentClick() {
            // 打开输入
            if (!mUserManager.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(CommentDetailActivity.this);
                }
                loginDialog.show();
            } else if (comment != null) {
                // comment is only assigned in showItems, so the input bar stays closed until the
                // first load finishes.
                replyTargetId = "";
                mCommentView.showInputOnlyTextView(
                        String.format(getString(R.string.custom_comment_replay_hint), comment.getUsername())
                );
            }
        }

        @Override
        public void onShareClick() {

        }

        @Override
        public void onSubmit(String content, List<Image> images) {
            // 发布评论
            if (StringUtils.isEmpty(content)) {
                // Empty input is rejected locally and no request is made.
                com.jess.arms.d.k.e(getString(R.string.custom_comment_empty_info));
            } else {
                // replyTargetId is whatever the last opened reply entry set: a child reply id, or
                // "" for the bottom and main-comment entries.
                mPresenter.publishReply(page, mUserManager.getCurrentUser().getUserId(), commentId, replyTargetId,
                        mUserManager.getCurrentUser().getUserToken(), content, images);
            }
        }
    };

    //展开，收起 按钮监听
    private CommentViewUnfoldProvider.UnfoldListener unfoldListener = new CommentViewUnfoldProvider.UnfoldListener() {
        @Override
        public void onToggle(boolean isUnfolded) {
            // Index 2 relies on the layout showItems builds for long threads: title at 0, first
            // entry at 1, fold marker at 2.
            CommentUnfold unfold = (CommentUnfold) items.get(2);
            if (isUnfolded) {
                // Rebuilds items from unfoldedItems (title, first entry, marker and last five
                // entries) and resets that list's marker, which is a separate instance from the
                // one in items.
                items.clear();
                CommentUnfold unfoldT = (CommentUnfold) unfoldedItems.get(2);
                unfoldT.setAll(false);
                items.addAll(unfoldedItems);
            } else {
                // Marks the marker, inserts the hidden entries right after it at index 3, then
                // removes the marker so they follow the first entry directly. With eight entries,
                // items becomes title, then entries 0 through 7.
                unfold.setAll(true);
                items.addAll(3, foldedItems);
                items.remove(2);
            }
            adapter.notifyDataSetChanged();
        }
    };

    //-------------------------------获取 title items------------------------------------//
    @Override
    public void showItems(List<Object> newItems) {
        // All three lists are cleared so a refresh replaces the rows rather than appending to
        // them.
        items.clear();
        foldedItems.clear();
        unfoldedItems.clear();
        items.add(commentTitle);//所属帖子的title
        unfoldedItems.add(commentTitle);
        receivedTitleProvider.setFeedId(page);
        // long threads keep the first and the last five entries visible, the rest is folded
        if (newItems.size() > 6) {
            for (int i = 0; i < newItems.size(); i++) {
                if (i == 0 || i >= newItems.size() - 5) {
                    unfoldedItems.add(newItems.get(i));
                    items.add(newItems.get(i));
                    // The marker goes right after the first entry in both lists, which fixes it at
                    // index 2.
                    if (i == 0) {
                        items.add(new CommentUnfold(false));
                        unfoldedItems.add(new CommentUnfold(false));
                    }
                    continue;
                }
                foldedItems.add(newItems.get(i));
            }
        } else {
            items.addAll(newItems);
        }
        // Precondition: newItems is non-empty and ends with a Comment; an empty list or another
        // type in last place throws here.
        comment = (Comment) newItems.get(newItems.size() - 1);
        mCommentView.setCommentTitle(comment.getUsername());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsPage(List<Object> items, boolean isLast) {

    }

    @Override
    public void showItemsPageWithFooter(List<Object> items, boolean hasEmpty, boolean isLast) {

    }

    @Override
    public void appendItems(List<Object> items, boolean isLast) {

    }

    @Override
    public void showComments(List<Comment> items, boolean isLast) {

    }

    @Override
    public void showCommentCount(int commentsNumber) {

    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void endRefreshing() {

    }

    @Override
    public void appendItemsPage(List<Object> items, boolean hasEmpty) {
        // The only paging callback with a body: it restores the comment input bar, ignores its
        // items argument and leaves the list unchanged.
        mCommentView.restore();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {
        // Loading state is shown with the swipe-refresh spinner, not a dialog.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showPageLoading() {

    }

    @Override
    public void showReplyDialog(String itemId, String userId, String token, boolean praiseComment) {

    }

    @Override
    public void hidePageLoading() {

    }

    @Override
    public void showLoadingMore() {
        // Built once on first use and reused; the progress bar is indeterminate.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.custom_comment_loading))
                    .progress(true, 0)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingMore() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String newPage) {
        // Only replaces the page value later sent with publishReply; the argument is not shown to
        // the user.
        this.page = newPage;
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void initToolbar(String titleString) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar layout must contain toolbar_title, otherwise findViewById returns null and
        // setText fails.
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText(titleString);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before passing it on.
        me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before passing it on.
        me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.d.k.a(intent);
    }
}
