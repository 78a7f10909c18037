/*
 * Renders a NoteStatus as one CheckBox per entry of the note_sign_status string array and reports
 * each tick change to the registered OnStatusChangedListener. Each bind rebuilds the boxes from
 * scratch and seeds each box from the item's status, using the box's index as a string. The click
 * handler recomputes the full ticked set by scanning the container's children, so the reported
 * indexes match what is on screen rather than what the item holds.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.NoteStatus;

import java.util.ArrayList;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康笔记当天的打卡状态：每个状态一个勾选框，编号从 0 起（与 note_sign_status 的顺序一致）。
 * 勾选或取消后，把全部已勾选的编号和被取消的编号交给监听者。
 */
@ActivityScope
public class NoteStatusViewProvider extends ItemViewBinder<NoteStatus, NoteStatusViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            contentView = (LinearLayout) itemView.findViewById(R.id.linearlayout_item_note_status);
        }
    }

    private com.jess.arms.base.f context;
    private OnStatusChangedListener statusListener;

    @Inject
    public NoteStatusViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    public void setStatusListener(OnStatusChangedListener statusListener) {
        this.statusListener = statusListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_note_status, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull NoteStatus item) {
        // Clears the boxes from a previous bind; otherwise a recycled holder would stack a second
        // set of boxes and shift the child indexes.
        holder.contentView.removeAllViews();
        String[] names = context.getResources().getStringArray(R.array.note_sign_status);
        for (int i = 0; i < names.length; i++) {
            final String id = String.valueOf(i);
            CheckBox box = new CheckBox(context);
            box.setText(names[i]);
            // The ticked state is set before the listener is attached, so seeding from the item
            // fires no callback; a null status leaves every box unticked.
            box.setChecked(item.getStatus() != null && item.getStatus().contains(id));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Without a listener the change shows only on screen; this handler never
                    // updates the item itself.
                    if (statusListener == null) return;
                    ArrayList<String> checked = new ArrayList<>();
                    // Child j is the box for index j because the boxes are added in array order to
                    // a container that was emptied first.
                    for (int j = 0; j < holder.contentView.getChildCount(); j++) {
                        if (((CheckBox) holder.contentView.getChildAt(j)).isChecked()) {
                            checked.add(String.valueOf(j));
                        }
                    }
                    // Example: with boxes 0 and 2 ticked, unticking 2 gives status ["0"] and
                    // remark "2"; ticking 1 instead gives ["0","1","2"] and an empty remark.
                    statusListener.onStatusChanged(checked, isChecked ? "" : id);
                }
            });
            holder.contentView.addView(box);
        }
    }

    public interface OnStatusChangedListener {
        /**
         * @param status 已勾选的状态编号
         * @param remark 刚取消的状态编号，勾选时为空
         */
        void onStatusChanged(ArrayList<String> status, String remark);
    }
}
