/*
 * Renders a RecipeCategory as one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the item layout into a ViewHolder whose views butterknife binds. onBindViewHolder casts
 * the item and fills in the image, title, count and date. The title size comes from a stored
 * boolean preference read through a callback. Tapping the row logs an analytics event and opens
 * RecipeActivity for that category's id and image.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Show a category in a list
 *
 */
@ActivityScope
public class CategoryViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Used only as the context for the font-size preference read.
     */
    private Application application;
    private com.jess.arms.base.f context;


    @Inject
    public CategoryViewProvider(Application application, com.jess.arms.base.f context) {
        this.application = application;
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected @NonNull ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while the
        // parent still supplies the layout params for the row's root.
        View view = inflater.inflate(R.layout.item_recipe_category, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                     @NonNull Object item) {
        // The casts assume this binder is registered only for RecipeCategory items and that every
        // holder came from inflateViewHolder; any other item type throws ClassCastException here.
        bindCategory((ViewHolder) holder, (RecipeCategory) item);
    }

    protected void bindCategory(@NonNull final ViewHolder holder, @NonNull final RecipeCategory category) {
        // The placeholder shows until the image arrives, and loading into a recycled holder's
        // ImageView replaces the request started for its previous item.
        Glide.with(context)
                .load(category.getBigImgPath())
                .placeholder(R.drawable.ic_tu1)
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        // The recipe_count format receives the title first and the recipe count second, so its
        // placeholders must follow that order and those types.
        holder.tvTitle.setText(String.format(com.jess.arms.d.k.d(R.string.recipe_count),
                category.getTitle(),
                category.getRepiceCount()));
        holder.tvCount.setText(String.format(
                com.jess.arms.d.k.d(R.string.baike_read_count),
                category.getReadingquantity()));
        holder.tvDate.setText(DateUtils.formatDate(category.getCreateTime()));

        // The key defaults to false, which gives the primary text size. Both branches set the size
        // explicitly so a recycled row never keeps the size from its previous item. setTextSize
        // with COMPLEX_UNIT_PX treats the value as raw pixels, not sp.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false,
                new ValueCallback<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.font_big));
                        } else {
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_primary));
                        }
                    }
                });

        // A new listener replaces the previous item's listener on every bind and captures this
        // category, so a tap always opens the category currently shown in the row.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                MobclickAgent.onEvent(context, "clickShipuji");
                // Go to Recipe page
                Intent intent = RecipeActivity.newIntent(context, category.getId(),
                        category.getBigImgPath());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fields are package-private so the binding class can assign them, and ButterKnife.bind fills
     * them in the constructor before any bind call reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_recipe_category)
        RelativeLayout contentView;
        @BindView(R.id.imageview_item_recipe_category)
        ImageView imageView;
        @BindView(R.id.textview_item_recipe_category_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_recipe_category_count)
        TextView tvCount;
        @BindView(R.id.textview_item_recipe_category_date)
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
