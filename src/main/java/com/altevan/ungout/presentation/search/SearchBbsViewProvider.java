/*
 * Renders forum feed results in a multitype RecyclerView list. For each Feed it inflates
 * item_search_bbs and highlights every literal occurrence of the current keyword in the title and
 * content. It then turns that markup into styled text through StringUtils.fromHtml and shows the
 * topic and a relative last-comment time. Tapping a row logs an analytics event and opens
 * FeedDetailActivity for the feed's id. setKeyword affects only rows bound after the call.
 */
package com.altevan.ungout.presentation.search;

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
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class SearchBbsViewProvider extends ItemViewBinder {

    /**************
     * Private fields
     **************/
    private f activity;
    /**
     * Read on every bind; when StringUtils.isEmpty reports it empty, titles and contents are shown
     * without highlighting.
     */
    private String keyword;

    @Inject
    public SearchBbsViewProvider(f activity) {
        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword  = keyword;
    }

    // Creates the view holder for a feed item
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    // Binds a feed item to its view holder
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Every item routed to this binder must be a Feed; any other type fails here with a
        // ClassCastException.
        bindFeed((ViewHolder) holder, (Feed) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.item_search_bbs, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    protected void bindFeed(@NonNull ViewHolder holder, @NonNull Feed feed) {
        String title   = feed.getTitle();
        String content = feed.getContent();
        // The highlight only wraps matching text in font markup; the text is handed to
        // StringUtils.fromHtml afterwards.
        if (!StringUtils.isEmpty(keyword)) {
            try {
                // Highlight the keyword literally, not as a regular expression
                String pattern     = Pattern.quote(keyword);
                // quoteReplacement escapes $ and \, so a keyword such as $1 is inserted as text
                // rather than read as a group reference. For example, keyword out turns "Go out"
                // into Go <font color='#00CC99'>out</font>. Matching is case-sensitive, so "Out"
                // stays unmarked.
                String replacement = Matcher.quoteReplacement("<font color='#00CC99'>" + keyword + "</font>");
                title   = title.replaceAll(pattern, replacement);
                content = content.replaceAll(pattern, replacement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.tvTitle.setText(StringUtils.fromHtml(title));
        holder.tvContent.setText(StringUtils.fromHtml(content));
        holder.tvTopic.setText(feed.getBbsTopicName());
        holder.tvTime.setText(DateUtils.formatRelativeTime(feed.getLastCommentTime()));
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // opens the feed it currently displays.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before the detail screen is started, using the
                // injected activity as the context.
                MobclickAgent.onEvent(activity, "viewFeedDetails");
                Intent intent = FeedDetailActivity.newIntent(activity, feed.getId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The fields are package-visible so the binding class can assign and clear them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_item_search_bbs)
        RelativeLayout contentView;
        @BindView(R.id.textview_item_search_feed_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_search_feed_content)
        TextView tvContent;
        @BindView(R.id.textview_item_search_feed_topic)
        TextView tvTopic;
        @BindView(R.id.textview_item_search_feed_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
