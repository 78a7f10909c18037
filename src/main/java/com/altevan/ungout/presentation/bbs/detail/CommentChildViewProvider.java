/*
 * Binds CommentChild items into item_comment_child rows of a MultiType list. bindComment writes a
 * coloured comment line into tvReplay and reports taps on the row to the ReplyListener. When the
 * item's image string yields URLs, it also fills the AutoFlowLayout with Glide thumbnails that
 * open ImageBrowserActivity at the tapped index. imageUrls is one list shared by every row this
 * binder binds.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.CommentChild;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.example.library.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class CommentChildViewProvider extends ItemViewBinder<CommentChild, CommentChildViewProvider.ViewHolder> {

    private com.jess.arms.base.f context;
    private ReplyListener replyListener;
    private CommentImageAdapter imageAdapter;
    /**
     * Emptied and possibly replaced at the start of each bindComment call, so after a bind it
     * holds only that item's URLs, or nothing.
     */
    ArrayList<String> imageUrls=new ArrayList<>();

    @Inject
    public CommentChildViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CommentChild item) {
        bindComment(holder, item);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_child, parent, false);
        ViewHolder holder = new ViewHolder(root);
        // A non-recyclable holder is never handed from the pool to another item. bindComment
        // touches autoFlowLayout only for items with images, so a reused holder would keep another
        // comment's pictures.
        holder.setIsRecyclable(false);
        return holder;
    }

    protected void bindComment(@NonNull final ViewHolder holder, @NonNull final CommentChild item) {
        imageUrls.clear();
        // A null or empty image string leaves the list empty, which skips the whole image block
        // below.
        if (item.getImageUrls() != null && item.getImageUrls().length()>0) {
            imageUrls = StringUtils.splitImageUrls(item.getImageUrls());
        }
        String userName = item.getUsername();
        String repayUserName = item.getRepayUserName();
        String content = ": " + item.getContent();

        SpannableString username = new SpannableString(userName);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1D4875"));
        // length() is called on both names, so getUsername() and getRepayUserName() must be
        // non-null. This holds even when the parent id is "0" and the second name is not shown.
        username.setSpan(span, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString repayUsername = new SpannableString(repayUserName);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#1D4875"));
        repayUsername.setSpan(span1, 0, repayUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: user "Ann", second name "Bob", content "hi". A parent id of "0" gives "Ann:
        // hi"; any other parent id gives "Ann回复Bob: hi", with both names in #1D4875. getParentId()
        // must be non-null. A null content shows as ": null".
        if (item.getParentId().equals("0")){
            holder.tvReplay.setText(builder.append(username).append(content));
        }else{
            holder.tvReplay.setText(builder.append(username).append("回复").append(repayUsername).append(content));
        }
        // Tapping contentView reports this comment's username and id; without a listener the tap
        // is ignored.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReply(item.getUsername(), item.getId());
                }
            }
        });

        //评论中的图片,让每张图片点击都显示大图
        if (imageUrls.size()>0){
            holder.autoFlowLayout.setColumnNumbers(5);
            // The a(index) override inflates item_feed_detail_comment_img for each index and loads
            // the URL center-cropped with Glide. It reads imageUrls from the field when it runs,
            // not from the list given to the constructor.
            holder.autoFlowLayout.setAdapter(new com.example.library.b_2(imageUrls) {
                @Override
                public View a(int index) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_feed_detail_comment_img, null);
                    ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                    Glide.with(context).load(imageUrls.get(index)).dontAnimate().centerCrop().into(iv_img);
                    return view;
                }
            });
            holder.autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.a_2() {
                @Override
                public void a(int position, View view) {
                    // Splits this item's own image string again at tap time, so the browser gets
                    // this comment's URLs even if a later bind has replaced the shared field.
                    // position is the tapped index.
                    imageUrls=StringUtils.splitImageUrls(item.getImageUrls());
                    Intent intent = ImageBrowserActivity.newIntent(context, imageUrls, position);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Each convert call loads one URL with Glide and opens ImageBrowserActivity at the holder's
     * adapter position, using the binder's shared imageUrls list.
     */
    class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_feed_detail_comment_img,data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            Glide.with(context).load(item).dontAnimate().centerCrop().into(iv_img);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ImageBrowserActivity.newIntent(context, imageUrls, helper.getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The fields stay non-private because the ButterKnife binding class assigns them directly.
     * ButterKnife.bind fills them in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_comment_child)
        LinearLayout contentView;
        @BindView(R.id.textview_item_comment_child_replay)
        TextView tvReplay;
        @BindView(R.id.view_item_comment_child_bottom)
        View bottomView;
        @BindView(R.id.ll_images)
        LinearLayout llImages;
        @BindView(R.id.afl_image)
        AutoFlowLayout autoFlowLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ReplyListener {
        void onReply(String replyName, String replyId);
    }
}
