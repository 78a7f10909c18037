/*
 * Renders a Fruit search result as a list row for a multi-type RecyclerView adapter.
 * onCreateViewHolder inflates item_search_fruit, and ButterKnife fills the ViewHolder fields.
 * onBindViewHolder casts the holder and item and hands them to bindFruit. bindFruit loads the
 * thumbnail, sets the name texts, colours the level indicator and opens the food details screen on
 * tap. The injected context object is shared by image loading, analytics and navigation.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class SearchFruitViewProvider extends ItemViewBinder {

    /**
     * These are the values getFruitLevel can return that bindFruit recognises; each one selects a
     * different indicator drawable.
     */
    private static final int LEVEL_LOW = 0;
    private static final int LEVEL_HIGH = 2;
    private static final int LEVEL_MEDIUM = 1;

    private f context;

    @Inject
    public SearchFruitViewProvider(f mContext) {
        context = mContext;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createViewHolder(layoutInflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View root = layoutInflater.inflate(R.layout.item_search_fruit, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter registers this binder only for Fruit items; any other item
        // type throws ClassCastException here.
        bindFruit((ViewHolder) holder, (Fruit) item);
    }

    protected void bindFruit(@NonNull ViewHolder holder, @NonNull final Fruit fruit) {
        // The placeholder drawable shows while the thumbnail loads. The loaded image is first
        // cropped to fill the view and then given rounded corners.
        Glide.with(context)
                .load(fruit.getFruitThumbImage())
                .placeholder(R.drawable.def_foods)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, k.a(5.0F),0))
                .into(holder.imageView);

        holder.tvName.setText(fruit.getFruitName());
        holder.tvByName.setText(fruit.getFruitByname());

        // A level outside 0 to 2 matches no case, so no background is set for it.
        switch (fruit.getFruitLevel()) {
            case LEVEL_LOW:
                holder.view.setBackgroundResource(R.drawable.shape_indicator_low);
                break;
            case LEVEL_MEDIUM:
                holder.view.setBackgroundResource(R.drawable.shape_indicator_medium);
                break;
            case LEVEL_HIGH:
                holder.view.setBackgroundResource(R.drawable.shape_indicator_high);
                break;
        }

        // A new listener replaces the one set for the row's previous item, so a recycled row opens
        // the fruit it now shows.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap as a "viewFoodDetails" analytics event, then starts
                // FoodDetailsActivity for this fruit's id.
                MobclickAgent.onEvent(context, "viewFoodDetails");
                Intent intent = FoodDetailsActivity.createIntent(context, fruit.getFruitId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds one row's views. The constructor calls ButterKnife.bind, which fills each annotated
     * field with the view that has that id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_search_fruit)
        RelativeLayout contentView;
        @BindView(R.id.imageView_item_search_fruit)
        ImageView imageView;
        @BindView(R.id.textview_item_search_fruit_name)
        TextView tvName;
        @BindView(R.id.textview_item_search_fruit_byname)
        TextView tvByName;
        @BindView(R.id.view_item__search_fruit_indicator)
        View view;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
