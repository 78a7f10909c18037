/*
 * Renders PurineShare items as a single text row. The row's click is handled by a listener
 * supplied from outside through setClickListener.
 */
package com.altevan.ungout.presentation.purine;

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
import com.altevan.ungout.model.entity.purine.PurineShare;

import javax.inject.Inject;

@ActivityScope
public class PurineShareViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Shared by every row, and null until setClickListener runs.
     */
    private View.OnClickListener clickListener;

    @Inject
    public PurineShareViewProvider() {
    }

    /**
     * Only rows bound after this call get the new listener; rows already on screen keep the old
     * one until they are rebound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindShare((ViewHolder) holder, (PurineShare) item);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_share, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The share item's content is not read. Binding only attaches the shared listener, so with no
     * listener set the row does nothing when tapped.
     */
    protected void bindShare(@NonNull final ViewHolder holder, @NonNull final PurineShare share) {
        holder.contentView.setOnClickListener(clickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_purine_share)
        TextView contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
