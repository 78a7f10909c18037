/*
 * Shows each SignOption item of a multitype list as a tappable row and reports taps to an optional
 * OptionListener. onBindViewHolder casts the holder and the item and hands them to bindOption.
 * bindOption loads the option image, fills the text and installs a click handler. A tap by a
 * logged-out user opens LoginActivity, and a logged-in tap passes the option's id, title and image
 * URL to the listener. setListener can be called at any time, because the listener field is read
 * when the row is tapped, not when it is bound.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.user.SignOption;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class UserSignOptViewProvider extends ItemViewBinder {

    /**
     * name receives the option's title and img receives its image URL, in that order.
     */
    public interface OptionListener {
        void onOptionClick(String id, String name, String img);
    }


    private f activity;
    private WeApplication app;
    private OptionListener listener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflateViewHolder(inflater,root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindOption((ViewHolder) holder, (SignOption) item);
    }


    @Inject
    public UserSignOptViewProvider(f activity, Application application) {
        this.activity = activity;
        this.app = (WeApplication) application;
    }

    /**
     * Passing null stops taps from being reported, and logged-in taps then do nothing.
     */
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_user_sign_opt, root, false);
        return new ViewHolder(view);
    }

    protected void bindOption(@NonNull ViewHolder viewHolder, @NonNull final SignOption option) {
             Glide.with(activity).load(option.getImgUrl()).crossFade().fitCenter().into(viewHolder.imageView);
             // The title and the remark share one TextView, separated by a newline. A null part
             // shows as the text "null".
             viewHolder.tvRemark.setText(option.getTitle()+"\n"+option.getRemark());

             viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Login state is checked when the row is tapped rather than when it is bound,
                     // so a login that happens after the bind takes effect on the next tap.
                     if(!app.isLogin()){
                         Intent intent = LoginActivity.newIntent(activity);
                         activity.startActivity(intent);
                     }else {
                         if(app.isLogin() && listener!= null){
                             listener.onOptionClick(option.getId(),option.getTitle(),option.getImgUrl());
                         }

                     }
                 }
             });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_user_sign_opt)
        LinearLayout contentView;

        @BindView(R.id.textview_user_sign_opt)
        TextView tvRemark;

        @BindView(R.id.imageview_user_sign_opt)
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
