/*
 * Renders Recipe items in a multi-type RecyclerView list; each row shows an image, a title and a
 * description, and opens RecipeInfoActivity when tapped. Binding loads the image with a
 * cross-fade, sets both texts, and resizes only the title once the large-font preference has been
 * read asynchronously. The application context serves the preference read, and the injected
 * activity serves image loading and starting the detail screen.
 */
package com.altevan.ungout.presentation.purine;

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
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;

import javax.inject.Inject;

@ActivityScope
public class PurineRecipeViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    private Application application;
    private com.jess.arms.base.f activity;

    @Inject
    public PurineRecipeViewProvider(Application application, com.jess.arms.base.f activity) {
        this.application = application;
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items routed here must be Recipe objects or the cast throws.
        bindRecipe((ViewHolder) holder, (Recipe) item);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_recipe, parent, false);
        return new ViewHolder(root);
    }

    protected void bindRecipe(@NonNull final ViewHolder holder, @NonNull final Recipe recipe) {
        Glide.with(activity)
                .load(recipe.getImgPath())
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.tvTitle.setText(recipe.getName());
        holder.tvContent.setText(recipe.getInfo());

        // Only the title is resized, and the description keeps the layout's size. With large font
        // on, the title uses the primary text size instead of the secondary one, applied as
        // pixels.
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean isFontBig) {
                if (isFontBig) {
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_primary));
                } else {
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id and image path of the recipe bound at this moment; the listener is
                // replaced on each bind, so a recycled holder opens its current recipe.
                Intent intent = RecipeInfoActivity.newIntent(activity, recipe.getId(), recipe.getImgPath());
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_item_purine_recipe)
        ImageView imageView;
        @BindView(R.id.textview_item_purine_recipe_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_purine_recipe_content)
        TextView tvContent;
        @BindView(R.id.relativelayout_item_purine_recipe)
        RelativeLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
