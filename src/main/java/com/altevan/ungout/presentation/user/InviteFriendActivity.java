/*
 * Shows an invite summary and a paged list of invited users in one RecyclerView, and shares an
 * invite link built from the code shown in the header. initViews draws a placeholder header and
 * asks the presenter for invite info. showInviteInfo rebuilds mItems as a header, an optional
 * middle row and the first page of users; scrolling to the end calls loadInviteUsers, and
 * showInviteList appends each further page. The invite code is read back from the header's
 * TextView, which the adapter captures when it binds the header row, so sharing and copying depend
 * on that row having been bound. Pull-to-refresh resets mPage to 1 and repeats the info load.
 */
package com.altevan.ungout.presentation.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreInviteView;
import com.altevan.ungout.model.entity.user.InviteHead;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMid;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.NotificationCenter;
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

public class InviteFriendActivity extends InboxListActivity {


    @BindView(R.id.toolbar_invite)
    Toolbar mToolbar;

    @BindView(R.id.srl_invite)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_invite)
    RecyclerView mRecyclerView;

    private InviteAdapter mAdapter;
    /**
     * Backing list handed to InviteAdapter by reference. Every update changes this list in place
     * and then notifies the adapter, so the adapter only sees changes while the field keeps
     * pointing at the same list.
     */
    private List<InviteMultiBean> mItems = new ArrayList<>();

    /**
     * Assigned in InviteAdapter.convert when the header row binds and null until then.
     * inviteFriend and both copy handlers read the current invite code from this view.
     */
    private TextView mInviteCodeView;

    /**
     * Number of the page last requested. It is pre-incremented before each load-more request and
     * reset to 1 on refresh, so the first scroll to the end asks for page 2 with mPageSize (20)
     * rows.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    @OnClick(R.id.btn_invite_friend)
    public void inviteFriend(View view) {
        MobclickAgent.onEvent(getApplicationContext(), "clickShareMeInviteFriends");
        // Sharing is refused while offline, and also while the header still shows the placeholder
        // code seeded in initRecyclerView, so the shared link never carries that placeholder.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            com.jess.arms.d.k.e("网络异常，请检查网络后重试！");
            return;
        }
        if (mInviteCodeView.getText().toString().equals("无")) {
            com.jess.arms.d.k.e("无邀请码，请刷新后重试！");
            return;
        }
        shareInvite();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, InviteFriendActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_invite_friend, null,
                false);
    }


    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        // Load-more stays off until showInviteInfo has put the first page in place, so the adapter
        // cannot ask for page 2 before page 1 exists.
        mAdapter.setEnableLoadMore(false);
        mPresenter.loadInviteInfo();
        super.initViews();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging restarts at 1 and load-more is turned off, as in initViews; showInviteInfo then
        // replaces mItems instead of appending to them.
        mPage = 1;
        mAdapter.setEnableLoadMore(false);
        mPresenter.loadInviteInfo();
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
    }

    @Override
    public void startIntent(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void showNotifications(List<NotificationCenter> data) {

    }

    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {
        // Rebuilds the list from scratch: a type 1 header, then, only if the first page has users,
        // a type 2 middle row and one type 3 row per user. For example, 3 invitees give 5 items,
        // while none gives a single header item and no middle row.
        mItems.clear();
        mItems.add(new InviteMultiBean(1, new InviteHead(inviteInfo.getTotal_people(), inviteInfo.getTotal_score(), inviteInfo.getInvitecode())));
        List<InviteInfo.InviteUserListBean.ListBean> inviteList = inviteInfo.getInvite_user_list().getList();
        if (inviteList.size() > 0) {
            mItems.add(new InviteMultiBean(2, new InviteMid()));
            for (InviteInfo.InviteUserListBean.ListBean item : inviteList) {
                mItems.add(new InviteMultiBean(3, item));
            }
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned back on only after the adapter is notified. It is then ended at once
        // when paging reports that this first page is also the last.
        mAdapter.setEnableLoadMore(true);
        if (inviteInfo.getInvite_user_list().getPaging().isLastPage()) {
            mAdapter.loadMoreEnd();
        }
        super.showInviteInfo(inviteInfo);
    }

    @Override
    public void showError(String message) {
        // Turns load-more back on so the list is not left with it disabled after a failed initial
        // load or refresh.
        mAdapter.setEnableLoadMore(true);
        super.showError(message);
    }

    @Override
    public void showInviteList(List<InviteMultiBean> list, boolean lastPage) {
        // Swipe refresh was turned off while this page loaded and is turned back on here.
        // loadMoreComplete runs first, so the footer changes to its end state only when lastPage
        // is true.
        mSwipeRefreshLayout.setEnabled(true);
        mItems.addAll(list);
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
        if (lastPage) {
            mAdapter.loadMoreEnd();
        }
        super.showInviteList(list, lastPage);
    }

    @Override
    public void showTips(String tip) {
        // Treated as a failed page load. mPage is stepped back so the next load-more asks for the
        // same page again: a failed request for page 3 leaves mPage at 2, and the retry sends 3.
        mPage--;
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
        super.showTips(tip);
    }

    /**
     * Maps the three InviteMultiBean type numbers to layouts: 1 is the header, 2 the middle row,
     * which has nothing to bind, and 3 one invited user. The type number passed to each
     * InviteMultiBean must match one of these registrations.
     */
    public class InviteAdapter extends BaseMultiItemQuickAdapter<InviteMultiBean, BaseViewHolder> {

        public InviteAdapter(List<InviteMultiBean> data) {
            super(data);
            addItemType(1, R.layout.item_invite_header_item);
            addItemType(2, R.layout.item_invite_mid_item);
            addItemType(3, R.layout.item_invite_content_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteMultiBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // Stores the header's code view in the activity field every time the header
                    // binds. This is how the activity reads the invite code later.
                    mInviteCodeView = (TextView) helper.getView(R.id.tv_invite_key);
                    helper.setText(R.id.tv_invite_num, item.getInviteHead().getInviteNum());
                    helper.setText(R.id.tv_total_score, item.getInviteHead().getInviteScore());
                    helper.setText(R.id.tv_invite_key, item.getInviteHead().getInviteCode());
                    // The long-click on the code container is handled by the item-child long-click
                    // listener set in initRecyclerView.
                    helper.addOnLongClickListener(R.id.rl_invite_code);
                    break;
                case 3:
                    Glide.with(getApplicationContext())
                            .load(item.getInviteContent().getUser_head_img())
                            .crossFade()
                            .centerCrop()
                            .into((ImageView) helper.getView(R.id.iv_invite_img));
                    helper.setText(R.id.tv_invite_name, item.getInviteContent().getInvitee_name());
                    String dataTime = item.getInviteContent().getCreated();
                    // Only the text before the first space is shown. split always returns at least
                    // one element, so index 0 exists even when the value has no space.
                    String[] timeArray = dataTime.split(" ");
                    if (timeArray[0] != null) {
                        helper.setText(R.id.tv_invite_time, timeArray[0]);
                    }
                    helper.setText(R.id.tv_invite_score, item.getInviteContent().getUser_score());
                    break;
                default:
                    break;
            }
        }
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"),
                Color.parseColor("#00CE9A"));
        // Placeholder header with zero counts and the placeholder code that inviteFriend checks
        // for, so the header shows before any data arrives.
        mItems.add(new InviteMultiBean(1, new InviteHead("0", "0", "无")));
        mAdapter = new InviteAdapter(mItems);
        mAdapter.setLoadMoreView(new CustomerLoadMoreInviteView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe refresh is turned off while a page loads so a refresh cannot reset mPage
                // during the request; showInviteList and showTips turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                ((UserPresenter) mPresenter).loadInviteUsers(++mPage, mPageSize);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare code shown in the header, not the share link. Returning false
                // leaves the long-click unconsumed.
                ClipData clip = ClipData.newPlainText("url", mInviteCodeView.getText().toString());
                clipboard.setPrimaryClip(clip);
                com.jess.arms.d.k.d("邀请码复制成功！");
                return false;
            }
        });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText("邀请好友");
    }

    /**
     * Acts only on errors, with a message chosen by platform family. Platforms outside the WEIXIN
     * and QQ groups get no message.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_weixin));
            } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)){
                com.jess.arms.d.k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private ShareBoardlistener mShareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null SHARE_MEDIA means the custom button added in shareInvite was tapped, and its
            // keyword "share_copy" selects copying the invite link. Any real platform instead gets
            // a web share of the same link with the logo thumbnail, reporting back through
            // mShareListener.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("url",
                            String.format("http://www.app.example/h5/invitecode/" + mInviteCodeView.getText().toString()));
                    clipboard.setPrimaryClip(clip);
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }
            }else {
                UMImage image = new UMImage(getApplicationContext(), R.drawable.logo_share);
                UMWeb web = new UMWeb(String.format("http://www.app.example/h5/invitecode/" + mInviteCodeView.getText().toString()));
                web.setTitle("注册使用别痛风App，填写邀请码就送100积分!");
                web.setThumb(image);
                web.setDescription("别痛风-为痛风患者和痛风高风险人群打造的辅助应用。");
                new ShareAction(InviteFriendActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(mShareListener)
                        .share();
            }
        }
    };

    /**
     * Opens the share board with three platforms plus the custom "share_copy" button, whose
     * keyword mShareBoardListener matches.
     */
    private void shareInvite() {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(mShareBoardListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the share API before the base handling, so share flows that
        // return to this activity can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance obtained for this activity after the base teardown has
        // run.
        UMShareAPI.get(this).release();
    }
}
