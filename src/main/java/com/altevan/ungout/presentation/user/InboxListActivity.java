/*
 * Sets up the user-screen plumbing shared by the subclasses. setupActivityComponent stores the
 * application object and builds a user component from the app component and a UserModule that
 * receives this activity twice. It then has that component fill this activity's @Inject fields:
 * the adapter and the two inbox row providers.
 */
package com.altevan.ungout.presentation.user;

import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerUserComponent;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.SignDescription;
import com.altevan.ungout.model.entity.user.SignOption;
import com.altevan.ungout.module.UserModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Base of the user screens driven by the user presenter (inbox lists, invite, member centre,
 * feedback, add food): injects the presenter, the list adapter and the inbox row providers, and
 * answers every view callback with nothing, so each screen overrides only what it shows.
 */
public abstract class InboxListActivity extends BaseActivity<UserPresenter>
        implements UserContract.UserView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until setupActivityComponent injects it. Subclasses register row binders on it;
     * for example, ZanReceivedActivity maps UserComment to zanReceivedViewProvider.
     */
    @Inject
    protected MultiTypeAdapter adapter;
    @Inject
    protected CommentReceivedViewProvider commentReceivedViewProvider;
    @Inject
    protected ZanReceivedViewProvider zanReceivedViewProvider;

    /**
     * Set in setupActivityComponent from getApplication(). The cast there throws
     * ClassCastException if the application object is not a WeApplication.
     */
    protected WeApplication app;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        app = (WeApplication) getApplication();
        // Builds a component from the app-wide one plus a UserModule given this activity in both
        // arguments, then lets it fill this activity's injected fields.
        DaggerUserComponent.builder().initialize(appComponent)
                .userModule(new UserModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * Does nothing here, so a pull-to-refresh reloads only in subclasses that override it.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Like every view callback below, this has an empty body, so a call for data a screen does not
     * show is silently dropped.
     */
    @Override
    public void showSignInfo(SignDescription signDescription, List<SignOption> signOptions) {
    }

    @Override
    public void showSignOption(SignOption signOption) {
    }

    @Override
    public void showNotice(String text, String url) {
    }

    @Override
    public void showNotifications(List<NotificationCenter> notifications) {
    }

    @Override
    public void setRefreshing(boolean refresh) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showItems(List<Object> items) {
    }

    /**
     * noEnd and isRefresh are ignored here. A paging subclass that overrides this decides how they
     * affect its list.
     */
    @Override
    public void appendItems(List<Object> items, boolean noEnd, boolean isRefresh) {
    }

    @Override
    public void setUnreadCount(int count) {
    }

    @Override
    public void showCountLabel(int count, String msg) {
    }

    @Override
    public void showCommentList(List<UserComment> items, boolean noEnd, boolean isRefresh) {
    }

    @Override
    public void showMoreComments(List<UserComment> items, boolean noEnd, boolean isRefresh) {
    }

    @Override
    public void showTips(String msg) {
    }

    @Override
    public void showInviteList(List<InviteMultiBean> items, boolean noEnd) {
    }

    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {
    }

    @Override
    public void showResult(Object response) {
    }

    @Override
    public void setLoadMoreEnabled(boolean can) {
    }

    @Override
    public void displayPlaceholder() {
    }

    @Override
    public void dismissPlaceholder() {
    }

    /** the screen's name for launchActivity */
    public void startIntent(android.content.Intent intent) {
        launchActivity(intent);
    }

    /** the screen's name for killMyself */
    public void goBack() {
        killMyself();
    }
}
