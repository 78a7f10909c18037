/*
 * Renders each ItemGeneral row of the user page: a title with a left icon, an optional image, an
 * optional subtitle and, for the score row only, the logged-in user's acquired score. A click is
 * routed by comparing the row title with string resources, and most destinations send a logged-out
 * user to login first. The share row opens a share board with three platforms plus a copy button.
 * The board listener either copies a link or shares a web card, and a finished share asks the
 * score service to credit the user and posts an AuthEvent on RxBus. The injected application,
 * activity and score service are shared by the binder and both listener fields.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.authority.SettingActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.file.HealthNoteActivity;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.presentation.medicine.RemindActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import com.altevan.ungout.presentation.user.UserContract;

/**
 * Activity-scoped, so one instance and its two listener fields serve every row bound within that
 * activity's graph.
 */
@ActivityScope
public class UserGeneralViewProvider extends ItemViewBinder {

    /**
     * Used only by shareListener, to credit points after a share finishes.
     */
    private UserContract.UserModel scoreService;
    private WeApplication application;

    /**
     * Serves as the context for Glide loads, intents, analytics events and share actions, and
     * supplies the lifecycle transformer for the score request.
     */
    private f activity;

    @Inject
    public UserGeneralViewProvider(f activity, Application application, UserContract.UserModel scoreService) {
        // The cast throws ClassCastException unless the injected Application is a WeApplication,
        // whose isLogin and getCurrentUser calls are used throughout.
        this.application = (WeApplication) application;
        this.activity = activity;
        this.scoreService = scoreService;
    }

    // Adapter entry points; they delegate to the typed methods below.
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume this binder is registered only for ItemGeneral items; any other item
        // type fails here with ClassCastException.
        onBindViewHolder((UserGeneralViewProvider.ViewHolder) holder, (ItemGeneral) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected UserGeneralViewProvider.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.item_user_general, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull UserGeneralViewProvider.ViewHolder holder, @NonNull ItemGeneral item) {
        holder.tvTitle.setText(item.getTitle());
        // Only the left slot gets the icon; the zeros leave top, right and bottom without a
        // drawable.
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);

        // Every branch here sets visibility explicitly because holders are recycled, so a row
        // without an image or subtitle would otherwise keep the state left by an earlier row.
        if (StringUtils.isEmpty(item.getImage())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // Glide is tied to the activity, so the load follows that activity's lifecycle.
            Glide.with(activity)
                    .load(item.getImage())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imageView);
        }

        if (StringUtils.isEmpty(item.getSubTitle())) {
            holder.tvSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(item.getSubTitle());
        }

        // The score appears only when the title matches the my-score label and a user is logged
        // in. Concatenating with an empty string turns the score into a String, so setText never
        // receives a number it could take as a resource id.
        if (item.getTitle().equals(k.d(R.string.user_my_score))) {
            if (application.isLogin()) {
                holder.tvSocre.setVisibility(View.VISIBLE);
                holder.tvSocre.setText("" + application.getCurrentUser().getScoreAcquired());
            } else {
                holder.tvSocre.setVisibility(View.GONE);
            }
        } else {
            holder.tvSocre.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind and captures this item. The title is
        // tested against each label in order; the first match wins, and a title matching no label
        // does nothing on click.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getTitle().equals(k.d(R.string.user_label_collect))) {
                    // The collect, score, friend-share, medicine, note, urine and inspection rows
                    // all open LoginActivity when nobody is logged in. The destination is reached
                    // only on a click made after login.
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(activity, "clickMeMykeep");
                        Intent intent = UserCollectionActivity.createIntent(activity);
                        activity.startActivity(intent);
                    }
                } else if (item.getTitle().equals(k.d(R.string.user_my_score))) {
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(activity, "clickMemyjifen");
                        Intent intent = MemberCenterActivity.createIntent(activity);
                        // Unlike the other rows, this one starts for a result with request code 1,
                        // which identifies this launch in any result that comes back.
                        activity.startActivityForResult(intent, 1);
                    }

                } else if (item.getTitle().equals(k.d(R.string.user_friend_share))) {
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(activity, "clickMeInviteFriends");
                        Intent intent = InviteFriendActivity.createIntent(activity);
                        activity.startActivity(intent);
                    }
                } else if (item.getTitle().equals(k.d(R.string.user_label_advice))) {
                    // The feedback, add-food, rate and settings rows open without any login check.
                    MobclickAgent.onEvent(activity, "clickComplaintfeedback");
                    Intent intent = UserFeedBackActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else if (item.getTitle().equals(k.d(R.string.user_label_addfood))) {
                    Intent intent = NewFoodActivity.createIntent(activity);
                    activity.startActivity(intent);
                } else if (item.getTitle().equals(k.d(R.string.user_label_zan))) {
                    MobclickAgent.onEvent(activity, "clickAppfavourable");
                    AppUtils.openMarket(activity);
                } else if (item.getTitle().equals(k.d(R.string.user_label_set))) {
                    Intent intent = SettingActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else if (item.getTitle().equals(k.d(R.string.user_label_medicine))) {
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = RemindActivity.createIntent(activity);
                        activity.startActivity(intent);
                    }
                } else if (item.getTitle().equals(k.d(R.string.user_label_note))) {
                    if (!application.isLogin()) {
                        // In this row the analytics event is sent only in the logged-out branch,
                        // just before login opens.
                        MobclickAgent.onEvent(activity, "clickHeathRecords");
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = HealthNoteActivity.newIntent(activity);
                        activity.startActivity(intent);
                    }
                } else if (item.getTitle().equals(k.d(R.string.user_label_share))) {
                    MobclickAgent.onEvent(activity, "clickAppsharetofriend");
                    // The custom button uses the keyword share_copy. shareBoardListener later
                    // checks that keyword to tell the copy button apart from the three platforms.
                    new ShareAction(activity)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                            .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                            .setShareboardclickCallback(shareBoardListener)
                            .open();
                } else if (item.getTitle().equals(k.d(R.string.user_label_urine))) {
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(activity, "clickQuickUrinalysis");
                        Intent intent = UrineIndexActivity.newIntent(activity);
                        activity.startActivity(intent);
                    }
                } else if (item.getTitle().equals(k.d(R.string.inspection_label))) {
                    if (!application.isLogin()) {
                        //执行登录
                        Intent intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(activity, "UserCenterclickHealthcheckup");
                        Intent intent = InspectionListActivity.newIntent(activity);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through UserGeneralViewProvider$ViewHolder_ViewBinding.
     * The fields stay package-private so that class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_user_general)
        RelativeLayout contentView;
        @BindView(R.id.imageview_user_general)
        ImageView imageView;
        @BindView(R.id.textview_user_general_title)
        TextView tvTitle;
        @BindView(R.id.textview_user_general_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.my_score)
        TextView tvSocre;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //设置监听器
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                    // Puts the share link on the clipboard as plain text labelled url, replacing
                    // whatever was there.
                    ClipData clip = ClipData.newPlainText("url", String.format("http://www.share.example/"));
                    cmb.setPrimaryClip(clip);

                    k.d(k.d(R.string.share_copy_success));
                }
            } else {

                // A platform was picked: a web card is built with the share logo as thumbnail, the
                // app name as title and the share label as description. It is then sent to that
                // one platform, with shareListener receiving the outcome.
                UMImage image = new UMImage(activity, R.drawable.logo_share);//资源文件

                UMWeb web = new UMWeb(String.format("http://www.share.example/"));
                web.setTitle(k.d(R.string.app_name));//标题
                web.setThumb(image);  //缩略图
                web.setDescription(k.d(R.string.share_label));//描述

                new ShareAction(activity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    /**
     * Reacts only to results and errors; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Points are requested only if a user is still logged in when the share reports
            // success. The request runs on the io scheduler, delivers on the main thread and is
            // composed with the activity's bindToLifecycle transformer.
            if (application.isLogin()) {
                //请求网络加积分
                scoreService.addShareScore(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.bindToLifecycle())
                        .subscribe(new Action1<Msg>() {
                            @Override
                            public void call(Msg msg) {
                                // The toast uses the application context and fills the
                                // share_add_score string with 3. The AuthEvent(1) goes to any
                                // RxBus subscribers.
                                Toast.makeText(application, String.format(k.d(R.string.share_add_score), 3), Toast.LENGTH_SHORT).show();
                                RxBus.getDefault().post(new AuthEvent(1));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed score request only prints its stack trace; the user
                                // sees no message.
                                throwable.printStackTrace();
                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The message is chosen by platform group, WEIXIN and WEIXIN_CIRCLE versus QQ and
            // QZONE. An error from any other platform shows nothing.
            if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                k.e(k.d(R.string.auth_no_weixin));
            } else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                k.e(k.d(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
