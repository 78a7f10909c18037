/*
 * Feeds a two-level expandable list of medicine categories. Title rows are MedicineListTitle
 * entries that expand or collapse their children when tapped. Child rows are drug entries that
 * report their id and name to the OnDrugClickListener. The constructor maps each item type to a
 * layout, and convert picks the binding branch from getItemType.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.healthcenter.MedicineListTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MedicineQueryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must match what the list entities return from getItemType, since the
     * constructor maps them to layouts.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;
    private OnDrugClickListener drugClickListener;
    private Context context;

    public MedicineQueryAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.medicine_list_one_item);
        addItemType(TYPE_ITEM, R.layout.medicine_list_two_item);
        this.context = context;
    }

    public void setOnDrugClickListener(OnDrugClickListener listener) {
        drugClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                final MedicineListTitle title = (MedicineListTitle) item;
                // The arrow icon reflects the expanded state at bind time and is refreshed when
                // expand or collapse rebinds the row.
                holder.setText(R.id.tv_medincine_type, title.getName())
                        .setImageResource(R.id.iv_unfold_state, title.isExpanded() ? R.mipmap.icon_menu : R.mipmap.icon_more);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing earlier groups shifts later rows.
                        int pos = holder.getAdapterPosition();
                        if (title.isExpanded()) {
                            MedicineQueryAdapter.this.collapse(pos, false);
                        } else {
                            // An analytics event is logged only when a group opens, not when it
                            // closes.
                            MobclickAgent.onEvent(context,"HealthDrugsearchClickExpanddrawer");
                            MedicineQueryAdapter.this.expand(pos, false);
                        }
                    }
                });
                TextView type = (TextView) holder.getView(R.id.tv_medincine_type);
                TextPaint tp=type.getPaint();
                // Fake bold is applied through the TextView's paint, so category titles render
                // bold without a bold typeface.
                tp.setFakeBoldText(true);
                break;
            case TYPE_ITEM:
                final MedicineList.DrugTypeBean.ChildtypeBean bean = (MedicineList.DrugTypeBean.ChildtypeBean) item;
                holder.setText(R.id.tv_medincine_name, bean.getType_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context,"HealthDrugsearchClickDrugdetails");
                        // The listener is called without a null check, so setOnDrugClickListener
                        // must be called before any child row can be tapped.
                        drugClickListener.onDrugClick(bean.getType_id(), bean.getType_name());
                    }
                });
                break;
        }
    }


    public interface OnDrugClickListener {
        void onDrugClick(String drugID, String drugName);
    }
}
