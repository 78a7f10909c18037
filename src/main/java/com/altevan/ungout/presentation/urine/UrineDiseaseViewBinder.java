/*
 * Shows one disease-screening item per row. Each bind loads or clears the image, fills the title
 * and intro, picks the status badge style from a status code, and installs a click handler. A
 * click records an analytics event, then opens the detail screen with the disease's category names
 * and id. When the disease has no categories, the click instead shows a dialog whose positive
 * button opens the photo-wait screen. The injected context serves image loading, analytics,
 * dialogs and activity starts.
 */
package com.altevan.ungout.presentation.urine;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 疾病筛查
 *
 */
@ActivityScope
public class UrineDiseaseViewBinder extends ItemViewBinder<UrineDisease,
    UrineDiseaseViewBinder.ViewHolder> {

  /**
   * Status codes arrive as strings. Only "0" and "1" are matched in bindDisease; every other code
   * takes the unknown style.
   */
  private static final String STATUS_NORMAL = "0";
  private static final String STATUS_ABNORMAL = "1";
  private static final String STATUS_UNKNOWN = "-1";

  private com.jess.arms.base.f context;

  @Inject
  public UrineDiseaseViewBinder(com.jess.arms.base.f context) {
    this.context = context;
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  @NonNull
  protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    final View root = inflater.inflate(R.layout.item_urine_disease, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineDisease disease) {
    bindDisease(holder, disease);
  }

  protected void bindDisease(@NonNull final ViewHolder holder, @NonNull final UrineDisease disease) {
    // With an empty image URL, the pending request is cleared and the drawable removed. Otherwise
    // a recycled row would keep showing the image of the disease it displayed before.
    if (!StringUtils.isEmpty(disease.getImgUrl())) {
      Glide.with(context)
          .load(disease.getImgUrl())
          .crossFade()
          .fitCenter()
          .into(holder.imageView);
    } else {
      Glide.clear(holder.imageView);
      holder.imageView.setImageDrawable(null);
    }
    holder.tvTitle.setText(disease.getDiseaseName());
    holder.tvSubTitle.setText(disease.getDiseaseIntro());
    // The badge has three cases. "0" gives the normal style and text, "1" the symptomatic style,
    // and any other value, for example "-1", the unknown style.
    if (disease.getDiseaseStatus().equals(STATUS_NORMAL)) {
      holder.tvStatus.setBackgroundResource(R.drawable.shape_urine_disease_normal);
      holder.tvStatus.setTextColor(com.jess.arms.d.k.g(R.color.colorPrimary));
      holder.tvStatus.setText("正常");
    } else if (disease.getDiseaseStatus().equals(STATUS_ABNORMAL)) {
      holder.tvStatus.setBackgroundResource(R.drawable.shape_urine_disease_abnormal);
      holder.tvStatus.setTextColor(com.jess.arms.d.k.g(R.color.red_800));
      holder.tvStatus.setText("有症状");
    } else {
      holder.tvStatus.setBackgroundResource(R.drawable.shape_urine_disease_unknow);
      holder.tvStatus.setTextColor(com.jess.arms.d.k.g(R.color.grey_500));
      holder.tvStatus.setText("未知");
    }
    // Each bind replaces the previous listener, so a recycled row always acts on the disease it
    // currently shows. The final parameter lets the listener capture that disease.
    holder.contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 统计疾病筛查详情点击事件
        MobclickAgent.onEvent(context, "QUDiseaseclickDiseaseDetails");

        // Category names are copied in list order. For example, categories named A and B give the
        // array {"A", "B"}, which is passed with the disease id to the detail intent. An empty
        // list shows the dialog instead.
        if (disease.getCategorys().size() > 0) {
          // 启动详情页面
          String[] data = new String[disease.getCategorys().size()];
          for (int i = 0; i < disease.getCategorys().size(); i++) {
            data[i] = disease.getCategorys().get(i).getCategoryName();
          }
          Intent intent = UrineDiseaseDetailActivity.createIntent(context, data, disease.getNdfDiseaseId());
          context.startActivity(intent);
        } else {
          // Only the positive button has a callback; it starts the photo-wait screen from the same
          // context.
          new MaterialDialog.Builder(context)
              .title(R.string.urine_disease_dialog_title)
              .content(R.string.urine_disease_dialog_content)
              .positiveText(R.string.urine_disease_dialog_positive_text)
              .negativeText(R.string.urine_disease_dialog_negative_text)
              .icon(com.jess.arms.d.k.f(R.drawable.ic_tixing))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  Intent intent = UrinePhotoWaitActivity.newIntent(context);
                  context.startActivity(intent);
                }
              })
              .show();
        }
      }
    });
  }

  /**
   * ButterKnife fills these fields in the constructor, so they are set before bindDisease reads
   * them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * 标题
     */
    @BindView(R.id.textview_item_urine_disease_title)
    TextView tvTitle;
    /**
     * 副标题
     */
    @BindView(R.id.textview_item_urine_disease_subtitle)
    TextView tvSubTitle;
    /**
     * 状态
     */
    @BindView(R.id.textview_item_urine_disease_status)
    TextView tvStatus;
    /**
     * 图片
     */
    @BindView(R.id.imageview_item_urine_disease)
    ImageView imageView;
    /**
     * 内容区域
     */
    @BindView(R.id.linearlayout_item_urine_disease)
    LinearLayout contentView;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
