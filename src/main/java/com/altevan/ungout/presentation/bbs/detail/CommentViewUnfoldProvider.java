/*
 * Binds a CommentUnfold item to a single toggle row in the comment list. bindUnfold picks the
 * label and icon from isAll: true shows the fold label and the all-comments icon, false shows the
 * expand label and the unfold icon. Tapping the row sends the current isAll to unfoldListener,
 * which decides what to show next. setUnfoldListener must be called before any row is tapped,
 * because the click handler calls the listener directly.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;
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

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.CommentUnfold;
import com.altevan.ungout.presentation.base.WeApplication;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class CommentViewUnfoldProvider extends ItemViewBinder<CommentUnfold,CommentViewUnfoldProvider.ViewHolder> {

    private WeApplication app;
    private com.jess.arms.base.f host;
    private UnfoldListener unfoldListener;

    /**
     * Both branches set the text and the icon, so a recycled row always matches its current item.
     */
    protected void bindUnfold(@NonNull final ViewHolder holder, @NonNull final CommentUnfold commentUnfold) {
        if(commentUnfold.isAll()){
            holder.tvUnfold.setText("折叠评论");
            holder.ivUnfold.setImageResource(R.mipmap.icon_allcomments);
        }else{
            holder.tvUnfold.setText("展开全部");
            holder.ivUnfold.setImageResource(R.mipmap.icon_unfold);
        }
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the state at the moment of the tap, not the new one; the listener works
                // out the change.
                unfoldListener.onToggle(commentUnfold.isAll());
            }
        });
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row.
        View root = inflater.inflate(R.layout.item_feed_detail_comment_unfold, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentUnfold commentUnfold) {
        bindUnfold(holder, commentUnfold);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_feed_detai_unfold)
        LinearLayout contentView;
        @BindView(R.id.tv_unfold)
        TextView tvUnfold;
        @BindView(R.id.iv_unfold)
        ImageView ivUnfold;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Inject
    public CommentViewUnfoldProvider(Application application, com.jess.arms.base.f host) {
        // The application is cast to WeApplication, so any other Application type throws here.
        this.app = (WeApplication) application;
        this.host = host;
    }

    public void setUnfoldListener(UnfoldListener unfoldListener) {
        this.unfoldListener = unfoldListener;
    }

    public interface UnfoldListener {
        void onToggle(boolean isAll);
    }
}
