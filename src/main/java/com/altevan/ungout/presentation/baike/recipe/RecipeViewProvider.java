/*
 * Binds Recipe items into rows of a multitype list. Each bind loads the recipe image through
 * Glide, fills in the name and info, and sets a click handler that starts RecipeInfoActivity with
 * the recipe's id and image path. Dagger builds it with an Application and a com.jess.arms.base.f
 * kept as context. The ViewHolder's views are filled by Butter Knife.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Recipe;

import javax.inject.Inject;

/**
 * Shows a recipe as a row of the recipe list; a click opens its detail page.
 */
@ActivityScope
public class RecipeViewProvider extends me.drakeet.multitype.ItemViewBinder<Recipe, RecipeViewProvider.ViewHolder> {

    private Application application;
    /**
     * Passed to Glide.with and used to start the detail page.
     */
    private com.jess.arms.base.f context;

    @Inject
    public RecipeViewProvider(Application application, com.jess.arms.base.f context) {
        this.application = application;
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recipe, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Recipe recipe) {
        // The placeholder covers the view until the image arrives, replacing whatever a reused row
        // showed; centerCrop fills the view and crops the overflow.
        Glide.with(context)
                .load(recipe.getImgPath())
                .placeholder(R.drawable.ic_tu1)
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.tvName.setText(recipe.getName());
        holder.tvInfo.setText(recipe.getInfo());
        // The listener is set again on each bind and captures this recipe, so a recycled row opens
        // the recipe it shows now.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the recipe id and the same image path used for this
                // row.
                Intent intent = RecipeInfoActivity.newIntent(context, recipe.getId(), recipe.getImgPath());
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_recipe)
        LinearLayout contentView;
        @BindView(R.id.imageview_item_recipe)
        ImageView imageView;
        @BindView(R.id.textview_item_recipe_name)
        TextView tvName;
        @BindView(R.id.textview_item_recipe_info)
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through RecipeViewProvider$ViewHolder_ViewBinding,
            // once per holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
