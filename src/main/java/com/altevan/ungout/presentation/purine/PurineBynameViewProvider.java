/*
 * Shows a PurineTag item as a row holding a tag group. onCreateViewHolder inflates the row layout,
 * and the holder binds its tag group through ButterKnife. onBindViewHolder casts the holder and
 * the item and puts the item's tags into the group.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.PurineTag;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

/**
 * @ description: 食物曾用名 Provider
 */
@ActivityScope
public class PurineBynameViewProvider
        extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Takes no dependencies; the injected constructor lets the activity receive the one instance
     * for its scope as a field.
     */
    @Inject
    public PurineBynameViewProvider() {
    }

    @NonNull
    protected ViewHolder inflateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_byname, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {

        // Both casts depend on the adapter sending only PurineTag items here, as the activity
        // registers them, and only holders made by onCreateViewHolder.
        bindTags((ViewHolder) holder, (PurineTag) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        return inflateViewHolder(inflater, root);
    }

    protected void bindTags(@NonNull ViewHolder viewHolder, @NonNull PurineTag item) {
        viewHolder.tagGroup.setTags(item.getTags());
    }

    static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.taggroug_item_purine_byname)
        TagGroup tagGroup;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
