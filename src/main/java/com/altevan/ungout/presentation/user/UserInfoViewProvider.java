/*
 * Renders a UserInfo item as the profile header row of a multitype list, switching between a
 * logged-in layout and a logged-out layout. The content comes from WeApplication: isLogin picks
 * the branch, and getCurrentUser supplies the name, the level and the images. A logged-in tap logs
 * an analytics event and opens InfoActivity. A logged-out tap starts LoginActivity for a result.
 * onCreateViewHolder inflates item_user_info, and onBindViewHolder casts and delegates to
 * bindInfo.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.user.UserInfo;
import com.altevan.ungout.presentation.authority.InfoActivity;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class UserInfoViewProvider extends ItemViewBinder {

    private f activity;
    private WeApplication app;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflateViewHolder(inflater,root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item cast assumes only UserInfo items are registered for this binder.
        bindInfo((ViewHolder) holder, (UserInfo) item);
    }

    @Inject
    public UserInfoViewProvider(Application application,f activity) {
        this.app = (WeApplication) application;
        this.activity = activity;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_user_info, root, false);
        return new ViewHolder(view);
    }

    protected void bindInfo(@NonNull final ViewHolder viewHolder, @NonNull UserInfo item) {
        // Login state is read at bind time, so a change in login state shows only after the row is
        // bound again.
        if(app.isLogin()){
            // A click listener is set in both branches, so each bind replaces the listener left by
            // the previous login state.
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "clickGerenziliao");
                    Intent intent = InfoActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            });
            viewHolder.userInfo.setVisibility(View.VISIBLE);
            viewHolder.tvUnLogin.setVisibility(View.GONE);
            viewHolder.tvName.setText(app.getCurrentUser().getUserName());

            // A switch on a String compares with equals, and a null level throws
            // NullPointerException. "0" hides scoreView, "1" to "6" each put a fixed label in
            // tvScore, and any other value changes neither view.
            switch (app.getCurrentUser().getUserLevel()){
                case "0": viewHolder.scoreView.setVisibility(View.GONE);
                          break;
                case "1": viewHolder.tvScore.setText("初入痛门");
                          break;
                case "2": viewHolder.tvScore.setText("降酸小成");
                          break;
                case "3": viewHolder.tvScore.setText("降酸有方");
                    break;
                case "4": viewHolder.tvScore.setText("健康达人");
                    break;
                case "5": viewHolder.tvScore.setText("痛门师兄");
                    break;
                case "6": viewHolder.tvScore.setText("抗风有道");
                    break;
            }
            // Glide loads the head image asynchronously and center-crops it into imgHeader.
            Glide.with(activity).load(app.getCurrentUser().getHeadimg()).crossFade().centerCrop().into(viewHolder.imgHeader);
            // When StringUtils.isEmpty reports the level image URL empty, imgLevel is hidden.
            // Otherwise the image is loaded with fitCenter so that the whole badge stays visible.
            if(StringUtils.isEmpty(app.getCurrentUser().getUserLevelImg())){
                viewHolder.imgLevel.setVisibility(View.GONE);
            }else {
                Glide.with(activity).load(app.getCurrentUser().getUserLevelImg()).crossFade().fitCenter().into(viewHolder.imgLevel);
            }

        }else {

            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = LoginActivity.newIntent(activity);
                    // Login is started with request code 6066 rather than with a plain
                    // startActivity, so the returned result can be matched by that code.
                    activity.startActivityForResult(intent, 6066);
                }
            });
            viewHolder.userInfo.setVisibility(View.GONE);
            viewHolder.tvUnLogin.setVisibility(View.VISIBLE);
            // The default head drawable replaces any image that a logged-in bind left in this
            // reused holder.
            viewHolder.imgHeader.setImageResource(R.drawable.def_head);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_user_login_info)
        RelativeLayout contentView;

        @BindView(R.id.relativelayout_user_info)
        RelativeLayout userInfo;
        @BindView(R.id.textview_user_login_info)
        TextView tvUnLogin;

        @BindView(R.id.textview_user_info_name)
        TextView tvName;

        @BindView(R.id.linearlayout_user_info_score)
        LinearLayout scoreView;

        @BindView(R.id.textview_user_info_score)
        TextView tvScore;

        @BindView(R.id.imageview_user_info_level)
        ImageView imgLevel;
        @BindView(R.id.circleimageview_user_header)
        CircleImageView imgHeader;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
