/*
 * Renders each UserInbox item of a multitype RecyclerView list as a row with a title, an icon, an
 * unread badge and a divider, and routes taps on that row. onCreateViewHolder inflates
 * item_user_inbox into a ViewHolder whose views ButterKnife binds. onBindViewHolder casts the
 * holder and the item and hands them to bindInbox. The row's title is compared against strings
 * returned by k.d, and that comparison decides whether the divider shows and which screen a tap
 * opens. Taps work only for a logged-in WeApplication; otherwise they open LoginActivity.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.user.UserInbox;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class UserInboxViewProvider extends ItemViewBinder {

    private f activity;
    private WeApplication app;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflateViewHolder(inflater,root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered only for UserInbox items. Any other item type
        // throws ClassCastException here.
        bindInbox((ViewHolder) holder, (UserInbox) item);
    }


    @Inject
    public UserInboxViewProvider(f activity, Application application) {
        this.activity = activity;
        this.app = (WeApplication) application;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false so that RecyclerView can add the row itself. root is passed only
        // so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_user_inbox, root, false);
        return new ViewHolder(view);
    }

    protected void bindInbox(@NonNull final ViewHolder viewHolder, @NonNull final UserInbox inbox) {
       // The divider is hidden only for the row whose title equals k.d(R.string.user_inbox_my).
       // Every other row sets it back to VISIBLE, which matters because holders are reused. A null
       // title throws NullPointerException.
       if(inbox.getTitle().equals(k.d(R.string.user_inbox_my))){
           viewHolder.viewLine.setVisibility(View.GONE);
       }else {
           viewHolder.viewLine.setVisibility(View.VISIBLE);
       }
        viewHolder.tvTitle.setText(inbox.getTitle());
        // getImg is used as a drawable resource id and drawn above the text. The zeros for the
        // other sides mean no drawable there.
        viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, inbox.getImg(), 0, 0);
        // The badge shows only when StringUtils.isEmpty reports the unread text non-empty. The
        // else branch hides it again on a reused holder.
        if(!StringUtils.isEmpty(inbox.getUnread())){
            viewHolder.tvUnRead.setVisibility(View.VISIBLE);
            viewHolder.tvUnRead.setText(inbox.getUnread());
        }else {
            viewHolder.tvUnRead.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always acts on the inbox and viewHolder
        // captured by the latest bind.
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!app.isLogin()){
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }else{
                    // Clearing unread on the item as well as on the view keeps the badge hidden if
                    // this row is bound again later.
                    if(!StringUtils.isEmpty(inbox.getUnread())){
                        inbox.setUnread("");
                        viewHolder.tvUnRead.setVisibility(View.GONE);
                    }
                    // A title that matches none of the three strings does nothing beyond clearing
                    // the badge.
                    if(inbox.getTitle().equals(k.d(R.string.user_inbox_my))){
                        MobclickAgent.onEvent(activity, "clickMeMyhome");
                        Intent intent =
                                UserFeedActivity.newIntent(activity, app.getCurrentUser().getUserId(),app.getCurrentUser().getUserName(),app.getCurrentUser().getHeadimg(), true);
                        activity.startActivity(intent);
                    }
                    else if(inbox.getTitle().equals(k.d(R.string.user_inbox_comment))){
                        MobclickAgent.onEvent(activity, "clickMeBbsComment");
                        Intent intent = CommentReceivedActivity.newIntent(activity);
                        activity.startActivity(intent);
                    }
                    else if(inbox.getTitle().equals(k.d(R.string.user_inbox_zan))){
                        MobclickAgent.onEvent(activity, "clickMeBbsLike");
                        Intent intent2 = ZanReceivedActivity.createIntent(activity);
                        activity.startActivity(intent2);
                    }
                }

            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_user_inbox)
        RelativeLayout contentView;

        @BindView(R.id.textview_user_inbox_title)
        TextView tvTitle;
        @BindView(R.id.textview_user_inbox_unread)
        TextView tvUnRead;
        @BindView(R.id.view_line)
        View viewLine;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
