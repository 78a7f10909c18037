/*
 * Renders the drug detail header inside a multi-type list: name, form and company text, a
 * two-column grid of caution badges built from the drug's injury flags, and a link that opens the
 * full specification screen. The list framework calls onCreateViewHolder and onBindViewHolder,
 * which pass the work to createViewHolder and bindDrugInfo. When the link is tapped, the injected
 * Gson turns the bound drug into JSON for the specification screen. drugTitle, set from outside
 * through setDrugTitle, is sent along with that JSON.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.healthcenter.DrugInfomation;
import com.altevan.ungout.model.entity.healthcenter.MedicineSpecificationHeader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MedicineInfoHeaderProvider extends me.drakeet.multitype.ItemViewBinder {

	private com.jess.arms.base.f context;
	/**
	 * One list is reused by every bind: bindDrugInfo clears and refills it, then hands this same
	 * instance to a new grid adapter.
	 */
	private List<MedicineSpecificationHeader> specificationHeaders = new ArrayList<>();

	private Gson gson;

	private String drugTitle;

	@Inject
	MedicineInfoHeaderProvider(Gson gson,
							   com.jess.arms.base.f context) {
		this.context = context;
		this.gson = gson;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object drugInfomation) {
		bindDrugInfo((ViewHolder) holder, (DrugInfomation) drugInfomation);
	}

	@NonNull
	protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
											     @NonNull ViewGroup parent) {

		// Inflating with attachToRoot false leaves adding the row to the RecyclerView while still
		// applying the parent's layout params.
		View root = inflater.inflate(R.layout.medicine_info_header_item, parent, false);
		return new ViewHolder(root);
	}

	protected void bindDrugInfo(@NonNull ViewHolder holder, @NonNull final DrugInfomation drugInfomation) {

		holder.tvName.setText(drugInfomation.getName());
		holder.tvForm.setText(drugInfomation.getForm());
		holder.tvCompany.setText(drugInfomation.getCompany_name());

		// The list is cleared first so that badges from a previously bound drug do not carry over.
		// The flags are checked in a fixed order (liver, kidney, intestinal-gastric,
		// cardiovascular) and each badge gets the same caution text. For example, a drug with only
		// the liver and kidney flags set yields two entries, which fill one row of the two-column
		// grid.
		specificationHeaders.clear();
		if (drugInfomation.isLiver_injury()) {
			specificationHeaders.add(new MedicineSpecificationHeader(R.mipmap.icon_gan, "肝损伤", "慎用"));
		}
		if (drugInfomation.isKidney_injury()) {
			specificationHeaders.add(new MedicineSpecificationHeader(R.mipmap.icon_shen, "肾损伤", "慎用"));
		}
		if (drugInfomation.isIntestinal_gastric_injury()) {
			specificationHeaders.add(new MedicineSpecificationHeader(R.mipmap.icon_changwei, "肠胃功能损伤", "慎用"));
		}
		if (drugInfomation.isCardiovascular_injury()) {
			specificationHeaders.add(new MedicineSpecificationHeader(R.mipmap.icon_xinxueguan, "心血功能损伤", "慎用"));
		}

		// A new layout manager and adapter are set on every bind, so a recycled holder does not
		// keep the previous drug's grid.
		holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
		holder.mRecyclerView.setAdapter(new MedicineSpecificationHeaderAdapter(specificationHeaders));
		holder.tvMedicineSpection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Serialization happens at tap time, using the drug captured by this bind.
				// drugTitle is also read at that moment, so a setDrugTitle call made after binding
				// still takes effect.
				String medicineInfoGson = gson.toJson(drugInfomation);
				Intent intent = MedicineSpecificationActivity.newIntent(context, medicineInfoGson, drugTitle);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * Its fields are filled by ButterKnife.bind in the constructor, through
	 * MedicineInfoHeaderProvider$ViewHolder_ViewBinding.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_medicine_info_name)
		TextView tvName;
		@BindView(R.id.tv_medicine_info_form)
		TextView tvForm;
		@BindView(R.id.tv_medicine_info_company)
		TextView tvCompany;
		@BindView(R.id.tv_look_medicine_specification)
		TextView tvMedicineSpection;
		@BindView(R.id.rv_medicine_info_header)
		RecyclerView mRecyclerView;


		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	class MedicineSpecificationHeaderAdapter extends BaseQuickAdapter<MedicineSpecificationHeader, BaseViewHolder> {
		public MedicineSpecificationHeaderAdapter(@Nullable List<MedicineSpecificationHeader> data) {
			super(R.layout.medicine_specification_item_header_item, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, MedicineSpecificationHeader item) {
			helper.setText(R.id.tv_medicine_gan_name, item.getName())
				  .setText(R.id.tv_medicine_gan_content, item.getContent()).setImageResource(R.id.iv_gan, item.getImage());
		}
	}

	public void setDrugTitle(String drugTitle) {
		this.drugTitle = drugTitle;
	}
}
