/*
 * Renders String items of a MultiTypeAdapter list as a single post-title row. Tapping the row
 * builds a FeedDetailActivity intent for the stored feedId and starts it, using host both as the
 * Context for the Intent and as the starter. Because the id is read when the row is clicked rather
 * than when it is bound, setFeedId may run after binding.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class CommentReceivedTitleViewProvider extends me.drakeet.multitype.ItemViewBinder {
    private com.jess.arms.base.f host;
    private String feedId;

    @Inject
    public CommentReceivedTitleViewProvider(com.jess.arms.base.f host) {
        this.host = host;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items must be Strings, since CommentDetailActivity registers this provider for
        // String.class; any other type fails the cast.
        bindTitle((ViewHolder) holder, (String) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_feed_detail_receive_comment_title, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feed_title)
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle from the inflated layout, which must contain tv_feed_title.
            ButterKnife.bind(this,itemView);
        }
    }

    protected void bindTitle(@NonNull ViewHolder holder, @NonNull String title) {
        holder.tvTitle.setText(title);
        // A fresh listener is set on every bind, replacing the one left by the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = FeedDetailActivity.newIntent(host, feedId);
                host.startActivity(target);
            }
        });
    }

    /**
     * One value is shared by every title row this provider binds; it is not stored per row.
     */
    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
