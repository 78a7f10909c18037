/*
 * Binds one Bmi record per row and routes the row's two gestures. A tap starts BmiInfoActivity
 * with the record's date, height, weight, BMI and id. A long press opens a confirm dialog whose
 * positive button reports the record's id and position to the BmiItemListener. The screen sets the
 * listener through setListener after injection; until then, a confirmed delete does nothing.
 * Removing the record is left to the listener.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.Bmi;
import com.google.gson.Gson;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 身高体重列表的一行：日期、身高体重和 BMI。点击打开详情，长按确认后删除。
 */
@ActivityScope
public class BmiViewProvider extends ItemViewBinder<Bmi, BmiViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentView;
        TextView tvDate;
        TextView tvValue;
        TextView tvBmi;

        ViewHolder(View itemView) {
            super(itemView);
            contentView = (LinearLayout) itemView.findViewById(R.id.linearlayout_item_bmi);
            tvDate = (TextView) itemView.findViewById(R.id.textview_item_bmi_date);
            tvValue = (TextView) itemView.findViewById(R.id.textview_item_bmi_value);
            tvBmi = (TextView) itemView.findViewById(R.id.textview_item_bmi);
        }
    }

    private com.jess.arms.base.f context;
    private Gson gson;
    /**
     * Null until setListener is called. The confirm callback checks it at click time, so a
     * listener set after binding still applies.
     */
    private BmiItemListener listener;

    @Inject
    public BmiViewProvider(com.jess.arms.base.f context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public void setListener(BmiItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_bmi, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Bmi bmi) {
        holder.tvDate.setText(bmi.getBimDate());
        // Weight is passed before height, so the placeholders in file_bmi_weight must follow that
        // order.
        holder.tvValue.setText(String.format(context.getString(R.string.file_bmi_weight), bmi.getWeight(), bmi.getHeight()));
        holder.tvBmi.setText(bmi.getBim());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BmiInfoActivity.createIntent(context, bmi.getBimDate(), bmi.getHeight(),
                        bmi.getWeight(), bmi.getBim(), bmi.getId()));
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
                        if (listener != null) {
                            // getPosition(holder) is read when the button is pressed, not at bind
                            // time, so the index reflects where the row sits then.
                            listener.onStatusChanged(bmi.getId(), getPosition(holder));
                        }
                    }
                }).show();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    public interface BmiItemListener {
        /** 删除一条记录：记录 id 和它在列表中的位置 */
        void onStatusChanged(String id, int position);
    }
}
