/*
 * Renders a disease-detail header item as one list row. The adapter asks for a holder, which
 * inflates the header layout and binds its text view. Each bind then copies the header's
 * description into that view. Creating and binding go through protected helpers that subclasses
 * may override.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailHeader;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 疾病详情标题
 *
 */
@ActivityScope
public class UrineDiseaseDetailHeaderViewBinder extends ItemViewBinder<UrineDiseaseDetailHeader,
    UrineDiseaseDetailHeaderViewBinder.ViewHolder> {

  @Inject
  public UrineDiseaseDetailHeaderViewBinder() {}

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  @NonNull
  protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passing false for attachToRoot lets the parent supply layout params while the RecyclerView
    // still decides when the row is attached.
    final View root = inflater.inflate(R.layout.item_urine_disease_detail_header, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineDiseaseDetailHeader header) {
    bindHeader(holder, header);
  }

  protected void bindHeader(@NonNull final ViewHolder holder, @NonNull UrineDiseaseDetailHeader header) {
    holder.tvDesc.setText(header.getDesc());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_item_urine_disease_detail_desc)
    TextView tvDesc;

    ViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor fills tvDesc before any onBindViewHolder call reads it.
      ButterKnife.bind(this, itemView);
    }
  }
}
