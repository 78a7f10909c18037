/*
 * Draws one TrendData reading per row: time, name, value, unit and a normal or abnormal status
 * badge, with the top line hidden on the first item. onCreateViewHolder and onBindViewHolder
 * forward to createViewHolder and bindTrendDetail. formatCreateTime turns the stored time text
 * into the displayed form, or an empty string. One binder is injected per activity scope.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.TrendData;
import me.drakeet.multitype.ItemViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@ActivityScope
public class UrineTrendDetailViewBinder extends ItemViewBinder<TrendData, UrineTrendDetailViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TrendData item) {
        bindTrendDetail(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public UrineTrendDetailViewBinder() {
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_trend_detail, parent, false);
        return new ViewHolder(root);
    }

    protected void bindTrendDetail(@NonNull ViewHolder holder, @NonNull TrendData item) {
        // INVISIBLE rather than GONE keeps the line's space, so the first row lines up with the
        // others; the else branch is needed because a reused holder may come from a first item.
        if (item.isFirstItem()) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(formatCreateTime(item.getCreateTime()));
        // The name is followed by a full-width colon, so a name X is shown as X：
        holder.tvName.setText(item.getCname() + "：");
        holder.tvValue.setText(item.getRecordDetailValue());
        holder.tvUnit.setText(item.getUnit());
        // Only the status "0" counts as normal; any other value gets the abnormal text and
        // background.
        if (item.getRecordDetailStatus().equals("0")) {
            holder.tvStatus.setText("正常");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_urine_nomal);
        } else {
            holder.tvStatus.setText("异常");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_urine_abnormal);
        }
    }

    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss and formats it with the output pattern, whose
     * Chinese characters are literal text.
     */
    private static String formatCreateTime(String create_time) {
        try {
            // Empty or null input skips parsing and reaches the empty result.
            if (!TextUtils.isEmpty(create_time)) {
                // New formatters are built on each call, so no SimpleDateFormat instance is shared
                // between calls.
                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy年MM月dd日-HH:mm", Locale.CHINA);
                Date date = inputFormatter.parse(create_time);
                return outputFormatter.format(date);
            }
        } catch (Exception e) {
            // Text that does not match the input pattern throws ParseException; it is logged, and
            // the row shows an empty time instead of failing the bind.
            e.printStackTrace();
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_item_urine_trend_detail_top_line)
        View line;
        @BindView(R.id.textview_item_urine_trend_detail_create_time)
        TextView tvTime;
        @BindView(R.id.textview_item_urine_trend_detail)
        TextView tvName;
        @BindView(R.id.textview_item_urine_trend_detail_value)
        TextView tvValue;
        @BindView(R.id.textview_item_urine_trend_detail_unit)
        TextView tvUnit;
        @BindView(R.id.textview_item_urine_trend_detail_status)
        TextView tvStatus;

        ViewHolder(View root) {
            super(root);
            // Binds all six views once, when the row is inflated; later binds only update their
            // contents.
            ButterKnife.bind(this, root);
        }
    }
}
