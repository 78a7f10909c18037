/*
 * Renders a recipe header item in a multitype RecyclerView list. onCreateViewHolder inflates
 * item_recipe_header and wraps it in a ViewHolder, whose views ButterKnife binds. onBindViewHolder
 * then fills the image, title and count from a RecipeHeader. The injected glideContext lives as
 * long as the provider and is handed to Glide on every bind.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.RecipeHeader;

import javax.inject.Inject;

@ActivityScope
public class RecipeHeaderViewProvider extends me.drakeet.multitype.ItemViewBinder<RecipeHeader, RecipeHeaderViewProvider.ViewHolder> {

    private com.jess.arms.base.f glideContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecipeHeader item) {
        bindHeader(holder,item);
    }

    @Inject
    public RecipeHeaderViewProvider(com.jess.arms.base.f glideContext) {
        this.glideContext = glideContext;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false with the parent gives the inflated root the parent's layout params without
        // attaching it, since the RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_recipe_header, parent, false);
        return new ViewHolder(view);
    }

    protected void bindHeader(@NonNull ViewHolder holder, @NonNull RecipeHeader header) {
        // Glide loads the header image asynchronously, cross-fades it in and center-crops it into
        // the holder's ImageView.
        Glide.with(glideContext).load(header.getImgUrl())
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.tvTitle.setText(header.getTitle());
        // The count string resource is a format pattern, and header.getCount() fills its
        // placeholder.
        holder.tvCount.setText(String.format(com.jess.arms.d.k.d(R.string.recipe_header_count), header.getCount()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_item_recipe_header) ImageView imageView;
        @BindView(R.id.textview_item_recipe_header_title) TextView tvTitle;
        @BindView(R.id.textview_item_recipe_header_count) TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the three @BindView fields through
            // ViewHolder_ViewBinding, so they are set before bindHeader reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
