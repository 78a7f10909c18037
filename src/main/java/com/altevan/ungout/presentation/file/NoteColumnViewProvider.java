/*
 * Binds a NoteColumn to a health-note row showing its name, its data and, when present, its extra
 * name text. A tap on the row is reported to ColumnActionListener. Rows with an empty id go to
 * onAddColumn with the name and current data; rows with an id go to onEditColumn with the name and
 * id.
 */
package com.altevan.ungout.presentation.file;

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
import com.altevan.ungout.model.entity.file.NoteColumn;

import javax.inject.Inject;

@ActivityScope
public class NoteColumnViewProvider extends me.drakeet.multitype.ItemViewBinder<NoteColumn,NoteColumnViewProvider.ViewHolder> {
    /**
     * Optional; row taps do nothing while it is unset.
     */
    private ColumnActionListener mListener;

  @Inject
  public NoteColumnViewProvider() {
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_health_note,parent,false);
    return new ViewHolder(root);
  }

  public void setListener(ColumnActionListener listener){
      mListener = listener;
  }

  public interface ColumnActionListener{
      void onAddColumn(String name, String value);
      void onEditColumn(String name, String id);
  }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.relativelayout_item_health_note) RelativeLayout contentView;
        @BindView(R.id.textview_item_health_note_title) TextView tvTitle;
        @BindView(R.id.textview_item_health_note_subtitle) TextView tvSubTitle;
        @BindView(R.id.textview_item_health_note_ename) TextView tvEName;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoteColumn item) {
        holder.tvTitle.setText(item.getName());
        holder.tvSubTitle.setText(item.getData());
        // Visibility is set in both branches because holders are reused. Without the VISIBLE
        // branch, a row reused after an empty one would keep the text hidden.
        if (StringUtils.isEmpty(item.getDataename())) {
            holder.tvEName.setVisibility(View.GONE);
        } else {
            holder.tvEName.setVisibility(View.VISIBLE);
            holder.tvEName.setText(item.getDataename());
        }
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id selects the add path; any non-empty id selects the edit path.
                if (StringUtils.isEmpty(item.getId())){
                    if (mListener != null){
                        // Data equal to the fixed placeholder string is passed on as an empty
                        // string, and any other data passes through unchanged.
                        mListener.onAddColumn(item.getName(),
                                item.getData().equals("未填写") ? "" : item.getData());
                    }
                } else {
                    if (mListener != null) {
                        mListener.onEditColumn(item.getName(),item.getId());
                    }
                }
            }
        });
    }
}
