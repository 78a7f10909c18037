/*
 * Binds one received-like row using the same item_user_received layout as the comment rows. It
 * fills the four text views from a UserComment, taking the name from the liking user. On tap it
 * starts FeedDetailActivity through the injected activity object when a post is attached.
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
 * One like the user received: who liked, which of the user's comments or posts, when; a tap opens
 * the post.
 */
public class ZanReceivedViewProvider extends ItemViewBinder<UserComment, ZanReceivedViewProvider.ViewHolder> {
    /**
     * Supplies getString for the fallback text and is also used for the startActivity call.
     */
    private final com.jess.arms.base.f activity;

    @Inject
    public ZanReceivedViewProvider(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same layout and view ids as CommentReceivedViewProvider's rows, so both lists
        // look alike.
        return new ViewHolder(inflater.inflate(R.layout.item_user_received, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserComment item) {
        // The name comes from getLikeUser, not from the comment author. A like with no user shows
        // a blank name.
        holder.name.setText(item.getLikeUser() != null ? item.getLikeUser().getUserName() : "");
        // When no comment is attached, the row shows the user_zan_received_feed text instead of a
        // blank.
        holder.content.setText(item.getComment() != null ? item.getComment().getContent()
                : activity.getString(R.string.user_zan_received_feed));
        holder.time.setText(item.getCreateTime());
        holder.feed.setText(item.getFeed() != null ? item.getFeed().getTitle() : "");
        // Set on each bind so a reused row opens the post of the item it now shows. When no post
        // is attached the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFeed() != null) {
                    Intent intent = FeedDetailActivity.newIntent(activity, item.getFeed().getId());
                    activity.startActivity(intent);
                }
            }
        });
    }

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
