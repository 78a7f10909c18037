/*
 * Base activity for the bbs screens. It wires its presenter and list helpers through a
 * BbsComponent and fulfils BbsContract.View with default behaviour. Most view callbacks are empty
 * here, so subclasses such as UserFeedActivity override only what they display. Messages and
 * launch intents are passed to two com.jess.arms.d helpers, and killMyself closes the activity.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.BbsComponent;
import com.altevan.ungout.module.BbsModule;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.presentation.TopicSelectViewBinder;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class BaseActivity extends com.altevan.ungout.presentation.base.BaseActivity<BbsPresenter> implements BbsContract.View {

    @Inject AllTopicViewBinder allTopicViewBinder;
    @Inject TopicSelectViewBinder topicSelectViewBinder;
    @Inject MultiTypeAdapter adapter;

    @Override protected void setupActivityComponent(AppComponent component){
        BbsComponent.builder()
                .initialize(component)
                .bbsModule(new BbsModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showHome(List<Object> data, boolean isBanner) {

    }

    @Override
    public void appendFeeds(List<Feed> feeds, boolean isFirst) {

    }

    @Override
    public void showFeeds(List<Feed> feeds, boolean isFirst, boolean isEnd) {

    }

    @Override
    public void showComments(List<UserComment> comments, boolean isFirst, boolean isEnd) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingMore() {

    }

    @Override
    public void hideLoadingMore() {

    }

    @Override
    public void showEmpty(Object object) {

    }

    @Override
    public void showTopics(List<BbsTopic> topics) {

    }

    @Override
    public void showRefreshing(boolean refreshing) {

    }

    /**
     * The same message is handed to two helpers in turn; BaseFragment does the same.
     */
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

    /**
     * Closing the activity is the whole response when the presenter asks the view to end itself.
     */
    @Override
    public void killMyself() {
        finish();
    }
}
