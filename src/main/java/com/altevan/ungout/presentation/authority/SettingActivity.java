/*
 * Settings screen. It shows a list of items in a RecyclerView through the injected
 * MultiTypeAdapter, which renders ItemGeneral entries with the injected AuthGeneralViewProvider. A
 * logout button is shown only when the application reports a login. loadData asks the presenter
 * for items, and showItems copies them into the list the adapter holds. Logout first asks for
 * confirmation in a dialog and then calls the presenter.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingActivity extends AuthBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_setting)
    RecyclerView mRecyclerView;

    @BindView(R.id.button_logout)
    AppCompatButton buttonLogout;

    /**
     * The adapter is given this exact list through setItems. showItems must therefore change it in
     * place rather than replace the reference.
     */
    List<Object> items = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }


    @Override
    protected void setupActivityComponent(AppComponent applicationComponent) {
        // super runs first because adapter and authGeneralViewProvider are injected there.
        super.setupActivityComponent(applicationComponent);
        setupToolbar();
        // ItemGeneral is the only type registered in this class, so this provider renders
        // ItemGeneral rows.
        adapter.register(ItemGeneral.class, authGeneralViewProvider);
        adapter.setItems(items);
        setupRecyclerView();
        setupLogoutButton();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_setting, null, false);
    }


    private void setupRecyclerView() {
        k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void setupLogoutButton() {
        WeApplication application = (WeApplication) getApplication();
        // Visibility is decided once, during setup. Nothing in this class updates it after a login
        // state change.
        if (application.isLogin()) {
            buttonLogout.setVisibility(View.VISIBLE);
        }else{
            buttonLogout.setVisibility(View.GONE);
        }
        // throttleFirst lets through only the first click in each one-second window. For example,
        // clicks at 0.0s and 0.4s open one dialog, while a click at 1.2s opens another.
        RxView.clicks(buttonLogout).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                new MaterialDialog.Builder(SettingActivity.this).content(R.string.auth_logout_info).positiveText(R.string.all_confirm).negativeText(R.string.all_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button logs out. The negative button has no callback.
                        mPresenter.logout();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.loadItemInfos();
    }

    @Override
    public void showItems(List<Object> items) {
        // Clearing and refilling keeps the list instance the adapter holds. notifyDataSetChanged
        // then redraws every row.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void f() {
        finish();
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        TextView toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.auth_setting_title));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
