/*
 * Renders a normal-range item as a two-text row. The adapter creates a holder from the scope
 * layout. Each bind writes a label, built from the item's name plus a fixed suffix, and the item's
 * value. Holder creation and binding go through protected helpers that subclasses may override.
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
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailScope;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 正常范围
 *
 */
@ActivityScope
public class UrineDiseaseDetailScopeViewBinder extends ItemViewBinder<UrineDiseaseDetailScope,
    UrineDiseaseDetailScopeViewBinder.ViewHolder> {

  @Inject
  public UrineDiseaseDetailScopeViewBinder() {
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  @NonNull
  protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    final View root = inflater.inflate(R.layout.item_urine_disease_detail_scope, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineDiseaseDetailScope scope) {
    bindScope(holder, scope);
  }

  protected void bindScope(@NonNull final ViewHolder holder, @NonNull UrineDiseaseDetailScope scope) {
    // The label is the name followed by the suffix for normal range, so a name "pH" gives
    // "pH正常范围". String concatenation turns a null name into the text "null".
    holder.tvLabel.setText(scope.getName() + "正常范围");
    holder.tvValue.setText(scope.getValue());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_item_urine_disease_detail_label)
    TextView tvLabel;
    @BindView(R.id.textview_item_urine_disease_detail_value)
    TextView tvValue;

    ViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor makes both text views ready before the first bind writes to
      // them.
      ButterKnife.bind(this, itemView);
    }
  }
}
