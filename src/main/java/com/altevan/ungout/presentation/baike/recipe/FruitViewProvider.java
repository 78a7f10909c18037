/*
 * Renders a Fruit as one text row in a multitype RecyclerView list. onCreateViewHolder inflates
 * the fruit item layout, and butterknife binds its TextView. onBindViewHolder casts the holder and
 * item, then sets the text to a recommendation label followed by the fruit name.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.baike.Fruit;

import javax.inject.Inject;

/**
 * Show a fruit in a list
 *
 */
@ActivityScope
public class FruitViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    com.jess.arms.base.f context;


    @Inject
    public FruitViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected @NonNull
    ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                 @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row take its layout params without
        // being added twice.
        View view = inflater.inflate(R.layout.item_recipe_fruit, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casting assumes this binder is registered only for Fruit items; an item of another type
        // throws ClassCastException.
        bindFruit((ViewHolder) holder, (Fruit) item);
    }

    protected void bindFruit(@NonNull final ViewHolder holder, @NonNull final Fruit fruit) {
        // Label and name are joined with no separator, so any spacing must live in the
        // recipe_recommend string; a null fruit name appends the text null.
        holder.mTextView.setText(context.getString(R.string.recipe_recommend) + fruit.getFruitName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_recipe_fruit)
        TextView mTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
