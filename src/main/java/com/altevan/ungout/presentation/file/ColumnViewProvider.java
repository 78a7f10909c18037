/*
 * Renders a ColumnItem as a list row showing its value, an optional name and its date, and opens a
 * detail screen when the row is tapped. The multitype adapter calls onCreateViewHolder and
 * onBindViewHolder, which narrow their arguments to ViewHolder and ColumnItem and hand off to
 * inflateHolder and bindColumn. setColumnId must run before rows are clicked, because the click
 * passes the column id on. The injected Gson turns the item's column data into JSON for the detail
 * intent.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.ColumnItem;
import com.google.gson.Gson;

import javax.inject.Inject;

@ActivityScope
public class ColumnViewProvider extends me.drakeet.multitype.ItemViewBinder {

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.relativelayout_item_column) RelativeLayout contentView;
        @BindView(R.id.textview_item_column_value) TextView tvValue;
        @BindView(R.id.textview_item_column_ename) TextView tvEname;
        @BindView(R.id.textview_item_column_date) TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used to build the detail intent and to start it.
     */
    private com.jess.arms.base.f context;
    private OnColumnClickListener listener;
    /**
     * Read only when a row is clicked, so the click uses the value held at that moment.
     */
    private String columnId;

    private Gson gson;

    @Inject
    public ColumnViewProvider(com.jess.arms.base.f context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on the adapter registering this binder only for ColumnItem. Any other
        // item type throws ClassCastException here.
        bindColumn((ViewHolder) holder, (ColumnItem) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    public void setListener(OnColumnClickListener listener) {
        this.listener = listener;
    }

    protected @NonNull ViewHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_column, parent, false);
        return new ViewHolder(view);
    }

    protected void bindColumn(@NonNull ViewHolder holder, @NonNull ColumnItem item) {

        holder.tvValue.setText(item.getValue());
        // A blank name hides the name view entirely. The VISIBLE branch restores it, which matters
        // because holders are reused across rows.
        if (StringUtils.isBlank(item.getEname())){
            holder.tvEname.setVisibility(View.GONE);
        }else {
            holder.tvEname.setVisibility(View.VISIBLE);
            holder.tvEname.setText(item.getEname());
        }
        holder.tvDate.setText(item.getDate());

        // Each bind replaces the old listener with a new one, so a click always uses the item now
        // bound to this holder.
        holder.contentView.setOnClickListener(view -> {
            // The nested column data is serialised with Gson so it can travel in the intent as a
            // string.
            Intent intent = FileInfoActivity.createFullIntent(context,
                            columnId,
                            item.getTitle(),
                            item.getDate(),
                            item.getDesc(),
                            gson.toJson(item.getColumnDatas()));
            context.startActivity(intent);
        });
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public interface OnColumnClickListener{
        void onColumnClick(String recordId, int index);
    }
}
