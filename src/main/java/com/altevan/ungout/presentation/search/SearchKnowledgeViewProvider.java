/*
 * Renders an Article search result as a list row, with the current search keyword highlighted in
 * its title and summary. The caller sets the keyword through setKeyword, and each later bind reads
 * it, so rows already bound keep their old highlighting until they are bound again.
 * onCreateViewHolder inflates item_search_knowledge, and onBindViewHolder passes the cast holder
 * and article to bindArticle. A tap on the row opens the article's detail screen.
 */
package com.altevan.ungout.presentation.search;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class SearchKnowledgeViewProvider extends ItemViewBinder {

    private f context;
    /**
     * One keyword is shared by every row this binder binds; null or empty turns highlighting off.
     */
    private String keyword;

    @Inject
    public SearchKnowledgeViewProvider(f mContext) {
        context = mContext;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_search_knowledge, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes the adapter sends this binder only Article items; any other item type throws
        // ClassCastException.
        bindArticle((ViewHolder) holder, (Article) item);
    }

    protected void bindArticle(@NonNull ViewHolder holder, @NonNull final Article article) {
        // Glide fades the image in once it has loaded and crops it to fill the view.
        Glide.with(context).load(article.getArticleImage()).crossFade().centerCrop().into(holder.imageView);

        String title = article.getArticleTitle();
        String content = article.getArticleInfo();

        // highlight the search keyword literally
        if (!StringUtils.isEmpty(keyword)) {
            // replace matches the exact case and substring. For example, with keyword "gout" the
            // title "Gout and gout" becomes "Gout and <font color='#00CC99'>gout</font>", and the
            // capitalised word stays plain.
            title = title.replace(keyword, "<font color='#00CC99'>"+keyword+"</font>");
            content = content.replace(keyword, "<font color='#00CC99'>"+keyword+"</font>");
        }

        // Passing the text through fromHtml turns the font tags into coloured spans; setting the
        // raw string would show the tags as literal text.
        holder.tvTitle.setText(StringUtils.fromHtml(title));
        holder.tvContent.setText(StringUtils.fromHtml(content));

        // This replaces any listener left from the row's previous item, so a recycled row opens
        // the article it now shows.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a "clickZhishiSearchResult" event, then starts KnowledgeInfoActivity with
                // this article's id and image.
                MobclickAgent.onEvent(context, "clickZhishiSearchResult");
                Intent intent = KnowledgeInfoActivity.createIntent(context, article.getArticleId(), article
                        .getArticleImage());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills each annotated field with
     * the view of that id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_search_knowledge)
        RelativeLayout contentView;
        @BindView(R.id.imageview_item_search_knowledge)
        ImageView imageView;
        @BindView(R.id.textview_item_search_knowledge_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_search_knowledge_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
