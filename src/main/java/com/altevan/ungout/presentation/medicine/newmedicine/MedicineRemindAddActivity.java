/*
 * Drives a screen for creating or editing a medication reminder plan, shown as one RecyclerView
 * whose rows the presenter delivers through showAddMedicines into the shared items list. Rows are
 * reached by fixed index (1 name, 2 picture, 4 dose, 5 unit, 7 where times are inserted, 8 cycle,
 * 9 start date, 10 duration) and by title. Pickers, sub-screens, RxBus events and activity results
 * write into rows before notifying the adapter. On submit, collectMedicineParams flattens rows
 * into a string map, required fields are checked, and the presenter adds, changes or ends the plan
 * while showTotal and showErrorCode open and close matching progress dialogs.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.BottomPopupWindowView;
import com.altevan.ungout.common.view.IOSDateDialog.DatePickerDialog;
import com.altevan.ungout.common.view.IOSDateDialog.TimePickerDialog;
import com.altevan.ungout.common.view.LastInputEditText;
import com.altevan.ungout.common.view.LoopView.LoopScrollListener;
import com.altevan.ungout.common.view.LoopView.LoopView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.medicine.AddMedicine;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.event.MedicineRemindTime;
import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class MedicineRemindAddActivity extends MedicineActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_add_medicine_remind) RecyclerView mRecyclerView;
    @BindView(R.id.bottom_view) BottomPopupWindowView mBottomPopupWindowView;

    /**
     * Request codes kept apart from the literal 100 used for the dose and duration screens, so
     * onActivityResult can route each result to the right branch.
     */
    private static final int REQUEST_PICK_IMAGE = 2000;
    private static final int REQUEST_TAKE_PHOTO = 2001;

    /**
     * Key for a MedicinePlan serialized as JSON; its presence is what turns the screen into edit
     * mode in fillEditData.
     */
    public static final String EXTRA_DATA = "data";

    private MedicineItemAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear,
     * addAll, add) and followed by a notify call, never replaced with a new list.
     */
    private List<AddMedicineMulti> items = new ArrayList<>();
    private String selectedUnit;
    private TimePickerDialog timePickerDialog;
    private TextView titleView;
    /**
     * Target file of the current camera capture; it is saved and restored with the instance state
     * so the path survives recreation of the activity while the camera is open.
     */
    private File photoFile;
    /**
     * Non-null only in edit mode, after fillEditData has parsed the intent extra; the cycle row
     * then passes its stored repeat settings to the cycle screen.
     */
    private MedicinePlan medicinePlan;
    private DatePickerDialog datePickerDialog;


    /**
     * Stays null when adding a plan; in edit mode it holds the plan's id, which goes into every
     * submitted map and is the only input for ending the plan.
     */
    private String pillId = null;

    /**
     * One progress dialog per operation code used by showTotal and showErrorCode: 0 for add, 1 for
     * change, 2 for ending the plan.
     */
    private MaterialDialog addDialog;
    private MaterialDialog changeDialog;
    private MaterialDialog endDialog;

    /**
     * Opens in add mode: with no EXTRA_DATA, fillEditData leaves the loaded rows as they are.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MedicineRemindAddActivity.class);
    }

    /**
     * data must be a MedicinePlan as JSON; fillEditData parses it after the rows have loaded and
     * fills the form from it.
     */
    public static Intent createIntentWithData(Context context, String data) {
        Intent intent = new Intent(context, MedicineRemindAddActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Order matters: initToolbar sets titleView before fillEditData can retitle the screen,
        // and initRecyclerView creates the adapter before showAddMedicines notifies it; the
        // dialogs are built once here and only shown or cancelled later.
        super.setupActivityComponent(appComponent);

        subscribeEvents();
        initToolbar();
        initRecyclerView();
        initUnitPicker();
        addDialog = new MaterialDialog.Builder(this)
                .content("正在添加...")
                .progress(true, 0)
                .build();
        changeDialog = new MaterialDialog.Builder(this)
                .content("正在修改...")
                .progress(true, 0)
                .build();
        endDialog = new MaterialDialog.Builder(this)
                .content("正在结束服药计划...")
                .progress(true, 0)
                .build();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_medicine_remind_add, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Rows are requested before the parent's initData runs; items stays empty until
        // showAddMedicines receives them.
        mPresenter.loadMedicineItems();
        super.initData();
    }

    @Override
    public void showAddMedicines(List<AddMedicineMulti> addMedicines) {
        // Replaces the contents in place because the adapter holds this exact list; fillEditData
        // runs afterwards because it writes rows by fixed index and needs them to exist.
        items.clear();
        items.addAll(addMedicines);
        adapter.notifyDataSetChanged();
        fillEditData();
        super.showAddMedicines(addMedicines);
    }

    @Override
    public void showTotal(int type) {
        // Codes not listed here (anything but 0, 1, 2) open no dialog but are still passed to the
        // parent.
        if (type == 0){
            addDialog.show();
        }
        else if (type == 1){
            changeDialog.show();
        }
        else if (type == 2){
            endDialog.show();
        }
        super.showTotal(type);
    }

    @Override
    public void showErrorCode(int type) {
        // Cancels the progress dialog of the operation that failed, using the same codes as
        // showTotal.
        if (type == 0){
            addDialog.cancel();
        }
        else if (type == 1){
            changeDialog.cancel();
        }
        else if (type == 2){
            endDialog.cancel();
        }
        super.showErrorCode(type);
    }

    @Override
    public void showError(String url) {
        // Puts the given URL into the picture row at index 2 as a network image, so the adapter
        // loads it remotely and collectMedicineParams includes it when submitting.
        AddMedicineMulti item = items.get(2);
        item.getNormalItem().setNetPic(true);
        item.getNormalItem().setPic(url);
        adapter.notifyItemChanged(2);
        super.showError(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: only the first entry of the "select_result" list is used, and its path
        // is handed to fetchPillImage.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null){
            ArrayList<Image> imagePaths = data.getParcelableArrayListExtra("select_result");
            mPresenter.fetchPillImage(imagePaths.get(0).c());
        }
        else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK){
            // The camera result is read from photoFile, chosen before the capture started and
            // possibly restored after recreation, rather than from the returned intent.
            mPresenter.fetchPillImage(photoFile.getPath());
        }
        else if (requestCode == 100 && data != null){
            int type = data.getIntExtra("type", 0);
            String num = data.getStringExtra("data");
            if (type == 0){
                // The dose row sits above index 7, where time rows are inserted, so its index
                // never shifts.
                items.get(4).getNormalItem().setContent(num);
                adapter.notifyItemChanged(4);
            }
            else if (type == 1){
                // The duration row is counted from the end because time rows inserted at index 7
                // push it down: with 12 loaded rows and two times added, size 14 gives index 12,
                // which is where row 10 has moved. The appended day suffix is stripped again in
                // collectMedicineParams.
                int positon = items.size() - 2;
                items.get(positon).getNormalItem().setContent(num + "天");
                adapter.notifyItemChanged(positon);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the bundle because the activity can be destroyed while the camera app is in
        // front, and photoFile must still be known when REQUEST_TAKE_PHOTO returns.
        CameraUtils.savePhotoFile(outState, photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = CameraUtils.restorePhotoFile(savedInstanceState);
    }

    private void initToolbar(){
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field so fillEditData can switch the title to edit mode later.
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleView.setText("添加服药计划");
    }

    private void initRecyclerView(){
        adapter = new MedicineItemAdapter(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
    }

    private void fillEditData(){
        // With no extra the string is null, Gson returns null for it, and nothing below runs.
        String data = getIntent().getStringExtra(EXTRA_DATA);
        Gson gson = new Gson();
        medicinePlan = gson.fromJson(data, MedicinePlan.class);
        if (medicinePlan != null){
            titleView.setText("修改服药计划");
            pillId = medicinePlan.getPill_id();
            // Fixed indices: 1 name, 2 picture, 4 dose, 5 unit; the picture row is only touched
            // when the plan has a non-empty image URL.
            items.get(1).getNormalItem().setContent(medicinePlan.getPill_name());
            if (medicinePlan.getPill_img() != null && !medicinePlan.getPill_img().isEmpty()){
                items.get(2).getNormalItem().setNetPic(true);
                items.get(2).getNormalItem().setPic(medicinePlan.getPill_img());
            }
            items.get(4).getNormalItem().setContent(medicinePlan.getPill_num());
            items.get(5).getNormalItem().setContent(medicinePlan.getPill_unit());
            // Repeat type "0" keeps the cycle row's loaded content; "1" stores the weekday data,
            // and any other value is treated as an every-N-days interval taken from type_extra.
            if (!medicinePlan.getRepeat_type().equals("0")){
                if (medicinePlan.getRepeat_type().equals("1")){
                    items.get(8).getNormalItem().setContent("每周");
                    items.get(8).getNormalItem().setWeek(medicinePlan.getType_extra());
                }
                else{
                    items.get(8).getNormalItem().setContent("每隔" + medicinePlan.getType_extra() + "天");
                    items.get(8).getNormalItem().setDay(medicinePlan.getType_extra());
                }
            }
            // Only the text before the first space is shown, so a start time holding a date and a
            // time displays just the date.
            String[] temp = medicinePlan.getStart_time().split(" ");
            items.get(9).getNormalItem().setContent(temp[0]);
            items.get(10).getNormalItem().setContent(medicinePlan.getUntil());
            // These fixed-index writes must come before the time rows are inserted below, because
            // each insert at index 7 shifts rows 7 and after down by one.
            items.get(11).setCommit("change");
            // Every time is inserted at index 7, so the order reverses: times a then b leave b at
            // index 7 and a at index 8.
            for (String time : medicinePlan.getTime_init()){
                AddMedicineMulti item2 = new AddMedicineMulti(new AddMedicine.Time(time), 3);
                items.add(7, item2);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initUnitPicker(){
        // Builds the unit picker once; the popup is only shown later, from the unit row's click
        // handler.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_popupwindow_add_medicine_unit, null);
        mBottomPopupWindowView.setContextView(contentView);
        final  TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView complete = (TextView) contentView.findViewById(R.id.tv_complete);
        final LoopView loopView = (LoopView) contentView.findViewById(R.id.loop_view);
        final List<String> data = new ArrayList<String>();
        // One-element array used as a mutable holder the anonymous listeners can write to;
        // starting at 2 matches setInitPosition(2), so pressing complete without scrolling picks
        // the third unit.
        final int[] selectedIndex = {2};
        data.add("片");
        data.add("粒");
        data.add("喷");
        data.add("个");
        data.add("袋");
        data.add("毫升");
        loopView.setInitPosition(2);
        loopView.setCanLoop(false);
        loopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int index) {
                selectedIndex[0] = index;
            }
        });
        loopView.setTextSize(18.0f);
        loopView.setDataList(data);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomPopupWindowView.disMissPopupView();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice reaches unit row 5 only on complete; cancel dismisses and leaves the
                // row unchanged.
                selectedUnit = data.get(selectedIndex[0]);
                items.get(5).getNormalItem().setContent(selectedUnit);
                adapter.notifyItemChanged(5);
                mBottomPopupWindowView.disMissPopupView();
            }
        });
        mBottomPopupWindowView.setDissmissListener(new BottomPopupWindowView.dismissListener() {
            @Override
            public void dismiss() {

            }
        });
    }

    private void subscribeEvents(){
        // bindToLifecycle ties both subscriptions to the activity lifecycle, so events stop
        // writing into items once it goes away; errors are only printed.
        RxBus.getDefault().toObservable(DrugHistory.HistoryBean.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<DrugHistory.HistoryBean>() {
                    @Override
                    public void call(DrugHistory.HistoryBean historyBean) {
                        applyHistory(historyBean);
                    }

                    // Copies name, picture, dose and unit into their fixed rows; null values and
                    // an empty image URL leave the existing content, so a partial history item
                    // overwrites only what it carries.
                    private void applyHistory(DrugHistory.HistoryBean historyBean){
                        items.get(1).getNormalItem().setContent(historyBean.getName());
                        if (historyBean.getImg_url() != null && !historyBean.getImg_url().isEmpty()){
                            AddMedicine.NormalItem imgRef = items.get(2).getNormalItem();
                            imgRef.setPic(historyBean.getImg_url());
                            imgRef.setNetPic(true);
                        }
                        if (historyBean.getNum() != null){
                            items.get(4).getNormalItem().setContent(historyBean.getNum());
                        }
                        if (historyBean.getUnit() != null){
                            items.get(5).getNormalItem().setContent(historyBean.getUnit());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable e){
                        e.printStackTrace();
                    }
                });

        RxBus.getDefault().toObservable(MedicineRemindTime.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<MedicineRemindTime>() {
                    @Override
                    public void call(MedicineRemindTime medicineRemindTime) {
                        applyRemindTime(medicineRemindTime);
                    }

                    // The cycle row is found by type 2 and title rather than by index 8, and only
                    // the first match is updated. Type 0 is daily, 1 weekly with week data, 2
                    // every N days with the day count; any other type leaves the label but still
                    // refreshes the row.
                    private void applyRemindTime(MedicineRemindTime medicineRemindTime){
                        for (int i = 0; i < items.size(); i++){
                            AddMedicineMulti item = items.get(i);
                            if (item.getItemType() == 2 && item.getNormalItem().getTitle().equals(k.d(R.string.eatCycle))){
                                switch (medicineRemindTime.getType()){
                                    case 0:
                                        item.getNormalItem().setContent("每日");
                                        break;
                                    case 1:
                                        item.getNormalItem().setContent("每周");
                                        item.getNormalItem().setWeek(medicineRemindTime.getWeek());
                                        break;
                                    case 2:
                                        item.getNormalItem().setContent("每隔" + medicineRemindTime.getDay() + "天");
                                        item.getNormalItem().setDay(medicineRemindTime.getDay());
                                        break;
                                }
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable e){
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Walks every row: normal rows (type 2) map by title to a parameter key, and time rows (type
     * 3) are joined in list order with commas.
     */
    private HashMap<String, String> collectMedicineParams(){
        HashMap<String, String> params = new HashMap<>();
        String timeInit = null;
        for (AddMedicineMulti item : items){
            if (item.getItemType() == 2){
                AddMedicine.NormalItem normalItem = item.getNormalItem();
                if (normalItem.getTitle().equals(k.d(R.string.medicineName))){
                    params.put(k.d(R.string.pillName), normalItem.getContent());
                }
                else if (normalItem.getTitle().equals(k.d(R.string.singleEatMedicineNum))){
                    params.put(k.d(R.string.pillNum), normalItem.getContent());
                }
                else if (normalItem.getTitle().equals(k.d(R.string.medicineUnit))){
                    params.put(k.d(R.string.pillUnit), normalItem.getContent());
                }
                else if (normalItem.getTitle().equals(k.d(R.string.eatMedicineStartDate))){
                    params.put(k.d(R.string.startTime), normalItem.getContent());
                }
                else if (normalItem.getTitle().equals(k.d(R.string.eatMedicineDuration))){
                    // Drops the last character, the day suffix added in onActivityResult, so "30天"
                    // becomes "30".
                    params.put(k.d(R.string.until), normalItem.getContent().substring(0, normalItem.getContent().length() - 1));
                }
                else if (normalItem.getTitle().equals(k.d(R.string.eatCycle))){
                    // Cycle labels map to the repeat type codes fillEditData reads back: daily
                    // "0", weekly "1" with week data, interval "2" with the day count; any other
                    // label adds no repeat type.
                    if (normalItem.getContent().equals("每日")){
                        params.put(k.d(R.string.repeatType), "0");
                    }
                    else if (normalItem.getContent().equals("每周")){
                        params.put(k.d(R.string.repeatType), "1");
                        params.put(k.d(R.string.typeExtra), normalItem.getWeek());
                    }
                    else if (normalItem.getContent().contains("每隔")){
                        params.put(k.d(R.string.repeatType), "2");
                        params.put(k.d(R.string.typeExtra), normalItem.getDay());
                    }
                }
                else if (normalItem.getTitle().equals(k.d(R.string.medicinePic))){
                    if (normalItem.isNetPic)
                        params.put(k.d(R.string.pillImg), normalItem.getPic());
                }
            }
            else if (item.getItemType() == 3){
                // Two rows "8:0" and "12:30" give "8:0,12:30"; timeInit stays null when there are
                // no time rows, which the submit checks treat as missing.
                if (timeInit == null){
                    timeInit = item.getTime().getTime();
                }
                else{
                    timeInit = timeInit + "," + item.getTime().getTime();
                }
            }
            // Written on each pass, so once the loop ends these keys hold pillId (null in add
            // mode) and the fully joined time string.
            params.put(k.d(R.string.pillId), pillId);
            params.put(k.d(R.string.timeInit), timeInit);
        }
        return params;
    }

    private void showTimePicker(){
        // Built once and reused, so the listener below is created only on the first call.
        if (timePickerDialog == null){
            timePickerDialog = new TimePickerDialog.Builder(this)
                    .setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(int[] time) {
                            int count = 0;
                            // Hour and minute are joined without zero padding, so 8 and 5 give
                            // "8:5"; existing rows are compared in this same form.
                            String s = time[0] + ":" + time[1];
                            for (AddMedicineMulti item : items){
                                if (item.getItemType() != 3) continue;

                                count++;
                                // Picking a time that already exists returns silently without
                                // adding a row.
                                if (s.equals(item.getTime().getTime())){
                                    return;
                                }
                            }
                            // count holds the number of existing time rows; above ten the limit
                            // message is shown instead of adding.
                            if (count > 10){
                                k.e("最多添加十个服药时间！");
                            }
                            else{
                                AddMedicineMulti item = new AddMedicineMulti(new AddMedicine.Time(s), 3);
                                // Inserting at index 7 puts the newest time first and pushes every
                                // row below it, including the duration row, down by one.
                                items.add(7, item);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .create();
        }
        timePickerDialog.show();
    }

    private void showDatePicker(){
        // A new dialog is built on each call, unlike the time picker, and is preselected from
        // today's date.
        List<Integer> cur = todayParts();
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] parts) {
                // Month and day below 10 get a leading zero, so month 3 and day 7 become "03" and
                // "07"; the year is used as given.
                String date = parts[0] + "-" + (parts[1] > 9 ? parts[1] : ("0" + parts[1])) + "-" + (parts[2] > 9 ? parts[2] : ("0" + parts[2]));
                // Updates only the first row titled as the start date; rows without a normal item
                // are skipped by the null check.
                for (AddMedicineMulti item : items){
                    AddMedicine.NormalItem normalItem = item.getNormalItem();
                    if (normalItem != null && normalItem.getTitle().equals(k.d(R.string.eatMedicineStartDate))){
                        normalItem.setContent(date);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(cur.get(0) - 1).setSelectMonth(cur.get(1) - 1).setSelectDay(cur.get(2) - 1);
        builder.setMaxYear(2100);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        datePickerDialog = builder.create();
        datePickerDialog.show();
    }

    /**
     * Returns year, month (1 to 12) and day as integers from the default time zone, by formatting
     * as yyyy-MM-dd and splitting on the dashes.
     */
    public static List<Integer> todayParts(){
        Date now = Calendar.getInstance().getTime();
        String[] dates = new SimpleDateFormat("yyyy-MM-dd").format(now).split("-");
        List<Integer> parts = new ArrayList<>();
        parts.add(Integer.parseInt(dates[0]));
        parts.add(Integer.parseInt(dates[1]));
        parts.add(Integer.parseInt(dates[2]));
        return parts;
    }

    /**
     * Binds the five row types registered below; an item's type number selects its layout and its
     * branch in convert.
     */
    class MedicineItemAdapter extends BaseMultiItemQuickAdapter<AddMedicineMulti, BaseViewHolder> {

        public MedicineItemAdapter(List<AddMedicineMulti> datas) {
            super(datas);
            addItemType(1, R.layout.item_add_medicine_remind_title);
            addItemType(2, R.layout.item_add_medicine_remind_normal);
            addItemType(3, R.layout.item_add_medicine_remind_time);
            addItemType(4, R.layout.item_add_medicine_remind_add_time);
            addItemType(5, R.layout.item_add_medicine_remind_commit);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddMedicineMulti item) {
            final String content;
            switch (helper.getItemViewType()){
                case 1:
                    helper.setText(R.id.tv_title, item.getTitle().getTitle());
                    break;
                case 2:
                    final AddMedicine.NormalItem normalItem = item.getNormalItem();
                    // Visibility is set on every bind because RecyclerView reuses views; a missing
                    // call would carry state over from another row.
                    helper.getView(R.id.tv_input).setVisibility(View.VISIBLE);
                    helper.getView(R.id.et_input).setVisibility(View.GONE);
                    helper.getView(R.id.iv_jump).setVisibility(View.VISIBLE);
                    // Only the cycle row shows the divider; a recycled row may come with it shown.
                    helper.getView(R.id.tv_div).setVisibility(
                            normalItem.getTitle().equals(k.d(R.string.eatCycle)) ? View.VISIBLE : View.GONE);
                    // A non-null pic marks the picture row: a network picture is loaded with
                    // Glide, otherwise a letter placeholder shows the first character of the
                    // medicine name from row 1.
                    if (normalItem.getPic() != null){
                        if (normalItem.isNetPic()){
                            helper.getView(R.id.iv_medicine_pic).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_medicine_pic).setVisibility(View.GONE);
                            Glide.with(getApplicationContext())
                                    .load(normalItem.getPic())
                                    .crossFade()
                                    .centerCrop()
                                    .into(ImageView.class.cast(helper.getView(R.id.iv_medicine_pic)));
                        }
                        else{
                            content = items.get(1).getNormalItem().getContent();
                            if (content != null){
                                String c = content.substring(0, 1);
                                // A name still starting with the prompt character is the unfilled
                                // placeholder, so no letter is set.
                                if (!c.equals("请")){
                                    helper.setText(R.id.tv_medicine_pic, c);
                                }
                            }
                            helper.getView(R.id.iv_medicine_pic).setVisibility(View.GONE);
                            helper.getView(R.id.tv_medicine_pic).setVisibility(View.VISIBLE);
                        }
                        helper.getView(R.id.tv_input).setVisibility(View.GONE);
                        helper.setText(R.id.tv_title, normalItem.getTitle());
                    }
                    else{
                        helper.getView(R.id.iv_medicine_pic).setVisibility(View.GONE);
                        helper.getView(R.id.tv_medicine_pic).setVisibility(View.GONE);
                        helper.setText(R.id.tv_title, normalItem.getTitle());
                        ((TextView)helper.getView(R.id.tv_input)).setText(normalItem.getContent());
                    }
                    final LastInputEditText editText = (LastInputEditText) helper.getView(R.id.et_input);
                    // The watcher from the previous bind is kept in the view tag and removed
                    // first; otherwise a reused EditText would keep writing into the item it was
                    // bound to earlier.
                    if (editText.getTag() instanceof TextWatcher){
                        editText.removeTextChangedListener((TextWatcher)editText.getTag());
                    }

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Typed text goes straight into this row's item, so
                            // collectMedicineParams sees it with no extra step.
                            item.getNormalItem().setContent(s.toString());
                        }
                    };
                    editText.addTextChangedListener(textWatcher);
                    editText.setTag(textWatcher);

                    // One click handler dispatches on the row title, so each row's action follows
                    // its title rather than its position.
                    helper.getView(R.id.ll_touch).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (normalItem.getTitle().equals(k.d(R.string.eatMedicineStartDate))){
                                showDatePicker();
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.medicineUnit))){
                                // Shows the unit popup prepared in initUnitPicker.
                                mBottomPopupWindowView.showPopouView();
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.medicineName))){
                                MobclickAgent.onEvent(MedicineRemindAddActivity.this, "NewMedicationReminderAddinputDurgname");
                                startActivity(AddDrugNameActivity.createIntent(getApplicationContext()));
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.medicinePic))){
                                new MaterialDialog.Builder(MedicineRemindAddActivity.this)
                                        .items(R.array.photo)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                // Position 0 is the camera; the request below yields
                                                // a Boolean, and only true starts a capture.
                                                if (position == 0){
                                                    new com.b.a.d(MedicineRemindAddActivity.this)
                                                            .c(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                            .subscribe(new Action1<Boolean>() {
                                                                @Override
                                                                public void call(Boolean aBoolean) {
                                                                    onPermissionResult(aBoolean);
                                                                }

                                                                private void onPermissionResult(Boolean granted){
                                                                    if (granted){
                                                                        // Timestamp-named file in the cache directory, set
                                                                        // before capture so onActivityResult can read its
                                                                        // path.
                                                                        photoFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis())
                                                                                + ".JPG");
                                                                        CameraUtils.takePhoto(MedicineRemindAddActivity.this, REQUEST_TAKE_PHOTO, photoFile);
                                                                    }
                                                                    else{
                                                                        k.d(getString(R.string.permission_camera));
                                                                    }
                                                                }
                                                            }, new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    handleError(throwable);
                                                                }

                                                                private void  handleError(Throwable e){
                                                                    e.printStackTrace();
                                                                }
                                                            });
                                                }
                                                else{
                                                    // Other positions pass REQUEST_PICK_IMAGE;
                                                    // onActivityResult handles that code by reading the
                                                    // "select_result" list.
                                                    com.donkingliang.imageselector.d.b_2.a(MedicineRemindAddActivity.this, REQUEST_PICK_IMAGE, true, 1);
                                                }
                                            }
                                        })
                                        .show();
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.eatCycle))){
                                // In edit mode the stored repeat type and extra are passed along
                                // to the cycle screen.
                                if (medicinePlan != null)
                                    startActivity(MedicationCycleActivity.newIntent(getApplicationContext(), medicinePlan.getRepeat_type(), medicinePlan.getType_extra()));
                                else
                                    startActivity(MedicationCycleActivity.newIntent(getApplicationContext()));
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.singleEatMedicineNum))){
                                MobclickAgent.onEvent(MedicineRemindAddActivity.this, "NewMedicationReminderAddinputDose");
                                Intent intent = AddDrugDataActivity.createIntent(getApplicationContext(), 0);
                                // Dose and duration open the same screen with type 0 or 1 under
                                // request code 100; onActivityResult uses the returned type to
                                // choose the row.
                                startActivityForResult(intent, 100);
                            }
                            else if (normalItem.getTitle().equals(k.d(R.string.eatMedicineDuration))){
                                MobclickAgent.onEvent(MedicineRemindAddActivity.this, "NewMedicationReminderAddinputDuration");
                                Intent intent = AddDrugDataActivity.createIntent(getApplicationContext(), 1);
                                startActivityForResult(intent, 100);
                            }
                        }
                    });
                    break;
                case 3:
                    // The adapter position read at bind time is the one removed when the delete
                    // icon is pressed.
                    final int position = helper.getPosition();
                    helper.setText(R.id.tv_time, item.getTime().getTime());
                    helper.getView(R.id.ic_del_time).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.remove(position);
                        }
                    });
                    break;
                case 4:
                    // The whole add-time row is clickable and opens the shared time picker.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MedicineRemindAddActivity.this, " NewMedicationReminderAddinputTime");
                            showTimePicker();
                        }
                    });
                    break;
                case 5:
                    // "add" shows the single add button; any other value, such as "change" set by
                    // fillEditData, shows the change panel instead.
                    if (item.getCommit().equals("add")){
                        helper.getView(R.id.btn_sure_add).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_change).setVisibility(View.GONE);
                    }
                    else{
                        helper.getView(R.id.btn_sure_add).setVisibility(View.GONE);
                        helper.getView(R.id.ll_change).setVisibility(View.VISIBLE);
                    }
                    helper.getView(R.id.btn_sure_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Required fields: a name or dose still equal to its prompt, no time
                            // rows, or a duration that is null or still holds the unit prompt text
                            // stop the submit with a message before the presenter is called.
                            HashMap<String, String> params = collectMedicineParams();
                            String name = params.get(k.d(R.string.pillName));
                            String num = params.get(k.d(R.string.pillNum));
                            String time = params.get(k.d(R.string.timeInit));
                            String duration = params.get(k.d(R.string.until));
                            if (name.equals("请输入药品名称") || name == null){
                                k.e("药品名称不能为空！");
                                return;
                            }
                            if (num.equals("请输入计量") || num == null){
                                k.e("单次服药计量不能为空！");
                                return;
                            }
                            if (time == null){
                                k.e("服药时间不能为空！");
                                return;
                            }
                            if (duration == null || duration.contains("单位")){
                                k.e("服药持续时间不能为空！");
                                return;
                            }
                            ((MedicineRemindPresenter)mPresenter).addMedicine(params, 0);
                        }
                    });
                    helper.getView(R.id.btn_sure_change).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MedicineRemindAddActivity.this, "NewMedicationReminderClickEdit");
                            HashMap<String, String> params = collectMedicineParams();
                            String name = params.get(k.d(R.string.pillName));
                            String num = params.get(k.d(R.string.pillNum));
                            String time = params.get(k.d(R.string.timeInit));
                            String duration = params.get(k.d(R.string.until));
                            if (name.equals("请输入药品名称") || name == null){
                                k.e("药品名称不能为空！");
                                return;
                            }
                            if (num.equals("请输入计量") || num == null){
                                k.e("单次服药计量不能为空！");
                                return;
                            }
                            if (time == null){
                                k.e("服药时间不能为空！");
                                return;
                            }
                            if (duration == null || duration.contains("单位")){
                                k.e("服药持续时间不能为空！");
                                return;
                            }
                            ((MedicineRemindPresenter)mPresenter).addMedicine(params, 1);
                        }
                    });
                    // Ending the plan needs only the plan id and runs no field checks.
                    helper.getView(R.id.btn_give_up).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MedicineRemindPresenter)mPresenter).cancelRemind(pillId);
                        }
                    });
                    break;
            }
        }
    }
}
