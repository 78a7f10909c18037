/*
 * Turns each Comment in a multitype RecyclerView list into a row showing avatar, name, level and
 * medal badges, floor label, the quoted parent comment with its images, the comment's own images,
 * relative date, like count and a reply action. onCreateViewHolder inflates the row and ViewHolder
 * binds its views. onBindViewHolder hands every item to bindComment, which sets each view and
 * resets visibility in both branches, because rows are recycled. Taps open the user feed or image
 * browser, send an optimistic like through commentApi, pass replies to replyListener, or open
 * CommentOptionsDialog with actionListener and sortOrder. The setters change shared provider state
 * and affect only rows bound after the call.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class CommentViewProvider extends ItemViewBinder<Comment, CommentViewProvider.ViewHolder> {
    /**
     * Passed unchanged to every CommentOptionsDialog opened from a row; "1" until setSortOrder
     * replaces it.
     */
    private String sortOrder = "1";
    private CommentActionListener actionListener;
    private WeApplication app;
    private com.jess.arms.base.f host;
    private FeedDetailContract.FeedDetailModel commentApi;
    /**
     * Read on every bind, so changing it takes effect only for rows bound afterwards.
     */
    private boolean showFloor = true;

    /**
     * One list shared by all rows: each bind clears it, then replaces it with the parent's split
     * image URLs when there are any.
     */
    ArrayList<String> parentImageUrls = new ArrayList<>();
    /**
     * Pixel bottom margin under each of a comment's own images, worked out once in the
     * constructor.
     */
    private int imageMargin;

    /**
     * Runs for every bind, including recycled rows, so each optional view is set to VISIBLE or
     * GONE in both branches rather than left as the previous comment set it.
     */
    protected void bindComment(@NonNull final ViewHolder holder, @NonNull final Comment comment) {
        // 头像
        Glide.with(host).load(comment.getUserhead())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);
        // Opens the commenter's feed with their id, name and avatar URL, passing false as the last
        // flag.
        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UserFeedActivity.newIntent(host,comment.getUserId(),comment.getUsername(),
                        comment.getUserhead(),false);
                host.startActivity(intent);
            }
        });
        // 名字
        holder.tvName.setText(comment.getUsername());
        // An empty level image URL hides the badge, so a recycled row does not keep the previous
        // user's level.
        if(TextUtils.isEmpty(comment.getUserLevelImg())){
            holder.imgLevel.setVisibility(View.GONE);
        }else{
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(host).load(comment.getUserLevelImg()).crossFade()
                    .fitCenter().into(holder.imgLevel);
        }
        // Only the first medal is shown, and only when the medal list is non-empty and that medal
        // has an image URL.
        if(!comment.getUserMedal().isEmpty() && !StringUtils.isEmpty(comment.getUserMedal().get(0).getMedalImgUrl())){
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(host).load(comment.getUserMedal().get(0).getMedalImgUrl()).crossFade().fitCenter().into(holder.imgMedal);
        }else{
            holder.imgMedal.setVisibility(View.GONE);
        }
        //显示楼层
        if(showFloor){
            holder.tvFloor.setVisibility(View.VISIBLE);
            // A comment on floor 5 shows "5楼".
            holder.tvFloor.setText(comment.getFloor() + "楼");
        }else{
            holder.tvFloor.setVisibility(View.GONE);
        }
        //引用
        if (comment.getParent() != null) {
            holder.llParent.setVisibility(View.VISIBLE);
            // For a parent on floor 3 whose name is "abc", the line reads "回复第3楼 abc: " followed
            // by the parent's content.
            String replyFloor = "回复第" + comment.getParent().getFloor() + "楼 ";
            String replyname = comment.getParent().getUsername();
            String replycontent = ": " + comment.getParent().getContent();
            SpannableString replyNameString = new SpannableString(replyname);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1D4875"));
            // The span is set on the name string alone, so once appended after the floor text only
            // the name is coloured.
            replyNameString.setSpan(span, 0, replyname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            holder.tvParent.setText(builder.append(replyFloor).append(replyNameString).append(replycontent));
        } else {
            holder.llParent.setVisibility(View.GONE);
        }

        // 内容
        holder.tvContent.setText(comment.getContent());
        // Emptied first so a row whose comment has no parent images does not reuse the URLs from
        // the row bound before it.
        parentImageUrls.clear();
        // Splits only when a parent exists and its image string is non-empty; otherwise the list
        // stays cleared.
        if(comment.getParent()!=null&&comment.getParent().getImageUrls()!=null&&comment.getParent().getImageUrls().length()>0){
            parentImageUrls = StringUtils.splitImageUrls(comment.getParent().getImageUrls());
        }
        // When there are no parent images the flow layout is emptied, so a recycled row shows none.
        if(parentImageUrls.size()>0){
            // Parent thumbnails are laid out in rows of five.
            holder.autoFlowLayout.setColumnNumbers(5);
            holder.autoFlowLayout.setAdapter(new FlowAdapter(parentImageUrls) {
                @Override
                public View getView(int position) {
                    // Each thumbnail is inflated with no parent view, so the flow layout decides
                    // where it goes.
                    View view = LayoutInflater.from(host).inflate(R.layout.item_feed_detail_comment_img,null);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
                    Glide.with(host).load(parentImageUrls.get(position)).dontAnimate().centerCrop().into(iv);
                    return view;
                }
            });
            holder.autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Splits again from the comment this listener was created for, so the browser
                    // opens on this row's parent images at the tapped position.
                    parentImageUrls = StringUtils.splitImageUrls(comment.getParent().getImageUrls());
                    Intent browserIntent = ImageBrowserActivity.newIntent(host,parentImageUrls,position);
                    host.startActivity(browserIntent);
                }
            });
        } else {
            holder.autoFlowLayout.removeAllViews();
        }


        //图片
        final ArrayList<String> list = StringUtils.splitImageUrls(comment.getImageUrls());
        // Clears images added for an earlier comment, since this container is filled anew on every
        // bind.
        holder.llImages.removeAllViews();
        if (list != null && list.size() > 0) {
            holder.llImages.setVisibility(View.VISIBLE);
            // One full-width ImageView per URL with wrap-content height, stacked with imageMargin
            // pixels between them.
            for (final String imageUrl : list) {
                ImageView imageView = new ImageView(host);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = imageMargin;// 单位:PX
                imageView.setLayoutParams(params);
                holder.llImages.addView(imageView);
                Glide.with(host).load(imageUrl).fitCenter().crossFade().into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser gets the whole list and starts at the tapped image's index
                        // in it.
                        Intent intent = ImageBrowserActivity.newIntent(host, list, list.indexOf(imageUrl));
                        host.startActivity(intent);
                    }
                });
            }
        } else {
            holder.llImages.setVisibility(View.GONE);
        }

        // 日期、点赞、回复
        holder.tvDate.setText(DateUtils.formatRelativeTime(comment.getCreateTime()));
        holder.tvZan.setText(String.valueOf(comment.getLikeCount()));
        // The like icon follows the comment's current like flag, so notifyItemChanged after a like
        // redraws it.
        if(comment.getIslike()){
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan3, 0, 0, 0);
        }else{
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan4, 0, 0, 0);
        }
        // Does nothing when the network is unavailable, shows the quick-login dialog when signed
        // out, and sends a like only when the comment is not liked yet.
        holder.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isNetworkAvailable(host)){
                    if (!app.isLogin()) {
                        new FastLoginDialog(host).show();
                    } else {
                        if (!comment.getIslike()) {
                            // The flag and count change before the request and the row is redrawn
                            // at once, so the new state shows without waiting for the server.
                            comment.setIslike(true);
                            comment.setLikeCount(comment.getLikeCount() + 1);
                            getAdapter().notifyItemChanged(getPosition(holder));
                            // The request runs on the IO scheduler and its result comes back on
                            // the main thread; "0" is passed through as given.
                            commentApi.likeComment(app.getCurrentUser().getUserToken(), comment.getId(), app.getCurrentUser().getUserId(), "0")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(host.bindToLifecycle())
                                    .subscribe(new Action1<Msg>() {
                                        @Override
                                        public void call(Msg msg) {
                                            onLikeSuccess(msg);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            onLikeError(throwable);
                                        }
                                    });
                        }
                    }
                }
            }
            private void onLikeSuccess(Msg msg) {
            };
            // A failed like is only printed; the count and flag set above stay as they are.
            private void onLikeError(Throwable throwable) {
                throwable.printStackTrace();
            };
        });
        // Passes the commenter's name and the comment id to replyListener; taps are ignored until
        // a listener is set.
        holder.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReply(comment.getUsername(), comment.getId());
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!app.isLogin()){
                    new FastLoginDialog(host).show();
                }
                // Hands the dialog the current sortOrder, a prompt text, the comment's id, name
                // and content, and actionListener.
                new CommentOptionsDialog(host, actionListener,sortOrder,"此评论么",comment.getId(),comment.getUsername(),comment.getContent()).show();
            }
        });
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View root = inflater.inflate(R.layout.item_feed_detail_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Comment comment) {
        bindComment(holder, comment);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_feed_detail_comment)
        RelativeLayout contentView;
        @BindView(R.id.circleimageview_feed_detail_comment_header)
        CircleImageView imgHeader;
        @BindView(R.id.textview_feed_detail_comment_name)
        TextView tvName;
        @BindView(R.id.imageview_feed_detail_comment_level)
        ImageView imgLevel;
        @BindView(R.id.imageview_feed_detail_comment_medal)
        ImageView imgMedal;
        @BindView(R.id.textview_feed_detail_comment_floor)
        TextView tvFloor;

        @BindView(R.id.ll_feed_detail_comment_parent)
        LinearLayout llParent;
        @BindView(R.id.textview_feed_detail_comment_parent)
        TextView tvParent;
        @BindView(R.id.textview_feed_detail_comment_content)
        TextView tvContent;
        @BindView(R.id.linearlayout_feed_detail_comment_images)
        LinearLayout llImages;

        @BindView(R.id.textview_feed_detail_comment_date)
        TextView tvDate;
        @BindView(R.id.textview_feed_detail_comment_replay)
        TextView tvReplay;
        @BindView(R.id.textview_feed_detail_comment_zan)
        TextView tvZan;
        @BindView(R.id.afl_image)
        AutoFlowLayout autoFlowLayout;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The application is cast to WeApplication, so any other Application type fails here with a
     * ClassCastException.
     */
    @Inject
    public CommentViewProvider(Application application, com.jess.arms.base.f host, FeedDetailContract.FeedDetailModel commentApi) {
        this.app = (WeApplication) application;
        this.host = host;
        // Reads the secondary margin dimension from host's resources and converts it with
        // DensityUtils.dip2px.
        imageMargin= DensityUtils.dip2px(app,host.getResources().getDimension(R.dimen.all_margin_secondary));
        this.commentApi = commentApi;
    }

    public void setShowFloor(boolean showFloor) {
        this.showFloor = showFloor;
    }

    /**
     * Stays null until setReplyListener is called.
     */
    private ReplyListener replyListener;

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * bindComment passes the commenter's user name as the first argument and the comment id as the
     * second.
     */
    public interface ReplyListener {
        void onReply(String pid, String cid);
    }

    /**
     * Not called in this class; it is only handed to CommentOptionsDialog when a row is tapped.
     */
    public interface CommentActionListener {
        void onReply(String pid,String cid);
        void onDelete(String type,String cid);
        void onReport(String type,String cid);
        void onCommentClick(String cid);
    }
}
