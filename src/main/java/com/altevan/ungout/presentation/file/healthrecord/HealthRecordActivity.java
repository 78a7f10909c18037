/*
 * Shows one day's health record under a one-week calendar strip, in a two-row list. Row 0 is the
 * calendar, decorated from a NoteCalendar. Row 1 is the day row, and its item type picks the
 * signed, unsigned or future layout. Every change of selection (tapping a day, swiping a week,
 * going back to today, a FileEvent on the bus, the first load) calls
 * mPresenter.loadSignInformation with a yyyy-MM-dd date, and the answer comes back through
 * showRecords or showError. The flags backToToday, initialMonthPending, initialSelectionPending
 * and monthChangeCount decide which week-change callbacks move the selection and trigger a reload.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.decorator.BelowLineDecorator;
import com.altevan.ungout.common.decorator.HighPainDecorator;
import com.altevan.ungout.common.decorator.LowPainDecorator;
import com.altevan.ungout.common.decorator.MediumPainDecorator;
import com.altevan.ungout.common.decorator.PainDecorator;
import com.altevan.ungout.common.decorator.SelectedDecorator;
import com.altevan.ungout.common.decorator.TodayDecorator;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.HealthRecordDate;
import com.altevan.ungout.model.entity.file.HealthRecordMultiBean;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.model.event.FileEvent;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Opened with an optional yyyy-MM-dd date; without one it starts on today.
 */
public class HealthRecordActivity extends FileBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_health_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.iv_today)
    ImageView iv_today;

    /**
     * Backs the adapter. Until the first answer it holds only the calendar placeholder; after that
     * index 0 is the calendar row and index 1 is the day row, and showRecords depends on that
     * layout.
     */
    private List<HealthRecordMultiBean> records = new ArrayList<>();
    private HealthRecordAdapter adapter;

    /**
     * Assigned only when row 0 is bound in convert, so the today buttons and the listeners below
     * assume row 0 has been bound at least once.
     */
    private MaterialCalendarView calendarView;
    private SimpleDateFormat dateFormat;
    /**
     * After initCalendar this points at the last day of the current month and becomes the
     * calendar's maximum date. For example, if today is the 10th of a 30-day month, days up to the
     * 30th stay selectable and later weeks are not.
     */
    private Calendar calendar;
    /**
     * One instance is reused across every decorateCalendar call, so the highlighted day survives
     * when the decorators are rebuilt.
     */
    private SelectedDecorator selectedDecorator;

    /**
     * The latest day record from showRecords; the edit button and the unsigned-day row read it.
     */
    private SignInformation signInformation;
    /**
     * Both are formatted with dateFormat as yyyy-MM-dd. selectedDate is the date that every reload
     * sends.
     */
    private String selectedDate, todayDate;
    private int currentMonth, currentDay;
    /**
     * Intent extra; null when the screen was opened without a date, which switches onMonthChanged
     * to its other branch.
     */
    private String initialDate;
    /**
     * True until the first showRecords, which then replaces the whole list instead of only row 1.
     */
    private boolean firstLoad = true;
    /**
     * Lets the first week-change callback after opening with initialDate pass without any action.
     */
    private boolean initialMonthPending = true;
    /**
     * Without initialDate, lets the first handled week-change callback move the highlight but skip
     * the reload.
     */
    private boolean initialSelectionPending = true;
    /**
     * Counts handled week changes when initialDate is set; only while it is 1 is the unchanged
     * selectedDate reloaded.
     */
    private int monthChangeCount = 1;
    /**
     * Set just before a programmatic jump to today so the week change it causes is ignored. It is
     * cleared when the answer or an error arrives.
     */
    private boolean backToToday = false;

    private static final String DATE_KEY = "date";

    public static Intent newIntent(Context context) {
        return new Intent(context, HealthRecordActivity.class);
    }

    /**
     * The date must parse with the yyyy-MM-dd pattern, because bindCalendar and onMonthChanged
     * parse selectedDate with it; a parse failure only prints a stack trace.
     */
    public static Intent newIntent(Context context, String date) {
        Intent intent = new Intent(context, HealthRecordActivity.class);
        intent.putExtra(DATE_KEY, date);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_health_record, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        // Read before initCalendar sets selectedDate to today; loadData later lets this value win.
        initialDate = getIntent().getStringExtra(DATE_KEY);
        initToolbar();
        initCalendar();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Overrides the today default only for this first load; later reloads use whatever
        // selectedDate has become.
        if (initialDate != null) {
            selectedDate = initialDate;
        }
        mPresenter.loadSignInformation(selectedDate);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes the current selection to the calendar screen, then finishes this activity so it
        // is not left underneath.
        tvCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "HeathRecordsClickCalendar");
                Intent intent = HealthRecordCalendarActivity.newIntent(getApplicationContext(), selectedDate);
                startActivity(intent);
                finish();
            }
        });
        iv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "HeathRecordsClickBacktotoday");
                // The flag must be set before setCurrentDate, because the week change that call
                // fires would otherwise start its own reload; the explicit load below is the one
                // meant to run.
                backToToday = true;
                selectedDate = todayDate;
                try {
                    // Parsing todayDate cannot really fail, since it was produced by the same
                    // dateFormat.
                    calendarView.setCurrentDate(dateFormat.parse(todayDate));
                    selectedDecorator.setSelectedDate(dateFormat.parse(todayDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPresenter.loadSignInformation(todayDate);
            }
        });
    }

    private void initCalendar() {

        calendar = Calendar.getInstance();
        // The single yyyy-MM-dd format shared by selectedDate, todayDate and every presenter call.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = dateFormat.format(calendar.getTime());
        todayDate = dateFormat.format(calendar.getTime());
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Moves the shared calendar to the month's last day, which bindCalendar uses as the
        // maximum date.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        selectedDecorator = new SelectedDecorator(getApplicationContext());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Type-1 placeholder with an empty NoteCalendar so the calendar row can render before any
        // data arrives.
        records.add(new HealthRecordMultiBean(1, new NoteCalendar()));
        adapter = new HealthRecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showRecords(List<HealthRecordMultiBean> data) {

        // Any answer ends a pending back-to-today jump, so later swipes are handled normally
        // again.
        backToToday = false;
        //init view
        if (firstLoad) {
            // The first answer replaces every row, so row 0 is rebound and bindCalendar runs again
            // with the real NoteCalendar.
            records.clear();
            records.addAll(data);
            // The answer must hold at least two items, the day record at index 1; fewer throws
            // here.
            signInformation = data.get(1).getInformation();
            adapter.notifyDataSetChanged();
            firstLoad = false;
        } else {
            // Replaces the calendar's decorators with a new set for every answer.
            adapter.decorateCalendar(data.get(0).getCalender());
            // Only row 1 is swapped and notified, so the calendar row keeps its view and current
            // week page. Its decorators are refreshed directly above instead.
            records.remove(1);
            records.add(data.get(1));
            signInformation = data.get(1).getInformation();
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void showError(@NonNull String message) {
        backToToday = false;
        super.showError(message);
    }

    /**
     * Offsets the given date by the weekday's position counted from Sunday: Sunday adds 0, Monday
     * 1, and so on up to Saturday 6. A name matching none of the seven leaves the date unchanged.
     * For example, given date D and 星期三, the result is D plus 3 days.
     */
    private Date dateForWeekday(String weekday, Date date) {
        Calendar dateOfWeek = Calendar.getInstance();
        dateOfWeek.setTime(date);
        if (weekday.equals("星期日")) {
        } else if (weekday.equals("星期一")) {
            dateOfWeek.add(Calendar.DATE, 1);
        } else if (weekday.equals("星期二")) {
            dateOfWeek.add(Calendar.DATE, 2);
        } else if (weekday.equals("星期三")) {
            dateOfWeek.add(Calendar.DATE, 3);
        } else if (weekday.equals("星期四")) {
            dateOfWeek.add(Calendar.DATE, 4);
        } else if (weekday.equals("星期五")) {
            dateOfWeek.add(Calendar.DATE, 5);
        } else if (weekday.equals("星期六")) {
            dateOfWeek.add(Calendar.DATE, 6);
        }
        return dateOfWeek.getTime();
    }

    @Override
    protected void initData() {
        // Any FileEvent reloads the current selectedDate, so changes made elsewhere show up here.
        // The subscription is composed with bindToLifecycle(), and stream errors are only printed.
        RxBus.getDefault()
                .toObservable(FileEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<FileEvent>() {
                    @Override
                    public void call(FileEvent fileEvent) {
                        mPresenter.loadSignInformation(selectedDate);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Binds the calendar row and the three day-row layouts. It owns the image and tag lists that
     * back its three child adapters; the child adapters are created once and reattached whenever
     * row 2 is bound.
     */
    class HealthRecordAdapter extends BaseMultiItemQuickAdapter<HealthRecordMultiBean, BaseViewHolder> {

        private List<SignInformation.ImgsBean> imgs = new ArrayList<>();
        private List<String> activityTags = new ArrayList<>();
        private List<String> habitTags = new ArrayList<>();
        private HealthRecordImageAdapter imageAdapter;
        private HealthRecordTextAdapter suggestAdapter, forbidAdapter;
        private RecyclerView imageRecycler, suggestRecycler, forbidRecycler;

        public HealthRecordAdapter(List<HealthRecordMultiBean> records) {
            super(records);
            // Item types: 1 is the calendar, 2 a signed day, 3 a day without a record, 4 a future
            // day without a record.
            addItemType(1, R.layout.layout_health_record_calender_item);
            addItemType(2, R.layout.layout_health_record_sign_item);
            addItemType(3, R.layout.layout_health_record_no_sign_item);
            addItemType(4, R.layout.layout_health_record_no_sign_future_item);

            imageAdapter = new HealthRecordImageAdapter(imgs);
            suggestAdapter = new HealthRecordTextAdapter(activityTags);
            forbidAdapter = new HealthRecordTextAdapter(habitTags);
        }

        @Override
        protected void convert(BaseViewHolder helper, HealthRecordMultiBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    calendarView = helper.getView(R.id.calendarview_health_record);
                    // The activity's toolbar provides the calendar header instead.
                    calendarView.setTopbarVisible(false);
                    bindCalendar(item.getCalender(), calendar);
                    break;

                case 2:
                    // A sign_selected of "-2" hides the pain section. The mapping below has no
                    // case for it either.
                    if (item.getInformation().getSign_selected().equals("-2")){
                        helper.getView(R.id.ll_pain_state).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.ll_pain_state).setVisibility(View.VISIBLE);
                    }
                    imageRecycler = helper.getView(R.id.rv_img);
                    suggestRecycler = helper.getView(R.id.rv_suggest);
                    forbidRecycler = helper.getView(R.id.rv_forbid);

                    SignInformation data = item.getInformation();
                    // An empty image list hides the grid; the list is filled by bindImages just
                    // below.
                    if (data.getImgs().size() > 0) {
                        imgs.addAll(data.getImgs());
                        imageRecycler.setVisibility(View.VISIBLE);
                    } else {
                        imageRecycler.setVisibility(View.GONE);
                    }
                    bindImages(data.getImgs());

                    helper.setText(R.id.tv_date, data.getDate_string())
                            .setText(R.id.tv_week, data.getDate_of_week())
                            .setText(R.id.tv_remark, data.getSign_remark());

                     //如果无内容，隐藏备注部分
                    if (data.getSign_remark() != null && !data.getSign_remark().isEmpty()) {
                        helper.getView(R.id.ll_remark).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_remark).setVisibility(View.GONE);
                    }
                    //如果无内容，填入暂无
                    if (data.getSignstatus() == null) {
                        // Both tag lists get a single placeholder entry when the record has no
                        // status codes.
                        activityTags.clear();
                        habitTags.clear();
                        activityTags.add("暂无");
                        habitTags.add("暂无");
                        suggestAdapter.notifyDataSetChanged();
                        forbidAdapter.notifyDataSetChanged();
                    } else {
                        activityTags.clear();
                        habitTags.clear();
                        // Each flag turns true once a tag goes into its list; a flag still false
                        // after the loop adds the placeholder. For example, codes ["1","4"] give
                        // one activity tag and one habit tag, while ["0"] leaves habits with only
                        // the placeholder. Unknown codes are ignored.
                        boolean emptyActivity = false;
                        boolean emptyHabit = false;

                        for (String status:data.getSignstatus()){
                            switch (status){
                                case "0":
                                    activityTags.add("运动");
                                    emptyActivity = true;
                                    break;
                                case "1":
                                    activityTags.add("饮水");
                                    emptyActivity = true;
                                    break;
                                case "2":
                                    activityTags.add("忌食");
                                    emptyActivity = true;
                                    break;
                                case "3":
                                    habitTags.add("饮酒");
                                    emptyHabit = true;
                                    break;
                                case "4":
                                    habitTags.add("熬夜");
                                    emptyHabit = true;
                                    break;
                                case "5":
                                    habitTags.add("暴食");
                                    emptyHabit = true;
                                    break;
                            }
                        }
                        if (!emptyActivity){
                            activityTags.add("暂无");
                        }
                        if (!emptyHabit){
                            habitTags.add("暂无");
                        }
                        suggestAdapter.notifyDataSetChanged();
                        forbidAdapter.notifyDataSetChanged();
                    }

                     //BMI
                    if (data.getUser_height().equals("-1") || data.getUser_weight().equals("-1") || data.getBmi().equals("-1")) {
                        helper.getView(R.id.ll_height_weight_no).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_height_weight).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.ll_height_weight_no).setVisibility(View.GONE);
                        helper.getView(R.id.ll_height_weight).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_weight_height, data.getUser_height() + "cm/" + data.getUser_weight() + "kg")
                                .setText(R.id.tv_bmi, "BMI:" + data.getBmi());
                    }

                    // Maps "-1" to 0 and "1" to "4" to themselves. Any other string stays -1,
                    // matches no case below, and leaves the icon and text as the layout or reused
                    // view had them.
                    String info = data.getSign_selected();
                    int statuesCode = -1;
                    switch (info) {
                        case "-1":
                            statuesCode = 0;
                            break;
                        case "1":
                            statuesCode = 1;
                            break;
                        case "2":
                            statuesCode = 2;
                            break;
                        case "3":
                            statuesCode = 3;
                            break;
                        case "4":
                            statuesCode = 4;
                            break;
                    }
                    switch (statuesCode) {
                        case 0:
                            helper.setImageResource(R.id.iv_pain_state, R.drawable.shape_plain_nosign)
                                    .setText(R.id.tv_pain_state, "今天感觉如何？");
                            break;
                        case 1:
                            helper.setImageResource(R.id.iv_pain_state, R.drawable.shape_plain)
                                    .setText(R.id.tv_pain_state, "未发作！感觉很棒！");
                            break;
                        case 2:
                            helper.setImageResource(R.id.iv_pain_state, R.drawable.shape_plain_low)
                                    .setText(R.id.tv_pain_state, "发作了！轻度疼痛！不影响生活!");
                            break;
                        case 3:
                            helper.setImageResource(R.id.iv_pain_state, R.drawable.shape_plain_medium)
                                    .setText(R.id.tv_pain_state, "发作了！中度疼痛！影响正常生活！");
                            break;
                        case 4:
                            helper.setImageResource(R.id.iv_pain_state, R.drawable.shape_plain_high)
                                    .setText(R.id.tv_pain_state, "发作了！重度疼痛！卧床不起！");
                            break;
                    }
                    // Serializes the activity's latest record, not this item, to JSON for the edit
                    // screen.
                    helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getApplicationContext(), "HeathRecordsClickEditRecord");
                            startActivity(HealthRecordEditActivity.newIntent(
                                    getApplicationContext(), new Gson().toJson(HealthRecordActivity.this.signInformation)));
                        }
                    });
                    break;
                case 3:
                    final SignInformation signInformation = item.getInformation();
                    Calendar today = Calendar.getInstance();
                    // Unsigned days carry date_string in this year/month/day pattern, unlike the
                    // yyyy-MM-dd pattern used elsewhere.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd");

                    Date todayData = today.getTime();
                    Date selectedDate = null;
                    try {
                        selectedDate = dateFormat.parse(signInformation.getDate_string());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The current time, with its hours, is compared with a date parsed at
                    // midnight. So the same calendar day counts as not future; only later days get
                    // the future panel.
                    if (todayData.compareTo(selectedDate) < 0) {
                        helper.getView(R.id.ll_null).setVisibility(View.GONE);
                        helper.getView(R.id.ll_future).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_null).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_future).setVisibility(View.GONE);
                    }

                    // Date and weekday come from the activity's latest record, which showRecords
                    // sets from the same answer that supplied this item.
                    helper.setText(R.id.tv_date, HealthRecordActivity.this.signInformation.getDate_string())
                            .setText(R.id.tv_week, HealthRecordActivity.this.signInformation.getDate_of_week());
                    helper.getView(R.id.btn_add_record).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getApplicationContext(), "HeathRecordsClickAddRecord");
                            Intent addRecordIntent = HealthRecordEditActivity.newIntent(
                                    getApplicationContext(), new Gson().toJson(signInformation));
                            startActivity(addRecordIntent);
                        }
                    });
                    helper.getView(R.id.btn_to_today).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same sequence as the toolbar's today button: set the flag first,
                            // then move the calendar and highlight, then reload today.
                            backToToday = true;
                            HealthRecordActivity.this.selectedDate = todayDate;
                            try {
                                calendarView.setCurrentDate(HealthRecordActivity.this.dateFormat.parse(todayDate));
                                selectedDecorator.setSelectedDate(HealthRecordActivity.this.dateFormat.parse(todayDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mPresenter.loadSignInformation(todayDate);
                        }
                    });
                    break;
                case 4:
                    // Future rows take their text from a HealthRecordDate instead of a
                    // SignInformation.
                    HealthRecordDate healthRecordDate = item.getDate();
                    helper.setText(R.id.tv_date, healthRecordDate.getDate())
                            .setText(R.id.tv_week, healthRecordDate.getWeek());
                    helper.getView(R.id.btn_to_today).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
            }
        }

        /**
         * Each call switches the calendar to week mode, caps it at current, and replaces both
         * listeners. The first answer rebinds row 0, so this runs again with real data.
         */
        private void bindCalendar(NoteCalendar day, Calendar current) {

            calendarView.state().edit()
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .setMaximumDate(CalendarDay.from(current))
                    .commit();

            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    // The highlight moves and decorators are invalidated before reloading, so the
                    // tap shows at once without waiting for the answer.
                    selectedDecorator.setSelectedDate(date.getDate());
                    widget.invalidateDecorators();
                    selectedDate = dateFormat.format(date.getDate());
                    mPresenter.loadSignInformation(selectedDate);
                }
            });

            calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                    // Week changes caused by going back to today are skipped; that path reloads by
                    // itself.
                    if (!backToToday) {
                        if (initialDate != null && initialMonthPending) {
                            initialMonthPending = false;
                        } else {
                            try {
                                //find day of week
                                Calendar calendar2 = Calendar.getInstance();
                                // Carries the selected weekday over to the new week. For example,
                                // if a Wednesday was selected, the new highlight is the widget's
                                // date plus 3 days.
                                calendar2.setTime(dateFormat.parse(selectedDate));
                                String currentWeekDay = DateUtils.getWeekdayName(calendar2);
                                Date today = dateForWeekday(currentWeekDay, date.getDate());
                                selectedDecorator.setSelectedDate(today);
                                if (initialDate != null) {
                                    // With initialDate, the first handled change reloads the
                                    // unchanged selectedDate. Later changes move selectedDate to
                                    // the carried-over weekday. The count starts at 1 and becomes
                                    // 2 after that first change.
                                    if (monthChangeCount == 1) {
                                        mPresenter.loadSignInformation(selectedDate);
                                    } else {
                                        selectedDate = dateFormat.format(today);
                                        mPresenter.loadSignInformation(dateFormat.format(today));
                                    }
                                    monthChangeCount += 1;
                                } else {
                                    // Without initialDate, the first handled change only moves the
                                    // highlight and returns before the reload and the analytics
                                    // event. Every later change reloads the new date.
                                    if (initialSelectionPending) {
                                        initialSelectionPending = false;
                                        return;
                                    } else {
                                        selectedDate = dateFormat.format(today);
                                        mPresenter.loadSignInformation(dateFormat.format(today));
                                    }
                                }
                                MobclickAgent.onEvent(getApplicationContext(), "HeathRecordsSlideWeeks");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            // When opened with a date, the calendar jumps to that date's week and highlights it.
            // Without one, the calendar opens on the current week.
            if (initialDate != null) {
                try {
                    calendarView.setCurrentDate(dateFormat.parse(selectedDate));
                    selectedDecorator.setSelectedDate(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            decorateCalendar(day);
        }

        private void decorateCalendar(NoteCalendar day) {
            // Clearing first means each answer's decorators replace the previous set instead of
            // stacking. selectedDecorator goes last and is the same instance every time.
            calendarView.removeDecorators();
            calendarView.addDecorators(
                    new BelowLineDecorator(day.getUnSignDay(), getApplicationContext()),
                    new PainDecorator(day.getSignDay()),
                    new HighPainDecorator(day.getPlainHighDay()),
                    new MediumPainDecorator(day.getPlainMediumDay()),
                    new LowPainDecorator(day.getPlainLowDay()),
                    new TodayDecorator(),
                    selectedDecorator);
        }

        private void bindImages(List<SignInformation.ImgsBean> imgs) {
            // Copied into the list the image adapter already holds, so the adapter itself never
            // changes.
            this.imgs.clear();
            this.imgs.addAll(imgs);
            // Images use four columns and tags use three. The managers are recreated on every bind
            // because the row's views may be new.
            imageRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            imageRecycler.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            suggestRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            forbidRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            suggestRecycler.setAdapter(suggestAdapter);
            forbidRecycler.setAdapter(forbidAdapter);
        }
    }

    /**
     * Loads each record image from its URL with Glide, fading it in.
     */
    class HealthRecordImageAdapter extends BaseQuickAdapter<SignInformation.ImgsBean, BaseViewHolder> {
        public HealthRecordImageAdapter(@Nullable List<SignInformation.ImgsBean> data) {
            super(R.layout.layout_health_record_img_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SignInformation.ImgsBean item) {
            Glide.with((Context) mContext)
                    .load(item.getImg_url())
                    .crossFade()
                    .into((ImageView) holder.getView(R.id.iv_record_img));
        }
    }
     //签到记录中建议 忌口 的列表
    class HealthRecordTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Shows one tag per cell; the lists it gets are the adapter's shared tag lists, refilled
         * in place before each notify.
         */
        public HealthRecordTextAdapter(@Nullable List<String> data) {
            super(R.layout.layout_health_record_text_item, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_sport, item);
        }
    }
}
