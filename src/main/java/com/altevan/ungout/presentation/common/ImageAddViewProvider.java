/*
 * Renders the add-image tile in a MultiType list. onCreateViewHolder inflates the tile layout into
 * a ViewHolder, whose constructor binds the square content view through ButterKnife.
 * onBindViewHolder casts the item to ImageAdd and attaches the injected click listener to that
 * view. Every tile shares the one listener passed to the constructor, so the code that supplies it
 * decides what a tap does.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.SquareLayout;
import com.altevan.ungout.model.entity.bbs.ImageAdd;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class ImageAddViewProvider extends ItemViewBinder {
    private View.OnClickListener clickListener;

    @Inject
    public ImageAddViewProvider(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume this binder is registered only for ImageAdd items with its own
        // ViewHolder; any other pairing throws ClassCastException.
        bindItem((ViewHolder) holder, (ImageAdd) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_image_add, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The ImageAdd value is never read here; binding only attaches the shared listener, so every
     * tile behaves the same.
     */
    protected void bindItem(@NonNull ViewHolder holder, @NonNull ImageAdd imageAdd) {
        holder.contentView.setOnClickListener(clickListener);
        }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.squarelayout_image_add)
        SquareLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
