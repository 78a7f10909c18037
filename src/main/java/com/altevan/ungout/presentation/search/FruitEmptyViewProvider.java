/*
 * Renders a search result for a fruit that was not found, showing its name and an edit field
 * prefilled with it, and lets the user send that text as feedback. Binding captures the current
 * user's id and token. A click posts the request on an IO thread while a loading dialog is shown
 * on the main thread. The progressDialog field is shared by every item this binder renders, so
 * only one dialog is tracked at a time.
 */
package com.altevan.ungout.presentation.search;

import android.app.AlertDialog;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.purine.FruitEmpty;
import com.altevan.ungout.presentation.base.WeApplication;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class FruitEmptyViewProvider extends me.drakeet.multitype.ItemViewBinder<FruitEmpty, FruitEmptyViewProvider.ViewHolder> {

    private WeApplication application;
    private com.jess.arms.base.f lifecycleView;
    private SearchContract.SearchModel searchService;
    private AlertDialog progressDialog;

    @Inject
    public FruitEmptyViewProvider(Application application, com.jess.arms.base.f lifecycleView, SearchContract.SearchModel searchService) {
        // The cast throws ClassCastException if the injected application is not a WeApplication.
        this.application = (WeApplication) application;
        this.lifecycleView = lifecycleView;
        this.searchService = searchService;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_search_fruit_empty, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final FruitEmpty fruitEmpty) {
        holder.tvName.setText(String.format(com.jess.arms.d.k.d(R.string.search_fruit_empty_name), fruitEmpty.getName()));
        holder.editText.setText(fruitEmpty.getName());
        // Login state is read when the item is bound, not when the button is pressed. If the user
        // was signed out at bind time, empty strings are sent for both id and token until the item
        // is bound again.
        final String userId = application.isLogin() ? application.getCurrentUser().getUserId() : "";
        final String userToken = application.isLogin() ? application.getCurrentUser().getUserToken() : "";
        // The edit field is read at click time, so the user's own edits are what get posted. Each
        // click subscribes to a new request.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the fruit name that was not found, showing a progress dialog meanwhile
                searchService.postFeedback(holder.editText.getText().toString(), userId, userToken)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs on the main thread because of the later
                                // subscribeOn(mainThread), which is needed to show a dialog. The
                                // field keeps only the latest dialog, so any dialog still
                                // showing is dismissed before it is replaced.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                progressDialog = DialogUtils.showLoadingDialog(lifecycleView,
                                        com.jess.arms.d.k.d(R.string.progress_fruit_feedback));
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            // Runs on the main thread because of observeOn, after either success
                            // or error, so both outcomes close the dialog. It dismisses whichever
                            // dialog the field holds at that moment.
                            @Override
                            public void call() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        })
                        .compose(lifecycleView.<Msg>bindToLifecycle())
                        .subscribe(new Action1<Msg>() {
                            // onNext arrives before the stream terminates, so the dialog is still
                            // showing at this point.
                            @Override
                            public void call(Msg msg) {
                                com.jess.arms.d.k.d(msg.getMsg());
                            }
                        }, new Action1<Throwable>() {
                            // Handling the error here keeps RxJava from reporting an unimplemented
                            // onError; doAfterTerminate still closes the dialog.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        });
    }

    /**
     * The three fields stay null until ButterKnife.bind runs in the constructor. Their ids must
     * exist in item_search_fruit_empty.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_search_fruit_empty_name)
        TextView tvName;
        @BindView(R.id.edittext_search_fruit_empty)
        AppCompatEditText editText;
        @BindView(R.id.button_search_fruit_empty)
        AppCompatButton button;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
