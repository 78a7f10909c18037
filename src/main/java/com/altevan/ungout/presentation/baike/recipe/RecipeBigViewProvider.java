/*
 * Draws a Recipe as a large row in a multitype RecyclerView list: it inflates item_recipe_big,
 * loads the recipe image with Glide, and sets the name and info text. A tap starts
 * RecipeInfoActivity with the recipe id and image path. If a CancelCallback has been set before a
 * row is bound, a long press on that row opens a confirmation dialog. On confirm, the row's
 * position and recipe id go to that callback. The injected context is used for image loading,
 * building intents, starting activities and building dialogs.
 */
package com.altevan.ungout.presentation.baike.recipe;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.presentation.user.CancelCallback;

import javax.inject.Inject;

/**
 * 食谱大的布局
 */

@ActivityScope
public class RecipeBigViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    /**
     * Serves Glide, RecipeInfoActivity.newIntent, startActivity and MaterialDialog alike.
     */
    private com.jess.arms.base.f context;
    /**
     * May stay null; it is only read at bind time, so it must be set before rows are bound for
     * them to get the long-press dialog.
     */
    private CancelCallback collectPresenter;

    @Inject
    public RecipeBigViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    public void setCollectPresenter(CancelCallback collectPresenter) {
        this.collectPresenter = collectPresenter;
    }

    // Untyped entry points called by the base class, forwarded to the typed methods below
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter routes only Recipe items here and that holders come from
        // this binder's onCreateViewHolder; anything else throws ClassCastException.
        onBindViewHolder((ViewHolder) holder, (Recipe) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        View root = inflater.inflate(R.layout.item_recipe_big, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Recipe recipe) {
        // The placeholder drawable shows until the image arrives or if loading fails to replace
        // it.
        Glide.with(context)
                .load(recipe.getImgPath())
                .placeholder(R.drawable.ic_tu1)
                .crossFade()
                .centerCrop()
                .into(holder.imageView);
        holder.tvName.setText(recipe.getName());
        holder.tvInfo.setText(recipe.getInfo());
        // A new listener is set on every bind and captures this recipe, so a recycled holder opens
        // the recipe it currently shows.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = RecipeInfoActivity.newIntent(context, recipe.getId(), recipe.getImgPath());
                context.startActivity(intent);
            }
        });

        if (collectPresenter != null)
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.all_cancel_collected)
                            .positiveText(R.string.all_confirm)
                            .negativeText(R.string.all_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The position is looked up only when the user confirms, not
                                    // when the row was bound, so it reflects moves made while the
                                    // dialog was open.
                                    collectPresenter.onCancel(getPosition(holder), recipe.getId());
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so the tap listener above does not
                    // also fire.
                    return true;
                }
            });
    }

    /**
     * The fields are filled in the constructor by ButterKnife through
     * RecipeBigViewProvider$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_recipe_big)
        LinearLayout contentView;
        @BindView(R.id.imageview_item_recipe_big)
        ImageView imageView;
        @BindView(R.id.textview_item_recipe_big_name)
        TextView tvName;
        @BindView(R.id.textview_item_recipe_big_info)
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
