/*
 * Lets the user submit a new food name through the presenter. A text-change stream tied to the
 * activity lifecycle enables the add button only while the entered text is non-empty and not
 * rejected by StringUtils.isInvalidName. Submitting checks connectivity, then sends the name with
 * the user's id and token, or with empty strings when not logged in. showLoading and hideLoading
 * put a loading dialog around the request.
 */
package com.altevan.ungout.presentation.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

public class NewFoodActivity extends InboxListActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.button_addfood)
    AppCompatButton mButtonAddFood;

    @BindView(R.id.edittext_addfood_name)
    AppCompatEditText mEditTextAddFood;

    private AlertDialog mProgressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewFoodActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        initToolbar();
        MobclickAgent.onEvent(this, "inAddFoodpage");
        // Update the add button whenever the entered name changes
        RxTextView.textChanges(mEditTextAddFood)
                .compose(bindToLifecycle())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        updateAddButtonState(text);
                    }

                    private void updateAddButtonState(CharSequence text) {
                        // textChanges also emits the current text when subscribed, so the button
                        // starts disabled for an empty field before any typing.
                        RxView.enabled(mButtonAddFood)
                                .call(!StringUtils.isEmpty(text.toString())
                                        && !StringUtils.isInvalidName(text.toString()));
                    }
                });
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_food, null,
                false);
    }

    @OnClick(R.id.button_addfood)
    public void addFood() {
        // When offline, the method returns before the analytics event, so only attempts that reach
        // the presenter are counted.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            com.jess.arms.d.k.e("网络异常，请检查网络情况后重试！");
            return;
        }
        MobclickAgent.onEvent(this, "clicktoAddFood");

        // Guests send an empty id and token. The name is passed exactly as typed, with no trimming
        // here.
        String userId = "";
        String userToken = "";

        if (app.isLogin()) {
            userId = app.getCurrentUser().getUserId();
            userToken = app.getCurrentUser().getUserToken();
        }

        mPresenter.addFood(mEditTextAddFood.getText().toString(), userId, userToken);
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and stores it in the field; hideLoading closes whichever
        // dialog was stored last.
        mProgressDialog = DialogUtils.showLoadingDialog(this,getString(R.string.progress_fruit_feedback));
    }

    @Override
    public void hideLoading() {
        // Covers hideLoading arriving before any showLoading, or after the dialog has already
        // closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showNotifications(List<NotificationCenter> data) {

    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.user_addfood));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
