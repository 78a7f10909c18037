/*
 * Renders one day of reminder history as a list row: the date as a heading, then one sub-row per
 * reminder time with a taken or not-taken icon, each holding one line per pill with its name and
 * count. Sub-rows are inflated by hand into the holder's container using the inflater kept from
 * the last onCreateViewHolder call, so a holder must be created before any bind.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.medicine.RemindHistory;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.UserPill;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class RemindRecordViewProvider extends ItemViewBinder<RemindHistoryWrapped, RemindRecordViewProvider.ViewHolder> {

    /**
     * Captured in onCreateViewHolder and null until the first holder is created; bindHistory
     * dereferences it for every sub-row.
     */
    private LayoutInflater inflater;

    @Inject
    public RemindRecordViewProvider() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_remind_record, parent, false);
        this.inflater = inflater;
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RemindHistoryWrapped item) {
        bindHistory(holder, item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_item_medicine_history)
        TextView tvTitle;

        @BindView(R.id.linearlayout_item_medicine_history)
        LinearLayout mLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected void bindHistory(@NonNull ViewHolder viewHolder, @NonNull RemindHistoryWrapped remindHistoryWrapped) {
        viewHolder.tvTitle.setText(remindHistoryWrapped.getDate());
        // Holders are recycled, so the sub-rows added for an earlier day are cleared before the
        // new day's rows are appended.
        viewHolder.mLinearLayout.removeAllViews();

        for (RemindHistory each : remindHistoryWrapped.getList()) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied; addView below gives the view the container's defaults.
            View restored = inflater.inflate(R.layout.item_remind_record_byday, null);
            TextView textView = (TextView) restored.findViewById(R.id.textview_item_medicine_history_byday);
            textView.setText(each.getTimestr());

            // A status of exactly "0" gets the medicine_do icon; any other value gets
            // medicine_undo.
            if (each.getStatus().equals("0")) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medicine_do, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medicine_undo, 0, 0, 0);
            }

            LinearLayout linearLayout = (LinearLayout) restored.findViewById(R.id.linearlayout_item_medicine_history_byday);
            for (UserPill pill : each.getUserPills()) {
                View restoredPill = inflater.inflate(R.layout.item_remind_recoed_pill, null);
                TextView name = (TextView) restoredPill.findViewById(R.id.textview_medicine_history_pill_name);
                TextView number = (TextView) restoredPill.findViewById(R.id.textview_medicine_history_pill_num);
                name.setText(pill.getName());
                number.setText("X " + StringUtils.formatNumber(pill.getNum()));
                linearLayout.addView(restoredPill);
            }

            // The day's sub-row is attached only after all its pill lines have been added to it.
            viewHolder.mLinearLayout.addView(restored);
        }
    }
}
