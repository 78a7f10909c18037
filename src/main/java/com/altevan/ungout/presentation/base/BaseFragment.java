/*
 * Dependencies are set up in onCreate, before any view exists, while binding and the init hooks
 * run in onCreateView. A visibility change reported before the view exists is kept and delivered
 * as a single onVisible once the view is built. onDestroyView releases the bindings, and a later
 * onCreateView binds afresh.
 */
package com.altevan.ungout.presentation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.component.AppComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：建立界面、绑定控件、注入依赖，然后初始化控件、数据并加载
 */
public abstract class BaseFragment<P> extends com.jess.arms.base.BaseFragment<P> {

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so setupComponent cannot touch bound views; the hosting
        // activity's Application must be a WeApplication.
        setupComponent(((WeApplication) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        // The Unbinder is kept so onDestroyView can clear these fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        loadData();
        // Example: ViewPager marks the page visible before its view exists, the flag is set, and
        // this call delivers onVisible once and clears the flag; a page hidden before creation
        // gets no call.
        if (visibleBeforeView) {
            visibleBeforeView = false;
            onVisible();
        }
        return view;
    }

    /** 界面的根布局 */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /** 注入 presenter 等依赖 */
    protected abstract void setupComponent(AppComponent appComponent);

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** ViewPager 在页面建立之前就设为可见，等界面建好再通知 */
    private boolean visibleBeforeView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no view yet only the latest hint is remembered; once a view exists, each change
        // calls onVisible or onInvisible at once.
        if (getView() == null) {
            visibleBeforeView = isVisibleToUser;
        } else if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 页面对用户可见时（懒加载） */
    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when onCreateView never assigned an unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
