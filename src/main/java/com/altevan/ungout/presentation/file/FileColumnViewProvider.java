/*
 * Renders a HealthColumn as a list row with an icon and a name for a multitype adapter, and opens
 * ColumnListActivity for that column when tapped. The adapter hooks delegate to the protected
 * createViewHolder and bindColumn, which inflate item_file_column and fill the holder. Binding
 * loads the icon URL through Glide into the image view, sets the name, and installs a click
 * listener that first logs an analytics event for certain column names and then starts the
 * activity with the column's id and name.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.HealthColumn;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class FileColumnViewProvider extends ItemViewBinder<HealthColumn, FileColumnViewProvider.ViewHolder> {
    private f context;

    @Inject
    public FileColumnViewProvider(f context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HealthColumn item) {
        bindColumn(holder, item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_column, parent, false);
        return new ViewHolder(root);
    }

    /**
     * column is final so the anonymous click listener can read it when the tap happens, long after
     * binding.
     */
    protected void bindColumn(@NonNull ViewHolder holder, @NonNull final HealthColumn column) {
        // crossFade fades the loaded image in, and fitCenter scales it to fit inside the view
        // while keeping its aspect ratio.
        Glide.with(context).load(column.getIconUrl()).crossFade().fitCenter
                ().into(holder.imgColumn);
        holder.tvLabel.setText(column.getName());

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only five exact names map to an event id; any other name logs nothing but still
                // opens the list below. getName() must not be null, since equals is called on it.
                if (column.getName().equals("肝功能")) {
                    MobclickAgent.onEvent(context, "clickHealthcenterLiver");
                }else if (column.getName().equals("肾功能")){
                    MobclickAgent.onEvent(context, "clickHealthcenterKidney");
                }else if (column.getName().equals("尿检")){
                    MobclickAgent.onEvent(context, "clickHealthcenterUR");
                }else if (column.getName().equals("血压")){
                    MobclickAgent.onEvent(context, "clickHealthcenterBP");
                }else if (column.getName().equals("血脂")){
                    MobclickAgent.onEvent(context, "clickHealthcenterLipid");
                }
                // The intent carries the id and name of the item this row was bound to.
                Intent it = ColumnListActivity.createIntent(context, column.getId(), column.getName());
                context.startActivity(it);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_file_column)
        LinearLayout contentView;
        @BindView(R.id.imageview_item_file_column)
        ImageView imgColumn;
        @BindView(R.id.textview_item_file_column_label)
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
