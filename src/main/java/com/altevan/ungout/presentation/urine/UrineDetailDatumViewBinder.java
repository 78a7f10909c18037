/*
 * Renders one Detaildatum as a row of a multi-type RecyclerView list, showing its name, its value
 * with its unit, and a two-way status label. A row is inflated once per holder and refilled on
 * every bind. Tapping a row records an analytics event and opens a UrineDatumDialog for that
 * datum. The context object injected at construction is passed both to the event call and to the
 * dialog, and one binder instance is shared within the activity scope.
 */
package com.altevan.ungout.presentation.urine;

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
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.Detaildatum;
import com.umeng.analytics.MobclickAgent;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class UrineDetailDatumViewBinder extends ItemViewBinder<Detaildatum, UrineDetailDatumViewBinder.ViewHolder> {

    private com.jess.arms.base.f mContext;

    @Inject
    public UrineDetailDatumViewBinder(com.jess.arms.base.f context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected UrineDetailDatumViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_urine_detail_datum, parent, false);
        return new UrineDetailDatumViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Detaildatum datum) {
        holder.tvName.setText(datum.getCname());
        // Value and unit are joined with no separator, e.g. a value of 5.5 and a unit of "mmol/L"
        // give "5.5mmol/L".
        holder.tvValue.setText(datum.getRecordDetailValue() + datum.getUnit());
        // Only a status equal to exactly "0" selects the first label; any other string, including
        // an empty one, selects the second, and a null status throws here.
        holder.tvStatus.setText((datum.getRecordDetailStatus().equals("0")) ? "正常" : "异常");

        // The listener is replaced on every bind, and datum is final, so the click opens the item
        // bound this time, not one from an earlier use of the recycled holder.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "QUResultsDetailsclickItemDetails");
                UrineDatumDialog dialog = new UrineDatumDialog(mContext, datum);
                dialog.show();
            }
        });

    }

    /**
     * Holds the row container and its three text views; ButterKnife.bind fills the annotated
     * fields from itemView in the constructor, so they are set before any bind call.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_urine_detail_datum)
        LinearLayout contentView;
        @BindView(R.id.textview_item_urine_detail_datum_name)
        TextView tvName;
        @BindView(R.id.textview_item_urine_detail_datum_value)
        TextView tvValue;
        @BindView(R.id.textview_item_urine_detail_datum_status)
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
