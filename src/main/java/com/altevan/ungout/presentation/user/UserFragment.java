/*
 * Shows the user profile tab as one RecyclerView on a 12-column grid, where inbox rows take 4
 * columns, sign-in option rows 3 and every other row the full width. The presenter replaces the
 * whole row list through showItems. showSignInfo, showSignOption and showNotice then splice
 * sign-in rows and a health note row in and out at fixed indices, using optionCount and
 * generalPosition to keep those indices in step. items is only mutated in place, never reassigned,
 * so the list handed to the adapter in onCreate stays the one the span lookup and every notify
 * call refer to. AuthEvent and TabClick bus events, visibility and onResume all trigger reloads,
 * and showNotifications drives the notification badge.
 */
package com.altevan.ungout.presentation.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerUserComponent;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.SignDescription;
import com.altevan.ungout.model.entity.user.SignOption;
import com.altevan.ungout.model.entity.user.UserDivider;
import com.altevan.ungout.model.entity.user.UserHealth;
import com.altevan.ungout.model.entity.user.UserInbox;
import com.altevan.ungout.model.entity.user.UserInfo;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.module.UserModule;
import com.altevan.ungout.presentation.authority.MobileBindActivity;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.functions.Action1;

/**
 * Profile tab screen: a single 12-column grid RecyclerView whose rows come from the mPresenter. The
 * MultiTypeAdapter picks a view provider by each row's class, and AuthEvent and TabClick bus
 * events trigger reloads.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.UserView {

    /**
     * Builds the fragment with no argument Bundle; everything it shows is loaded by the presenter
     * after creation.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * Full grid width: three UserInbox rows at 4 spans each fill one line, and four SignOption
     * rows at 3 spans each fill one line.
     */
    private static final int SPAN_COUNT = 12;            // 12 span per item at most
    private static final int INBOX_SPAN = 4;

    /**
     * Used in onCreate, so injection in setupComponent must already have happened by then.
     */
    @Inject
    MultiTypeAdapter adapter;

    /**
     * Each provider is paired with its row class in onCreate, and the adapter picks a provider by
     * the class of each element in items.
     */
    @Inject
    UserInfoViewProvider userInfoProvider;
    @Inject
    UserInboxViewProvider userInboxProvider;
    @Inject
    UserHealthViewProvider userHealthProvider;
    @Inject
    UserGeneralViewProvider userGeneralProvider;
    @Inject
    UserDividerViewBinder userDividerProvider;
    @Inject
    UserSignDescViewProvider signDescProvider;
    @Inject
    UserSignOptViewProvider signOptionProvider;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.recyclerView_user)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_notification)
    RelativeLayout btnNotification;
    @BindView(R.id.iv_notification_state)
    ImageView ivNotificationState;

    private int pendingCount;
    /**
     * Number of rows the last showSignInfo put at index 4, counting the description as well as the
     * options; showNotice removes this many rows from index 4. For a description plus 3 options it
     * is 4.
     */
    private int optionCount;
    private boolean needsReload;
    /**
     * The single list shared with the adapter and the span lookup, so it is cleared and refilled
     * rather than replaced.
     */
    private List<Object> items = new ArrayList<>();
    /** The sign-in rows showSignInfo / showSignOption put into items. */
    private List<Object> signRows = new ArrayList<>();
    /**
     * Index of the health note row when no sign rows sit above it; showSignInfo places the note
     * optionCount rows further down. The AuthEvent type 0 handler resets it to 8.
     */
    private int generalPosition = 8;
    /**
     * Read by the AuthEvent handler for the login state and the current user's id, token and
     * mobile number.
     */
    private WeApplication app;
    /** the full list was asked for once */
    private boolean initialLoaded;

    /**
     * Bound to both the notification row and its button, so either one logs the analytics event
     * and then opens the notification center.
     */
    @OnClick({R.id.rl_notification, R.id.btn_notification})
    public void clickNofification()
    {
        Intent intent = NotificationCenterActivity.newIntent(getContext());
        MobclickAgent.onEvent(getContext(),"clickNotificationCenter");
        startActivity(intent);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment manager, not here.
        return inflater.inflate(R.layout.fragment_user,container,false);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Cached here for the AuthEvent handler. The host activity is cast to com.jess.arms.base.f
        // for the module, so any other host type throws ClassCastException.
        app = (WeApplication) getActivity().getApplication();
        DaggerUserComponent.builder()
                .initialize(appComponent)
                .userModule(new UserModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the fields to the view that super returns, so mRecyclerView and the
        // toolbar fields stay null until this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    private void setupRecyclerView()
    {
        // The lookup reads items by adapter position, which works only because items is the
        // adapter's own list. For items [UserInfo, UserInbox, UserInbox, UserInbox] it gives 12,
        // 4, 4, 4, so the three inbox rows share one line.
        final GridLayoutManager lm = new GridLayoutManager(getContext(), SPAN_COUNT);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(items.get(position) instanceof UserInbox) {
                    return INBOX_SPAN;
                }
                if (items.get(position) instanceof SignOption){
                    return 3;
                }
                return SPAN_COUNT;
            }
        });
        com.jess.arms.d.k.a(mRecyclerView,lm);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every class that can appear in items needs a provider registered here, before any row is
        // bound.
        adapter.register(UserInfo.class,userInfoProvider);
        adapter.register(UserInbox.class,userInboxProvider);
        adapter.register(UserHealth.class,userHealthProvider);
        adapter.register(ItemGeneral.class,userGeneralProvider);
        adapter.register(UserDivider.class,userDividerProvider);
        adapter.register(SignDescription.class,signDescProvider);
        adapter.register(SignOption.class,signOptionProvider);
        // The listener is set before rows exist, so a click on any sign option row reaches
        // submitProfile.
        signOptionProvider.setListener(signOptionClickListener);
        adapter.setItems(items);

        b.a.c.b("onCreate");


        // bindToLifecycle ends the subscription with the fragment. Type 0 reloads everything and
        // may prompt for a mobile number, type 1 redraws only the first row, type 2 reloads the
        // user data, and any other type is ignored.
        RxBus.getDefault().toObservable(AuthEvent.class)
                .compose(this.<AuthEvent>bindToLifecycle())
                .subscribe(new Action1<AuthEvent>() {
                    @Override
                    public void call(AuthEvent authEvent) {
                        switch (authEvent.getType()) {
                            case 0:
                                // generalPosition goes back to its default before the reload, so
                                // the next showSignInfo or showSignOption places the note relative
                                // to a fresh list.
                                needsReload = false;
                                generalPosition = 8;
                                mPresenter.loadInitialData();
                                // ask third-party logins without a mobile number to bind one, once
                                // (a logout sends the same event, with no user)
                                if(app.isLogin() && (app.getCurrentUser().getUserMobilenum()==null|| app.getCurrentUser().getUserMobilenum().isEmpty())){
                                    // The flag in prefs file "user_info" defaults to false, so the
                                    // dialog shows the first time and the flag is then set to
                                    // true, which keeps it from showing again while the flag is
                                    // stored.
                                    SharedPrefsUtil.getBooleanAsync(getContext(), "user_info", "three_login_first", false, new ValueCallback<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {

                                            if(!aBoolean){
                                                showBindMobileDialog();
                                                SharedPrefsUtil.saveBoolean(getContext(),"user_info", "three_login_first", true);
                                            }
                                        }
                                    });

                                }



                                break;
                            case 1:
                                adapter.notifyItemChanged(0);
                                break;
                            case 2: //更新用户数据
                                if(app.isLogin()) {
                                    // Guarded by isLogin because the id and token are read from
                                    // the current user.
                                    mPresenter.loadUserData(app.getCurrentUser().getUserId(),app.getCurrentUser().getUserToken());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Only type 4 acts: it reloads the list and jumps back to the top row. Other types do
        // nothing.
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(this.<TabClick>bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                    @Override
                    public void call(TabClick tabClick) {
                        switch (tabClick.getType()) {
                            case 4:
                                mPresenter.loadInitialData();//数据刷新
                                mRecyclerView.scrollToPosition(0);//进行滚动回第一个位置
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onVisible() {
        // Runs on each visibility change: notifications are reloaded every time, and the full list
        // only on the first call.
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.loadPushNotifications();
        // The flag is set after the first request, so later calls here skip loadInitialData.
        if(!initialLoaded) {
            mPresenter.loadInitialData();
            initialLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadPushNotifications();
        // Reloads both unconditionally, so the full list is requested on every resume even when
        // initialLoaded is already true.
        mPresenter.loadInitialData();
    }

    public void onObjectLoaded(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void displayPlaceholder() {

    }

    @Override
    public void dismissPlaceholder() {

    }

    @Override
    public void showItems(List<Object> items) {
        // Clearing and refilling keeps the same list object. Rows left in signRows from an earlier
        // answer are no longer in items, so clearSignRows simply finds no match for them.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refresh) {

    }

    /**
     * Not signed in today: the description and the options go in at row 4 (the rows showNotice takes
     * out once signed in), the health note row at generalPosition below them.
     */
    @Override
    public void showSignInfo(SignDescription desc, List<SignOption> options) {
        // Removes whatever an earlier answer inserted, so repeated answers don't stack duplicate
        // rows.
        clearSignRows();
        List<Object> rows = new ArrayList<>();
        if (desc != null) {
            rows.add(desc);
        }
        if (options != null) {
            rows.addAll(options);
        }
        optionCount = rows.size();
        // Requires at least 4 rows already in items, or addAll throws IndexOutOfBoundsException.
        items.addAll(4, rows);
        signRows.addAll(rows);
        // The inserted rows push everything below them down. With generalPosition 8 and a
        // description plus 3 options, the note goes to index 12.
        addNoteRow(generalPosition + optionCount, null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Signed in today: no options, the health note row at generalPosition shows the state chosen.
     */
    @Override
    public void showSignOption(SignOption option) {
        clearSignRows();
        // With no sign rows inserted, a later showNotice removes nothing from index 4.
        optionCount = 0;
        addNoteRow(generalPosition, option);
        adapter.notifyDataSetChanged();
    }

    /** The rows an earlier answer put in, taken out again (each load of the user answers once). */
    private void clearSignRows() {
        // The comparison is by reference (==), so only the exact objects this fragment inserted
        // are removed, never equal-looking rows from the presenter.
        for (Object row : signRows) {
            for (Iterator<Object> it = items.iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                }
            }
        }
        signRows.clear();
    }

    private void addNoteRow(int position, SignOption option) {
        // Defaults to the note label with a local drawable. With a chosen option, its title and
        // image URL replace the subtitle and image.
        ItemGeneral note = new ItemGeneral(getString(R.string.user_label_note), R.drawable.my_note);
        if (option != null) {
            note.setSubTitle(option.getTitle());
            note.setImage(option.getImgUrl());
        }
        // A position past the end drops the note without tracking it. With 10 items and a note
        // meant for index 12, nothing is added.
        if (position <= items.size()) {
            items.add(position, note);
            signRows.add(note);
        }
    }

    @Override
    public void showNotice(String message, String image) {

        // Each remove(4) shifts the next row up into index 4, so optionCount calls take out the
        // whole block. The note that showSignInfo put at generalPosition + optionCount therefore
        // ends up at generalPosition, for example from 12 back to 8.
        for(int i=4;i<4+optionCount;i++){
            items.remove(4);
        }
        adapter.notifyItemRangeRemoved(4, optionCount);
        // The row is updated only when the row at generalPosition is an ItemGeneral.
        if(items.get(generalPosition) instanceof ItemGeneral) {
            ItemGeneral item = (ItemGeneral) items.get(generalPosition);
            item.setImage(image);
            item.setSubTitle(message);
            adapter.notifyItemChanged(generalPosition);
        }
    }

    @Override
    public void showCountLabel(int position, String unread) {
        // The position comes from the presenter. The badge text changes only when that row really
        // is a UserInbox.
        if(items.get(position) instanceof UserInbox) {
            UserInbox inbox = (UserInbox)items.get(position);
            inbox.setUnread(unread);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showInviteInfo(InviteInfo info) {

    }

    @Override
    public void showInviteList(List<InviteMultiBean> list, boolean loadMore) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Nothing is done when enabled is false; true only triggers a full redraw.
        if(enabled) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(List<Object> items, boolean isLoaded, boolean loadSucc) {

    }

    @Override
    public void showCommentList(List<UserComment> items, boolean isLoaded, boolean loadSucc) {

    }

    @Override
    public void showMoreComments(List<UserComment> comments, boolean loadMore, boolean atBottom) {

    }

    @Override
    public void setUnreadCount(int count) {

    }

    @Override
    public void showResult(Object data) {

    }

    private UserSignOptViewProvider.OptionListener signOptionClickListener = new UserSignOptViewProvider.OptionListener() {
        @Override
        public void onOptionClick(String id, String cycleTime, String remark) {
            // Sends the chosen option with today's date formatted as year-month-day, in the
            // device's default time zone.
            MobclickAgent.onEvent(getActivity(),"HealthyQuickRecord");
            Calendar calendar =  Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            mPresenter.submitProfile(id, formatter.format(calendar.getTime()), cycleTime, remark);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView, so they don't outlive the view.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void onPageFinished() {

    }

    @Override
    public void showNotifications(List<NotificationCenter> data) {
        // The badge shows if any entry has a count that is neither null nor "0". Counts "0", null
        // and "2" show it, and a null list hides it.
        if (data!=null){
            boolean hasNewData=false;
            for (NotificationCenter bean : data){
                if (bean.getCount()!=null&&!bean.getCount().equals("0")){
                    hasNewData=true;
                    break;
                }
            }
            if (hasNewData){
                ivNotificationState.setVisibility(View.VISIBLE);
            }else ivNotificationState.setVisibility(View.GONE);
        }else {
            ivNotificationState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    public void navigate(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    private void showBindMobileDialog(){
        // The positive button opens MobileBindActivity. The negative button has no listener, so it
        // only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示")
                .setMessage("为了你的账号安全，请绑定手机号！")
                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new MobileBindActivity().newIntent(getContext(),false);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("稍后绑定", null);
        dialog.create().show();
    }

}
