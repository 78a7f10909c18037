/*
 * Renders one store-price row for a drug inside a multi-type list: product image, name, coupon
 * text, price and a formatted creation date, with a tap that opens the store page. The list
 * framework calls onCreateViewHolder and onBindViewHolder, which pass the work to createViewHolder
 * and bindPriceItem. The injected context field is used both to load the image and to start the
 * web screen.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class MedicineInfoMidProvider extends me.drakeet.multitype.ItemViewBinder {

	private com.jess.arms.base.f context;

	@Inject
	MedicineInfoMidProvider(com.jess.arms.base.f context) {
		this.context = context;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object price) {
		// Unchecked cast: only MedicineInfo.DrugPriceListBean items may be routed to this binder,
		// and any other type throws ClassCastException.
		bindPriceItem((ViewHolder) holder, (MedicineInfo.DrugPriceListBean) price);
	}

	@NonNull
	protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
												 @NonNull ViewGroup parent) {

		View root = inflater.inflate(R.layout.medicine_info_mid_item, parent, false);
		return new ViewHolder(root);
	}

	protected void bindPriceItem(@NonNull ViewHolder holder, @NonNull final MedicineInfo.DrugPriceListBean price) {
		holder.tvTitle.setText(price.getProduct_name());
		holder.tvDiscounts.setText(price.getCoupon());
		// The currency sign is added by string concatenation, so a price of 12.5 shows as ¥12.5.
		holder.tvPrice.setText("¥" + price.getProduct_price());
		holder.tvTime.setText(DateUtils.formatDayLabel(price.getCreate_time()));
		// Only an error drawable is given here, while the drug list screen also sets a
		// placeholder.
		Glide.with(context).load(price.getMall_img_url())
			 .error(R.drawable.def_bbs2)
			 .crossFade().into(holder.ivMedicine);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The analytics event is logged before navigation, and the page URL is read from
				// the bound item at tap time.
				MobclickAgent.onEvent(context, "HealthDrugsearchStorepriceClickproducturl");
				Intent intent = CommonWebActivity.createIntent(context, price.getUrl());
				context.startActivity(intent);
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_medicine_info)
		ImageView ivMedicine;
		@BindView(R.id.tv_medicine_info_title)
		TextView tvTitle;
		@BindView(R.id.tv_medicine_info_discounts)
		TextView tvDiscounts;
		@BindView(R.id.tv_medicine_info_price)
		TextView tvPrice;
		@BindView(R.id.tv_medicine_info_time)
		TextView tvTime;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
