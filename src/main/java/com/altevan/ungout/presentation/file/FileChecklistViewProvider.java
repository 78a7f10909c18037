/*
 * Renders a Checklist as one list row for a multitype adapter and opens InspectionListActivity
 * when the row is tapped. The two adapter hooks only delegate to the protected createViewHolder
 * and bindChecklist, so a subclass can change creation or binding by overriding those. Creation
 * inflates item_file_checklist into a ViewHolder whose views ButterKnife binds; binding writes the
 * checklist count into the row and installs the tap handler. The f instance injected at
 * construction is used both to log the analytics event and to start the activity.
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
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.Checklist;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class FileChecklistViewProvider extends ItemViewBinder<Checklist, FileChecklistViewProvider.ViewHolder> {
    private f context;

    @Inject
    public FileChecklistViewProvider(f context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Checklist item) {
        bindChecklist(holder, item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        View root = inflater.inflate(R.layout.item_file_checklist, parent, false);
        return new ViewHolder(root);
    }

    protected void bindChecklist(@NonNull ViewHolder holder, @NonNull Checklist checklist) {
        // getCount() is the only argument given to String.format, so the text passed as the format
        // must hold one placeholder that accepts its type.
        holder.tvCount.setText(String.format(k.d(R.string.file_index_checklist_count), checklist.getCount()));
        // A new listener is set on every bind, replacing the one left from the row's previous item
        // when the holder is recycled.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "clickHealthcenterChecklist");
                Intent it = InspectionListActivity.newIntent(context);
                context.startActivity(it);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_file_checklist)
        RelativeLayout contentView;
        @BindView(R.id.textview_item_file_checklist_count)
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
