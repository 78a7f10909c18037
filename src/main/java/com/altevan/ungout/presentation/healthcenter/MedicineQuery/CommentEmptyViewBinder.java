/*
 * Shows a single clickable placeholder row for a CommentEmpty entry in a multi-type list. The
 * inflate and bind steps are split into helpers that the ItemViewBinder overrides call. Binding
 * puts a click listener on the whole row, and that listener forwards to whatever
 * EmptyClickListener was set through setOnEmptyClickListener. The listener is read when the click
 * happens, not when the row is bound, so it can be set or replaced after rows already exist.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CommentEmpty;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class CommentEmptyViewBinder extends ItemViewBinder<CommentEmpty, CommentEmptyViewBinder.CommentEmptyViewHolder> {
    /**
     * The injectable no-argument constructor lets Dagger build the binder, which is then shared
     * within the activity scope.
     */
    @Inject
    CommentEmptyViewBinder() {
    }

    @NonNull
    protected CommentEmptyViewHolder createEmptyViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.no_comment_empty_item, parent, false);
        return new CommentEmptyViewHolder(view);
    }

    @NonNull
    @Override
    protected CommentEmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createEmptyViewHolder(inflater, parent);
    }

    /**
     * The CommentEmpty value is not read; every empty row binds the same way.
     */
    protected void bindEmptyView(@NonNull CommentEmptyViewHolder holder, @NonNull CommentEmpty empty) {

        // The listener is set again on each bind, so a recycled holder always ends up with the
        // current handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set, or after it is set to null, are dropped.
                if (null != emptyClickListener) {
                    emptyClickListener.onEmptyClick();
                }
            }
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentEmptyViewHolder holder, @NonNull CommentEmpty empty) {
        bindEmptyView(holder, empty);
    }

    static class CommentEmptyViewHolder extends RecyclerView.ViewHolder {
        CommentEmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CommentEmptyViewBinder.EmptyClickListener emptyClickListener;

    public void setOnEmptyClickListener(CommentEmptyViewBinder.EmptyClickListener listener) {
        emptyClickListener = listener;
    }

    public interface EmptyClickListener {
        void onEmptyClick();
    }

}
