/*
 * Shows a patient's basic profile as a list of label/value FileData rows with plain String entries
 * between groups, and saves each edit through the presenter. With type 0 the patient comes from
 * the JSON extra; otherwise mPresenter.loadPatient is called and rows are built when showPatient
 * receives a patient. Edits reach editListener, which saves a Patient holding only the changed
 * field with the row position; showTotal then redraws the list, marks the data as changed and
 * posts a FileEvent. Leaving by toolbar or back key sets RESULT_OK only after showTotal has run.
 */
package com.altevan.ungout.presentation.file;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.FileData;
import com.altevan.ungout.model.entity.file.FileStepSick;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.event.FileEvent;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class FileDataActivity extends FileBaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recyclerview_file_data) RecyclerView mRecyclerView;
    private static final String EXTRA_DATA_KEY = "data";
    private static final String EXTRA_TYPE_KEY = "type";
    /**
     * 0 means the patient JSON came in the intent; any other value means it is loaded through the
     * presenter.
     */
    private int type;
    private Patient patient;
    /**
     * Set only in showTotal; decides whether leaving the screen reports RESULT_OK.
     */
    private boolean dataChanged = false;
    private AlertDialog loadingDialog;
    private String[] stepNames;
    private List<Object> items = new ArrayList<>();
    /**
     * Complication type codes in list order, used to preselect options when the complication
     * dialog opens and refilled from the checked options on each submit.
     */
    private List<String> complicationTypes = new ArrayList<>();
    /**
     * Text for the other-complication option handed to the dialog; replaced by the last
     * complication's extra when rows are built, and by the last option's content when that option
     * is checked on submit.
     */
    private String otherComplications = "其它并发疾病...";

    /**
     * patient is the patient as a JSON string, parsed with PatientJson.fromJson only when type is
     * 0.
     */
    public static Intent newIntent(Context context, String patient, int type) {
        Intent intent = new Intent(context, FileDataActivity.class);
        intent.putExtra(EXTRA_DATA_KEY, patient);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        return intent;
    }

    /**
     * The adapter is handed the items list object itself, so rows appended later by buildItems
     * appear after notifyDataSetChanged without another setItems call.
     */
    @Override protected void setupActivityComponent(AppComponent component) {
        super.setupActivityComponent(component);
        initToolbar();
        stepNames = getResources().getStringArray(R.array.file_step_five);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            patient = PatientJson.fromJson(getIntent().getStringExtra(EXTRA_DATA_KEY), Patient.class);
            buildItems(patient);
        }else {
            mPresenter.loadPatient();
        }

        // FileData rows go to fileDataView, which reports edits to editListener; the String
        // entries go to appPresenter.
        multiTypeAdapter.register(FileData.class, fileDataView);
        multiTypeAdapter.register(String.class, appPresenter);
        fileDataView.setListener(editListener);
        multiTypeAdapter.setItems(items);
        initRecyclerView();
    }

    @Override protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_file_data, null, false);
    }

    /**
     * Appends rows built from the loaded patient and redraws the whole list before the base class
     * handles the patient.
     */
    @Override public void showPatient(Patient patient) {
        buildItems(patient);
        multiTypeAdapter.notifyDataSetChanged();
        super.showPatient(patient);
    }

    private void initRecyclerView() {
        k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    /**
     * The dialog is created once and reused, and the isShowing check keeps repeated calls from
     * showing it twice.
     */
    @Override public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.info_modify_loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Redraws the list so contents already changed in place on FileData rows appear, marks the
     * screen as changed, and posts a FileEvent on the default RxBus.
     */
    @Override public void showTotal(int total) {
        multiTypeAdapter.notifyDataSetChanged();
        dataChanged = true;
        RxBus.getDefault().post(new FileEvent());
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        TextView titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleView.setText("基础资料");
    }

    /**
     * Appends a fixed sequence: a String entry and relationship; a String entry, name, sex,
     * birthday and mobile; a String entry, type, diagnosis date, complications and family history.
     * Code '0' selects the first fixed text for relationship, sex and type, any other non-empty
     * code selects the second, and an empty relationship or sex shows an empty value.
     */
    private void buildItems(Patient patient2) {
        items.add("item");
        if (StringUtils.isEmpty(patient2.getRelationship())) {
            items.add(new FileData(getString(R.string.file_data_relationship), ""));
        }else {
            items.add(new FileData(getString(R.string.file_data_relationship), patient2.getRelationship()
                    .equals("0") ? getString(R.string.file_step_one_self)
                    : getString(R.string.file_step_one_relationship)));
        }
        items.add("item");
        items.add(new FileData(getString(R.string.file_data_name), patient2.getName()));
        if (StringUtils.isEmpty(patient2.getSex())) {
            items.add(new FileData(getString(R.string.file_data_sex), ""));
        }else {
            items.add(new FileData(getString(R.string.file_data_sex),
                    patient2.getSex().equals("0") ? getString(R.string.file_step_two_man)
                            : getString(R.string.file_step_two_woman)));
        }
        items.add(new FileData(getString(R.string.file_data_birthday),
                DateUtils.formatDate(patient2.getBirthDay())));
        items.add(new FileData(getString(R.string.file_data_mobile), patient2.getPhone()));
        items.add("item");
        if (patient2.getType().equals("0")) {
            items.add(new FileData(getString(R.string.file_data_type), "痛风"));
        }else {
            items.add(new FileData(getString(R.string.file_data_type), "高尿酸血症"));
        }
        items.add(new FileData(getString(R.string.file_data_confirm_data),
                DateUtils.formatDate(patient2.getDiagnoseDate())));
        // Extras are joined with '、', so extras A, B, C give 'A、B、C'; each type code is also added
        // to complicationTypes, and the last extra becomes otherComplications.
        if (patient2.getComplications().size() > 0) {
            otherComplications = patient2.getComplications().get(patient2.getComplications().size() - 1).getExtra();
            String diseases = "";
            for (int i = 0; i < patient2.getComplications().size(); i++) {
                if (i == 0) {
                    diseases = patient2.getComplications().get(0).getExtra();
                }else {
                    diseases = diseases + "、" + patient2.getComplications().get(i).getExtra();
                }
                complicationTypes.add(patient2.getComplications().get(i).getType());
            }
            items.add(new FileData("并发疾病", diseases));
        }else {
            items.add(new FileData("并发疾病", "无并发疾病"));
        }

        // Unrecognised inheritance values add no family history row
        if (!StringUtils.isEmpty(patient2.getIs_inheritance())) {
            // '-1' shows the same text as an empty value.
            switch (patient2.getIs_inheritance()) {
                case "-1":
                    items.add(new FileData("家族史", "不知道"));
                    break;
                case "0":
                    items.add(new FileData("家族史", "无家人痛风"));
                    break;
                case "1":
                    items.add(new FileData("家族史", "有家人痛风"));
                    break;
            }
        }else {
            items.add(new FileData("家族史", "不知道"));
        }
    }

    /**
     * Builds the preselection for SeckNessDialogFragment by joining the codes with commas, so '2'
     * and '5' give '2,5'; if the first code is '-1' the string is just '-1', and with no codes it
     * passes 'none' with a default other-text.
     */
    public void showComplicationDialog() {
        SeckNessDialogFragment dialog;
        if (complicationTypes.size() > 0) {
            String count = "";
            for (int i = 0; i < complicationTypes.size(); i++) {
                if (i == 0) {
                    count = complicationTypes.get(0);
                    if (complicationTypes.get(0).equals("-1")) {
                        break;
                    }
                }else {
                    count = count + "," + complicationTypes.get(i);
                }
            }
            dialog = SeckNessDialogFragment.newInstance(count, otherComplications);
        }else {
            dialog = SeckNessDialogFragment.newInstance("none", "其他并发疾病");
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(ft, "df");

        // On submit the checked options become a comma-joined id string and a '、'-joined text; the
        // text is written into the complications row in place, and a Patient carrying only the
        // codes and, if set, the other-text is saved.
        dialog.setOnSubmitListener(new SeckNessDialogFragment.OnSubmitListener() {
            @Override public void onSubmit(List<FileStepSick> sicks) {
                dialog.dismiss();
                // The complications row is taken as the second-to-last item, which holds while the
                // family history row is last.
                FileData sicksBean = (FileData) items.get(items.size() - 2);
                Patient patient = new Patient();
                complicationTypes.clear();

                String count = null;
                String diseases = null;
                // A checked first option stops the loop at once with count '-1', whatever else is
                // checked; otherwise checked ids 3 and 7 give count '3,7'. With nothing checked,
                // count and diseases stay null.
                for (int i = 0; i < sicks.size(); i++) {
                    // A checked first option stands for "no complications"
                    if (sicks.get(0).isCheck()) {
                        count = "-1";
                        diseases = "无并发疾病";
                        complicationTypes.add("-1");
                        break;
                    }
                    if (sicks.get(i).isCheck()) {
                        complicationTypes.add(String.valueOf(sicks.get(i).getId()));
                        if (count == null) {
                            count = String.valueOf(sicks.get(i).getId());
                        }else {
                            count = count + "," + String.valueOf(sicks.get(i).getId());
                        }
                        if (diseases == null) {
                            diseases = sicks.get(i).getContent();
                        }else {
                            diseases = diseases + "、" + sicks.get(i).getContent();
                        }
                    }
                }
                // The last option carries the free text for other complications
                if (sicks.get(sicks.size() - 1).isCheck()) {
                    patient.setExtra(sicks.get(sicks.size() - 1).getContent());
                    otherComplications = sicks.get(sicks.size() - 1).getContent();
                }

                sicksBean.setContent(diseases);
                patient.setComplication(count);
                // items.size() - 2 is the complications row position reported with the save.
                mPresenter.savePatientAt(patient, items.size() - 2);
            }
        });
    }

    /**
     * The back key does what the toolbar arrow does, setting RESULT_OK only after a save and then
     * finishing; other keys go to the base class.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(RESULT_OK);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each callback except updateDisease builds a new Patient with only the edited field set and
     * passes it to savePatientAt with the row position.
     */
    private FileDataViewProvider.FileDataListener editListener = new FileDataViewProvider.FileDataListener() {
        @Override public void updateRelationship(int position, String content) {
            Patient patient2 = new Patient();
            patient2.setRelationship(content);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateName(int position, String content) {
            Patient patient2 = new Patient();
            patient2.setName(content);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateSex(int position, String content) {
            Patient patient2 = new Patient();
            patient2.setSex(content);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateBirthday(int position, String birthday) {
            Patient patient2 = new Patient();
            patient2.setBirthDay(birthday);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateMobile(int position, String mobile) {
            Patient patient2 = new Patient();
            patient2.setPhone(mobile);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateType(int position, String content) {
            Patient patient2 = new Patient();
            patient2.setType(content);
            mPresenter.savePatientAt(patient2, position);
        }

        @Override public void updateConfirmDate(int position, String birthday) {
            Patient patient2 = new Patient();
            patient2.setDiagnoseDate(birthday);
            mPresenter.savePatientAt(patient2, position);
        }

        // position is not passed on; the dialog finds the complications row itself as items.size()
        // - 2.
        @Override public void updateDisease(int position) {
            showComplicationDialog();
        }

        @Override public void updateFamilyHistory(int position, int infoId, String inherit) {
            Patient patient2 = new Patient();
            // infoId is saved as the inheritance code, while inherit is the display text written
            // into the row.
            patient2.setIs_inheritance(String.valueOf(infoId));
            // The family history row is the last item in the list
            ((FileData) items.get(items.size() - 1)).setContent(inherit);
            mPresenter.savePatientAt(patient2, position);
        }
    };
}
