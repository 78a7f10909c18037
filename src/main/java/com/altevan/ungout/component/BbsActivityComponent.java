package com.altevan.ungout.component;

import com.altevan.ungout.module.DetailModule;
import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.presentation.bbs.detail.CommentDetailActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;

import dagger.Component;

/**
 * Instances bound with BbsScope live as long as one component instance built from DetailModule
 * and the parent AppComponent.
 */
@BbsScope
@Component(modules = DetailModule.class, dependencies = AppComponent.class)
public interface BbsActivityComponent {
    void inject(CommentDetailActivity commentDetailActivity);

    void inject(FeedDetailActivity feedDetailActivity);
}
