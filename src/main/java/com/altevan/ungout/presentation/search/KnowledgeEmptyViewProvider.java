/*
 * Shows the empty-result row for a knowledge search, whose text view opens a new-topic posting
 * screen. The binder is activity-scoped and holds the object injected into it. That object serves
 * as the analytics context, the Context for the posting intent and the caller of startActivity.
 */
package com.altevan.ungout.presentation.search;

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
import com.altevan.ungout.model.entity.bbs.KnowledgeEmpty;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Binds a {@link KnowledgeEmpty} item to its view.
 */
@ActivityScope
public class KnowledgeEmptyViewProvider extends me.drakeet.multitype.ItemViewBinder<KnowledgeEmpty, KnowledgeEmptyViewProvider.ViewHolder> {

    /**
     * Kept for the binder's lifetime and used only inside the click listener.
     */
    private com.jess.arms.base.f activity;

    @Inject
    public KnowledgeEmptyViewProvider(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_search_knowledge_empty, root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull KnowledgeEmpty item) {
        // The listener is set again on every bind, so a recycled holder always gets a fresh one.
        // The item's own fields are never read here.
        holder.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "clickAddFeedinFeedSearchNoAnswer");
                // Passes the id as the string "1" and takes the topic text from the
                // bbs_posting_help string resource.
                Intent intent = PostingActivity.newTopicIntent(activity, String.valueOf(1), com.jess.arms.d.k.d(R.string.bbs_posting_help));
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Holds only the help text view, filled by ButterKnife when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_search_knowledge_empty)
        TextView tvHelp;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
