/*
 * Feedback screen where the user types a message and a contact, and submit hands both to the
 * inherited presenter together with the login's user id and token. The submit button follows
 * whether the message is empty, through an RxTextView subscription set up alongside the toolbar in
 * setupActivityComponent. Before submitting, feedback checks the network and a length limit. A
 * help link either asks the user to log in or opens a posting screen and closes this one.
 * showLoading and hideLoading wrap the request in a progress dialog.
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
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

public class UserFeedBackActivity extends InboxListActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittext_feedback)
    AppCompatEditText mEditTextContent;
    @BindView(R.id.edittext_feedback_contact)
    AppCompatEditText mEditTextContact;
    @BindView(R.id.button_feedback_submit)
    AppCompatButton mButtonSubmit;

    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it; it stays null
     * until the first request.
     */
    private AlertDialog progressDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, UserFeedBackActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        super.setupActivityComponent(component);
        // mToolbar and mEditTextContent are used here, so views must already be bound when
        // setupActivityComponent runs.
        initToolbar();
        // The submit button is enabled only while the feedback text is not empty.
        RxTextView.textChanges(mEditTextContent)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        RxView.enabled(mButtonSubmit).call(!StringUtils.isEmpty(charSequence.toString()));
                    }
                });
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_user_feed_back, null, false);
    }

    @OnClick(R.id.button_feedback_submit)
    public void feedback() {
        // Without a network the submit is rejected with a message before the length check and the
        // analytics event run.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            com.jess.arms.d.k.d("网络异常，请检查网络情况后重试！");
            return;
        }

        // The limit is exclusive: 499 characters are sent, while 500 or more show the too-long
        // message instead.
        if (mEditTextContent.getText().toString().length() < 500) {
            // Records an analytics event for each submit that passes both checks.
            MobclickAgent.onEvent(UserFeedBackActivity.this, "clickAddFeedinComplaintfeedback");
            // A guest is not sent to log in; the feedback goes out with an empty user id and an
            // empty token.
            String userId = app.isLogin() ? app.getCurrentUser().getUserId() : "";
            String userToken = app.isLogin() ? app.getCurrentUser().getUserToken() : "";
            mPresenter.submitFeedback(mEditTextContent.getText().toString(), userId, userToken, mEditTextContact.getText().toString());
        } else {
            com.jess.arms.d.k.e("反馈内容字数过多，请将字数删减至500字以下提交！");
        }

    }

    @OnClick(R.id.send_help_text)
    public void sendHelp() {
        // A guest gets the quick-login dialog and stays on this screen; a logged-in user is sent
        // to a new help post and this screen finishes.
        if (!app.isLogin()) {
            new FastLoginDialog(this).show();
        } else {
            startActivity(PostingActivity.newTopicIntent(this, String.valueOf(1), getString(R.string.bbs_posting_help)));
            finish();
        }
    }

    @Override
    public void showNotifications(List<NotificationCenter> notifications) {

    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites progressDialog with it.
        progressDialog = DialogUtils.showLoadingDialog(this, getString(R.string.progress_feedback));
    }

    @Override
    public void hideLoading() {
        // The null check covers a hideLoading call that comes before any showLoading.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The cast expects toolbar_title inside the toolbar layout to be a TextView.
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText("意见与反馈");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
