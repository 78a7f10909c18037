/*
 * Renders a saved checklist as a row for a multi-type RecyclerView adapter: up to two image
 * thumbnails, a count of the remaining images and the date. Tapping the row collects every item's
 * image and opens the file info screen with them. A long press asks for confirmation, then reports
 * the checklist's date and adapter position to the registered delete listener. The provider is
 * injected per activity scope with the context object used for image loading, dialogs and starting
 * activities.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.CheckItem;
import com.altevan.ungout.model.entity.file.Checklist;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class ChecklistViewProvider extends ItemViewBinder<Checklist,ChecklistViewProvider.ViewHolder> {

    private f context;

    /**
     * Optional; while it is null, a confirmed deletion does nothing.
     */
    private OnDeleteListener listener;

    @Inject
    public ChecklistViewProvider(f context) {
        this.context = context;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_checklist,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Checklist checklist) {
        // Assumes getItems() is non-null. An empty list hides both thumbnails.
        int num = checklist.getItems().size();
        // Rows are recycled, so each branch sets both the visibility and the image; clearing the
        // Glide request in the else branch keeps an earlier row's thumbnail from showing on a
        // checklist with fewer items.
        if (num > 0){
            holder.imgFirst.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(checklist.getItems().get(0).getImage())
                    .placeholder(R.drawable.ic_tu2)
                    .crossFade().centerCrop()
                    .into(holder.imgFirst);
        } else {
            Glide.clear(holder.imgFirst);
            holder.imgFirst.setVisibility(View.GONE);
        }
        if (num > 1){
            holder.imgSecond.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(checklist.getItems().get(1).getImage())
                    .placeholder(R.drawable.ic_tu2)
                    .crossFade().centerCrop()
                    .into(holder.imgSecond);
        } else {
            Glide.clear(holder.imgSecond);
            holder.imgSecond.setVisibility(View.GONE);
        }
        // Counts only the images beyond the two thumbnails. For example, 5 items gives 3, and 2 or
        // fewer clears tvNum.
        if (num -2 > 0){
            holder.tvNum.setText(String.format(k.d(R.string.file_checklist_image_num),num-2));
        } else {
            holder.tvNum.setText("");
        }
        // The date string is shown exactly as stored on the checklist.
        holder.tvDate.setText(checklist.getDate());
        // Both listeners are set again on every bind, so they close over the checklist and holder
        // of this bind rather than whatever a recycled row showed before.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built at click time, in item order, so it reflects the checklist's
                // items at that moment.
                ArrayList<String> images = new ArrayList<>();
                for (CheckItem item:checklist.getItems()){
                    images.add(item.getImage());
                }
                Intent intent = FileInfoActivity.createImageIntent(context,k.d(R.string.file_index_checklist),checklist.getDate(),images);
                context.startActivity(intent);
            }
        });
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(context).title(R.string.all_delete_confirm)
                        .positiveText(R.string.all_confirm)
                        .negativeText(R.string.all_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null){
                            // The position is read when the user confirms rather than captured at
                            // bind time.
                            listener.onDelete(checklist.getDate(), ChecklistViewProvider.this.getPosition(holder));
                        }
                    }
                }).show();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Holds the row's views; ButterKnife fills these fields from the inflated row when the holder
     * is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.relativelayout_item_checklist)
        RelativeLayout contentView;
        @BindView(R.id.imageview_item_checklist_first)
        ImageView imgFirst;
        @BindView(R.id.imageview_item_checklist_second)
        ImageView imgSecond;
        @BindView(R.id.textview_item_checklist_num)
        TextView tvNum;
        @BindView(R.id.textview_item_checklist_date)
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the date and adapter position of a checklist the user confirmed for deletion.
     */
    public interface OnDeleteListener{
        void onDelete(String date, int position);
    }
}
