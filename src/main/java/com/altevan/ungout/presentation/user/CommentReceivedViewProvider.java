/*
 * Binds one received-comment row in a MultiType list. onCreateViewHolder inflates
 * item_user_received and keeps its four text views in a ViewHolder. onBindViewHolder fills those
 * views from a UserComment and sets a click handler that starts FeedDetailActivity through the
 * injected activity object.
 */
package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One comment the user received: who wrote it, what, when, and the post it is under; a tap opens
 * that post.
 */
public class CommentReceivedViewProvider extends ItemViewBinder<UserComment, CommentReceivedViewProvider.ViewHolder> {
    /**
     * Used as the Context for FeedDetailActivity.newIntent and also to call startActivity. It is
     * set once in the constructor and shared by every row.
     */
    private final com.jess.arms.base.f activity;

    /**
     * Marked for injection so that CommentReceivedViewProvider_Factory can build it. The activity
     * argument comes from that factory's provider.
     */
    @Inject
    public CommentReceivedViewProvider(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the layout's params are resolved.
        return new ViewHolder(inflater.inflate(R.layout.item_user_received, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserComment item) {
        // A missing comment leaves the name and content blank instead of throwing. The post title
        // below does the same when no post is attached.
        holder.name.setText(item.getComment() != null ? item.getComment().getUsername() : "");
        holder.content.setText(item.getComment() != null ? item.getComment().getContent() : "");
        holder.time.setText(item.getCreateTime());
        holder.feed.setText(item.getFeed() != null ? item.getFeed().getTitle() : "");
        // A new listener is set on every bind because holders are reused across items. The closure
        // captures this item, so a recycled row never opens the previous item's post.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a post there is nothing to open, so the tap is ignored.
                if (item.getFeed() != null) {
                    Intent intent = FeedDetailActivity.newIntent(activity, item.getFeed().getId());
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the four text views once per inflated row, so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView feed;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.textview_user_received_name);
            content = (TextView) itemView.findViewById(R.id.textview_user_received_content);
            time = (TextView) itemView.findViewById(R.id.textview_user_received_time);
            feed = (TextView) itemView.findViewById(R.id.textview_user_received_feed);
        }
    }
}
