/*
 * Renders Recipe entries of a MultiTypeAdapter list as recipe cards and opens the recipe's detail
 * page when one is tapped. onCreateViewHolder inflates item_purine_recipe into a ViewHolder that
 * ButterKnife wires up. onBindViewHolder delegates to bindRecipe, which loads the image with
 * Glide, sets the title and text, sizes the title from a stored preference and installs the click
 * handler. The ActivityScope annotation lets Dagger reuse one binder within a scoped component.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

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
public class PurineRecipeViewProviders extends me.drakeet.multitype.ItemViewBinder<Recipe, PurineRecipeViewProviders.ViewHolder> {

    /**
     * application is used only for the preference read. context is passed to Glide and is also
     * used to build and start the detail intent.
     */
    private Application application;
    private com.jess.arms.base.f context;


    @Inject
    public PurineRecipeViewProviders(Application application, com.jess.arms.base.f context) {
        this.application = application;
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateItemView(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateItemView(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_recipe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Recipe recipe) {
        bindRecipe(holder, recipe);
    }

    protected void bindRecipe(@NonNull final ViewHolder holder, @NonNull final Recipe recipe) {
        // The load is tied to context. centerCrop fills the ImageView without distortion, and
        // crossFade fades the image in once it is loaded.
        Glide.with(context)
                .load(recipe.getImgPath())
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.tvTitle.setText(recipe.getName());
        holder.tvContent.setText(recipe.getInfo());

        // Title size follows the stored large-font setting
        SharedPrefsUtil.getBooleanAsync(application, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean isFontBig) {
                if (isFontBig) {
                    // Both branches set an explicit size, so a recycled holder never keeps the
                    // size from the row it showed before.
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_primary));
                } else
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.jess.arms.d.k.c(R.dimen.all_text_secondary));
            }
        });

        // A new listener is attached on every bind and captures this row's recipe. A recycled
        // holder therefore opens the recipe it currently shows, not an earlier one.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the recipe id and image path are handed to the detail screen.
                Intent intent = RecipeInfoActivity.newIntent(context, recipe.getId(), recipe.getImgPath());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The fields are package-private rather than private because the ViewBinding class assigns
     * them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_purine_recipe)
        RelativeLayout contentView;
        @BindView(R.id.imageview_item_purine_recipe)
        ImageView imageView;
        @BindView(R.id.textview_item_purine_recipe_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_purine_recipe_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView through the matching
            // ViewBinding class. The Unbinder it returns is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }
}
