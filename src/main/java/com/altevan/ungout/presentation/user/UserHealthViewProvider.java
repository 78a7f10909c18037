/*
 * Renders the single health-center entry row. A click sends a logged-out user to login. A
 * logged-in user's id and token are sent through repository.bindAccount while a loading dialog is
 * shown. Success opens FileIndexActivity, an ApiException opens FileStep1Activity, and any other
 * error reports a network error. The loadingDialog field links the callback that shows the dialog
 * to the one that dismisses it.
 */
package com.altevan.ungout.presentation.user;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.UserModel;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.user.UserHealth;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.file.FileIndexActivity;
import com.altevan.ungout.presentation.file.FileStep1Activity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity-scoped, so rows bound in one activity share the same loadingDialog field.
 */
@ActivityScope
public class UserHealthViewProvider extends ItemViewBinder {


    private UserModel repository;
    private WeApplication application;

    private f activity;
    /**
     * Set when the request is subscribed and dismissed after it terminates; it holds only the most
     * recently shown dialog.
     */
    private AlertDialog loadingDialog;

    @Inject
    public UserHealthViewProvider(UserModel repository, Application application, f activity) {
        this.repository = repository;
        // Throws ClassCastException unless the injected Application is a WeApplication.
        this.application = (WeApplication) application;
        this.activity = activity;
    }

    // Adapter entry point; delegates to the typed method below.
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected UserHealthViewProvider.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                   @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_health, parent, false);
        return new ViewHolder(root);
    }

    // Adapter entry point; delegates to the typed method below.
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object userHealth) {
        // Assumes this binder is registered only for UserHealth items; any other type fails with
        // ClassCastException.
        bindHealth((UserHealthViewProvider.ViewHolder) holder, (UserHealth) userHealth);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_user_health)
        RelativeLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nothing from the UserHealth item is shown; the row's look comes from the layout, and binding
     * only installs the click listener.
     */
    protected void bindHealth(@NonNull UserHealthViewProvider.ViewHolder holder, @NonNull UserHealth userHealth) {

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time, so the state when the row is tapped, not when it
                // was bound, decides the path.
                if (application.isLogin()) {
                    MobclickAgent.onEvent(activity, "clickHealthcenter");
                    repository.bindAccount(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    loadingDialog = DialogUtils.showLoadingDialog(activity, k.d(R.string.file_loading));
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate(new Action0() {
                                @Override
                                public void call() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            })
                            .compose(activity.bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                // Success opens the health file index; the Msg content itself is
                                // not read.
                                @Override
                                public void call(Msg msg) {
                                    Intent intent = FileIndexActivity.createIntent(activity);
                                    activity.startActivity(intent);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The server's refusal leads to the setup flow; a failed
                                    // request is told, as it says nothing of the health file.
                                    if (throwable instanceof ApiException) {
                                        Intent intent = FileStep1Activity.createIntent(activity);
                                        activity.startActivity(intent);
                                    } else {
                                        k.e(k.d(R.string.exception_network_error));
                                    }
                                }
                            });
                } else {
                    //执行登录
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
