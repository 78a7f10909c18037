/*
 * Subclasses supply the layout and the dependency setup. Binding comes before
 * setupActivityComponent, so that method can already use bound views, and loadData runs last,
 * after setup has read extras or set fields.
 */
package com.altevan.ungout.presentation.base;

import android.os.Bundle;
import android.view.View;

import com.altevan.ungout.component.AppComponent;

import butterknife.ButterKnife;

/**
 * 界面基类：建立界面、绑定控件、注入依赖，然后初始化控件、数据并加载
 */
public abstract class BaseActivity<P> extends com.jess.arms.base.f<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Needs the content view set just above, since the lookup searches the window.
        ButterKnife.bind(this);
        // The Application must be a WeApplication; otherwise the cast throws.
        setupActivityComponent(((WeApplication) getApplication()).getAppComponent());
        initViews();
        initData();
        loadData();
    }

    /** 界面的根布局 */
    protected abstract View createContentView();

    /** 注入 presenter 等依赖 */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

}
