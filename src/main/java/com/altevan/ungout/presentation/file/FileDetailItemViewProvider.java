/*
 * Shows a FileDetailItem as a fixed label and value pair in a multi-type RecyclerView list.
 * onCreateViewHolder inflates the row layout and binds its two text views, and onBindViewHolder
 * casts the holder and item so bindItem can copy the label and value across. Nothing is edited or
 * stored here, so rebinding a recycled row simply overwrites both texts.
 */
package com.altevan.ungout.presentation.file;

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
import com.altevan.ungout.model.entity.file.FileDetailItem;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class FileDetailItemViewProvider extends ItemViewBinder {

    @Inject
    FileDetailItemViewProvider() {

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Holders come from createViewHolder, so that cast holds; the item, however, must be a
        // FileDetailItem.
        bindItem((FileDetailItemViewProvider.ViewHolder) holder, (FileDetailItem) item);
    }


    @NonNull
    protected FileDetailItemViewProvider.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                     @NonNull ViewGroup parent) {
        // Inflated against the parent to get its layout params but not attached, because
        // RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_file_detail, parent, false);
        return new FileDetailItemViewProvider.ViewHolder(root);
    }

    protected void bindItem(@NonNull FileDetailItemViewProvider.ViewHolder holder, @NonNull FileDetailItem item) {
        holder.tvLabel.setText(item.getLabel());
        holder.tvValue.setText(item.getValue());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_file_detail_label)
        TextView tvLabel;
        @BindView(R.id.textview_item_file_detail_value)
        TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
