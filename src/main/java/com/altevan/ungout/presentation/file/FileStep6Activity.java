/*
 * Collects a patient's complications from a checklist and passes the patient on to
 * FileStep7Activity. The patient arrives as a JSON extra and is parsed into the inherited patient
 * field. The adapter's row listener edits the shared sickList in place and redraws it, and onClick
 * later reads the same list. Both rely on index 0 being the exclusive option and the last index
 * being the free-text row. When step 7 finishes with RESULT_OK, this screen returns RESULT_OK to
 * its own caller and closes too.
 */
package com.altevan.ungout.presentation.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.FileStepSick;
import com.altevan.ungout.model.entity.file.Patient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FileStep6Activity extends FileBaseActivity{


	private static final String PATIENT_EXTRA = "patient";
	/**
	 * Set in setupActivityComponent so the adapter's inner click listener can build its input
	 * dialog from this activity.
	 */
	private Activity mActivity;
	public final static int  STEP_NUMBER = 6;
	@BindView(R.id.rv_sickness_type)  RecyclerView mRecyclerView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	/**
	 * Backing list shared by the adapter, the row click handler and onClick. It is filled once by
	 * loadSickItems and then only changed in place.
	 */
	private List<FileStepSick>  sickList = new ArrayList<FileStepSick>();
	/**
	 * Any row tap enables this button, whatever selection the tap leaves behind.
	 */
	@BindView(R.id.button_file_step6_next) AppCompatButton button;
	public static Intent newIntent(Context context, String patientInformationJson) {
		Intent intent = new Intent(context, FileStep6Activity.class);
		intent.putExtra(PATIENT_EXTRA, patientInformationJson);
		return intent;
	}



	/**
	 * Joins the ids of checked rows into a comma-separated string. For example, if getId returns 1
	 * and 3 for the two checked rows, the result is "1,3". If the first row is checked, the loop
	 * breaks on its first pass and the complication stays null, and the same happens when nothing
	 * is checked.
	 */
	@OnClick(R.id.button_file_step6_next)
	public void onClick() {
		MobclickAgent.onEvent(this, "checkJiankangDiagnoseddate");


		String   sickness = null;

		for(int i = 0; i < sickList.size(); i++){

			// the first item means "no complication", so nothing is collected
			if(sickList.get(0).isCheck()){
				break;
			}

			if(sickList.get(i).isCheck()){

				if(sickness == null){

					sickness = String.valueOf(sickList.get(i).getId());
				}else {
					sickness = sickness+","+String.valueOf(sickList.get(i).getId());
				}


			}
		}




		// Checked separately from the loop. Whenever the last row is checked, its content (typed
		// text or the placeholder label) is stored as extra, and its id is still part of the
		// joined string.
		if(sickList.get(sickList.size()-1).isCheck()){

			patient.setExtra(sickList.get(sickList.size()-1).getContent());
		}
		patient.setComplication(sickness);

		// Request code STEP_NUMBER tags this launch, but onActivityResult does not test it.
		startActivityForResult(
				FileStep7Activity.newIntent(this,  PatientJson.toJson(patient)), STEP_NUMBER);
	}

	@Override
	protected View createContentView() {
		return LayoutInflater.from(this)
				.inflate(R.layout.activity_file_step6, null, false);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		super.setupActivityComponent(appComponent);

		setupToolbar();
		setupRecyclerView();

		mActivity = this;
		// The patient is parsed after the toolbar and list are set up. onClick depends on it being
		// set before any tap.
		patient = PatientJson.fromJson(getIntent().getStringExtra(PATIENT_EXTRA), Patient.class);
	}


	private void setupRecyclerView(){

		loadSickItems();
		// The adapter is given sickList itself, so the setCheck and setContent calls made in place
		// appear after notifyDataSetChanged.
		FileStepSickAdapter mAdapter = new FileStepSickAdapter(sickList);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		mRecyclerView.setAdapter(mAdapter);
	}




	/**
	 * Closes the chain of steps. When step 7 finishes with RESULT_OK, this step forwards RESULT_OK
	 * and finishes. Any other result leaves this screen open for more edits.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}

	}

	private void setupToolbar(){
		mToolbar.setNavigationIcon(R.mipmap.icon_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FileStep6Activity.this.finish();
			}
		});
		TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		tvTitle.setText("填写基本信息");
	}


	/**
	 * Order matters: index 0 is treated as the exclusive option, and the last entry is the
	 * editable row whose label starts as placeholder text.
	 */
	private void loadSickItems() {


		sickList.add(new FileStepSick(-1,"无并发疾病", false,0));
		sickList.add(new FileStepSick(0,"高血压", false,0));
		sickList.add(new FileStepSick(1,"高血脂", false,0));
		sickList.add(new FileStepSick(2,"糖尿病", false,0));
		sickList.add(new FileStepSick(3,"心血管疾病", false,0));
		sickList.add(new FileStepSick(4,"肾脏功能受损", false,0));
		sickList.add(new FileStepSick(5,"肾结石", false,0));
		sickList.add(new FileStepSick(6,"痛风石", false,0));
		sickList.add(new FileStepSick(7, "其它并发疾病...", false,1));

	}

	class FileStepSickAdapter extends BaseQuickAdapter<FileStepSick,BaseViewHolder> {

		public FileStepSickAdapter(@Nullable List<FileStepSick> data) {
			super(R.layout.file_step_6_item, data);
		}

		@Override
		protected void convert(final BaseViewHolder holder, FileStepSick item) {
			if(item.isCheck()){
				holder.setImageResource(R.id.iv_check, R.mipmap.icon_selected);
			}else {
				holder.setImageResource(R.id.iv_check, R.mipmap.icon_notselected);
			}


			if(item.getType() == 0){
				holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_input_content).setVisibility(View.GONE);
				holder.getView(R.id.tv_line).setVisibility(View.GONE);
			}else{

				holder.getView(R.id.tv_content).setVisibility(View.GONE);
				holder.getView(R.id.tv_input_content).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_input_content, item.getContent());
			}

			holder.setText(R.id.tv_content, item.getContent());

			holder.getConvertView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					button.setEnabled(true);

					// Tapping the first row makes it the only checked row.
					if(holder.getAdapterPosition() == 0){
						for(int i = 0; i < sickList.size(); i++){
							if(i == 0){
								sickList.get(i).setCheck(true);
							}else {
								sickList.get(i).setCheck(false);
							}
						}

					}else {
						// Any other row clears the first row and toggles its own check, so the
						// exclusive option and specific complications are never checked together.
						sickList.get(0).setCheck(false);


						FileStepSick  changeFileStepSick = sickList.get(holder.getAdapterPosition());
						if(changeFileStepSick.isCheck()){
							changeFileStepSick.setCheck(false);
						}else{
							changeFileStepSick.setCheck(true);
							// Only checking the last row opens the input dialog. Unchecking it
							// keeps whatever text it already holds.
							if(holder.getAdapterPosition() == sickList.size() - 1){



								new MaterialDialog.Builder(mActivity)
										.title((CharSequence) "输入其他并发疾病")
										.inputType(InputType.TYPE_CLASS_TEXT)
										.input("", "", new MaterialDialog.InputCallback() {
											@Override
											public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
												// An empty entry restores the placeholder label, so
												// the row never shows blank text.
												if(input.toString().isEmpty()){
													sickList.get(sickList.size()-1).setContent("其它并发疾病...");
												}else{
													sickList.get(sickList.size()-1).setContent(input.toString());
												}



												// Needed because show() returns at once, so the
												// outer notifyDataSetChanged has already run before
												// the typed text arrives.
												notifyDataSetChanged();
											}

										}).negativeText(com.jess.arms.d.k.d(R.string.all_cancel))
										.show();

							}

						}
					}


					// Rebinds every row, because a tap can change other rows' check state (for
					// example, clearing the first row), not only the tapped one.
					notifyDataSetChanged();

				}
			});
		}
	}



}
