/*
 * Draws the RecipeExpand toggle row. When collapsed it shows the recipe_expand_more text,
 * formatted with the item's count, and a down arrow. When expanded it shows recipe_expand_less and
 * an up arrow. A tap reports the new state to the ExpandListener, then flips the item's own flag.
 * This class never refreshes the row itself, so the listener has to notify the adapter for the new
 * text and arrow to appear.
 */
package com.altevan.ungout.presentation.baike.recipe;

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

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.RecipeExpand;

import javax.inject.Inject;

/**
 * 展开更多食谱的ViewProvider
 */

@ActivityScope
public class RecipeExpandViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    /**
     * When this is null, a tap does nothing at all, and the item's flag stays as it was.
     */
    private ExpandListener listener;

    @Inject
    public RecipeExpandViewProvider() {}

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    public interface ExpandListener {
        /**
         * expand is the state the row is switching to: true means it is about to expand.
         */
        void onExpandChanged(boolean expand);
    }

    // Untyped entry points called by the base class, forwarded to the typed methods below
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume only RecipeExpand items and this binder's own holders reach here.
        onBindViewHolder((ViewHolder) holder, (RecipeExpand) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recipe_expand, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final RecipeExpand recipeExpand) {
        if (recipeExpand.isExpand()) {
            holder.textView.setText(com.jess.arms.d.k.d(R.string.recipe_expand_less));
            holder.imageView.setImageResource(R.drawable.ic_arrow_up);
        } else {
            // The value of getNum fills the placeholder in the recipe_expand_more format string.
            holder.textView.setText(String.format(com.jess.arms.d.k.d(R.string.recipe_expand_more), recipeExpand.getNum()));
            holder.imageView.setImageResource(R.drawable.ic_arrow_down);
        }

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before the flag is flipped, so during the call the item
                    // still reports the old state; the flip comes right after, within the same
                    // click.
                    listener.onExpandChanged(!recipeExpand.isExpand());
                    recipeExpand.setExpand(!recipeExpand.isExpand());
                }
            }
        });

    }

    /**
     * ButterKnife fills these fields through RecipeExpandViewProvider$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_expand)
        LinearLayout contentView;
        @BindView(R.id.imageview_item_expand)
        ImageView imageView;
        @BindView(R.id.textview_item_expand)
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
