/*
 * Lets the user enter a new phone number and, once a lookup for it succeeds, moves on to
 * MobileBindActivity. Setup installs the toolbar as the action bar and starts a text watcher that
 * keeps the Next button enabled only while the input passes StringUtils.isMobile. It then focuses
 * the field and raises the keyboard. Tapping Next sends the number through
 * mPresenter.fetchCurrentMessage off the main thread and handles the reply on it, either replacing
 * this screen or reporting an error.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Msg;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.d.k;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MobileUpdateActivity extends AuthBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittext_mobile_update_phone)
    EditTextWithClear mEditTextMobile;

    @BindView(R.id.button_mobile_update_next)
    AppCompatButton mButtonNext;

    /**
     * Touches mToolbar and mEditTextMobile, so the view fields must already be bound when this
     * runs. The toolbar is installed as the support action bar before the title is set on it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.mobile_update_title));
        setupPhoneInput();
    }

    @Override
    protected View createContentView() {
        // Inflating with a null parent means layout attributes on the root element are not applied
        // here.
        return LayoutInflater.from(this).inflate(R.layout.activity_mobile_update, null, false);
    }

    private void setupPhoneInput() {
        // textChanges emits the current text as soon as it is subscribed, so the button state is
        // correct from the start. Each later edit re-runs the check, and the subscription ends
        // with the activity lifecycle.
        RxTextView.textChanges(mEditTextMobile)
                .compose(bindToLifecycle())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        RxView.enabled(mButtonNext)
                                .call(StringUtils.isMobile(charSequence.toString()));
                    }
                });
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The 100 ms delay defers focusing and showing the keyboard until after setup returns.
        // showSoftInput has no effect on a view that does not yet hold focus in a shown window.
        mEditTextMobile.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextMobile.requestFocus();
                inputMethodManager.showSoftInput(mEditTextMobile, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @OnClick(R.id.button_mobile_update_next)
    public void next() {
        // Work is subscribed on the io scheduler and observed on the main thread, so both
        // callbacks may touch views and start activities.
        mPresenter.fetchCurrentMessage(mEditTextMobile.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        Intent intent = MobileBindActivity.newIntent(MobileUpdateActivity.this, true);
                        MobileUpdateActivity.this.startActivity(intent);
                        killMyself();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An ApiException is reported as a wrong-number message; any other
                        // failure, such as a network error, is reported as the server being
                        // unreachable.
                        if (throwable instanceof ApiException) {
                            k.d(getString(R.string.exception_mobile_wrong));
                        } else {
                            k.d(getString(R.string.exception_server_unreached));
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MobileUpdateActivity.class);
        return intent;
    }
}
