/*
 * Binds a collected-question row in a MultiType list. onCreateViewHolder inflates
 * item_user_qa_collection and keeps its three text views. onBindViewHolder sets the title and
 * asker, formats the comment and like counts into one string resource, and on tap opens
 * FeedDetailActivity with the item's id.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;

/**
 * A collected question: title, asker and counts; a tap opens the question's post.
 */
public class QACollectionViewProvider extends me.drakeet.multitype.ItemViewBinder<QACollection, QACollectionViewProvider.ViewHolder> {
    private final com.jess.arms.base.f activity;

    public QACollectionViewProvider(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_qa_collection, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final QACollection item) {
        holder.title.setText(item.getTitle());
        holder.name.setText(item.getUsername());
        // The counts fill R.string.user_qa_collection_count in this order: comment count first,
        // then like count. Swapping the placeholders in that format would swap the labels.
        holder.count.setText(activity.getString(R.string.user_qa_collection_count,
                item.getComment_count(), item.getLike_count()));
        // Set again on each bind, so a reused row opens the question it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(FeedDetailActivity.newIntent(activity, item.getId()));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textview_qa_collection_title);
            name = (TextView) itemView.findViewById(R.id.textview_qa_collection_name);
            count = (TextView) itemView.findViewById(R.id.textview_qa_collection_count);
        }
    }
}
