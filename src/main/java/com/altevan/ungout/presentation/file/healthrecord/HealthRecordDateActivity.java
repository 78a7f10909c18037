/*
 * Lists month calendars, one MaterialDateView for each HealthRecordDate in records, marking days
 * by sign and pain level. setupActivityComponent prepares the toolbar and list, then initData
 * builds month boundary strings through DateUtils and asks the presenter for records. Refresh and
 * load-more rebuild those boundaries from selectedDate or today, first saving the calendar's time
 * in startDate or endDate. onLoadStateChanged later sets the matching calendar back to that saved
 * time. showMap only logs the result and redraws.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.common.view.MaterialDate.MaterialDateView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.HealthRecordDate;
import com.altevan.ungout.model.entity.file.MapBean;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.altevan.ungout.common.util.DateUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthRecordDateActivity extends FileBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.rv_health_record_date)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_health_record_date)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private static final String TAG = "HealthRecordDateActivity";
    private DateAdapter adapter;
    private List<HealthRecordDate> records = new ArrayList<>();

    private String weekLabel;
    private String weekMidKey;
    private String weekEndKey;
    private String weekStartKey;
    private TextView titleView;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;
    private static boolean sInitialized = true;
    /**
     * selectedDate anchors the backward ranges built on refresh, and today anchors the forward
     * ranges built on load-more.
     */
    private Calendar selectedDate;
    private String currentMonthTitle;
    private String todayKey;
    private Calendar today;
    private String rangeStartLabel;
    private String rangeMidLabel;
    private String rangeEndLabel;
    private String firstDayLabel;

    private static boolean sBusy = false;
    private Date startDate;
    private Date endDate;
    private String rangeStartKey;

    public static Intent newIntent(Context context) {
        return new Intent(context, HealthRecordDateActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        initToolbar();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        initDates();
        super.initData();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_health_record_date, null, false);
        return view;
    }

    @Override
    public void onRefresh() {
        // Rebuilds the previous-month labels from selectedDate before the base refresh runs.
        setCurrentRange(selectedDate);
        super.onRefresh();
    }

    /**
     * Both calendars start at the current time. todayKey and weekStartKey are today's yyyy-MM-dd,
     * the toolbar shows the month in monthFormat, and the other keys are month boundaries from
     * DateUtils around today.
     */
    private void initDates() {
        selectedDate = Calendar.getInstance();
        today = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("yyyy年MM月");

        todayKey = dayFormat.format(today.getTime());
        weekStartKey = dayFormat.format(today.getTime());
        currentMonthTitle = monthFormat.format(today.getTime());
        weekLabel = DateUtils.getFirstDayOfMonth(today);
        titleView.setText(currentMonthTitle);

        weekMidKey = DateUtils.getFirstDayOfNextMonth(today);

        weekEndKey = DateUtils.getFirstDayOfNextMonth(today);
        firstDayLabel = DateUtils.getLastDayOfMonth(today);

        // First request uses today's key and page 1, with the load-more flag set to true.
        mPresenter.loadMonthRecords(todayKey, "3", "1", true);
        adapter.notifyDataSetChanged();
    }


    private void initRecyclerView() {
        adapter = new DateAdapter(records);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
        // The activity itself handles pull-to-refresh and load-more through onRefresh and
        // onLoadMoreRequested.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }


    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_left_back);
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow only finishes this screen.
                finish();
            }
        });
    }

    /**
     * Saves the calendar's time in startDate, then fills the three range labels and rangeStartKey.
     * The loop takes each branch once, in the order 0, 1, 2, so any change a DateUtils call makes
     * to the calendar carries into the next call; onLoadStateChanged(false) later sets
     * selectedDate back to startDate.
     */
    private void setCurrentRange(Calendar calendar) {
        startDate = calendar.getTime();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                rangeStartLabel = DateUtils.getFirstDayOfPreviousMonth(calendar);
                rangeStartKey = DateUtils.getLastDayOfMonth(calendar);
            } else if (i == 1) {
                rangeMidLabel = DateUtils.getFirstDayOfPreviousMonth(calendar);
            } else if (i == 2) {
                rangeEndLabel = DateUtils.getFirstDayOfPreviousMonth(calendar);
            }
        }
    }

    /**
     * Same pattern going forward: endDate keeps the time from before the next-month calls, and
     * onLoadStateChanged(true) sets today back to it.
     */
    private void setNextRange(Calendar calendar) {
        endDate = calendar.getTime();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                weekStartKey = DateUtils.getFirstDayOfNextMonth(calendar);
            } else if (i == 1) {
                weekMidKey = DateUtils.getFirstDayOfNextMonth(calendar);
            } else if (i == 2) {
                weekEndKey = DateUtils.getFirstDayOfNextMonth(calendar);
                firstDayLabel = DateUtils.getLastDayOfMonth(calendar);
            }
        }
    }

    @Override
    public void showMap(List<MapBean> calendar, boolean isLoadMore) {
        Log.d(TAG, "getSignOptionBytime: " + calendar);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadStateChanged(boolean isLoadMore) {
        // Chooses the calendar that the last range call walked and resets it to the time saved
        // before that walk.
        if (isLoadMore) today.setTime(endDate);
        else selectedDate.setTime(startDate);

        super.onLoadStateChanged(isLoadMore);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner once loading ends.
        mSwipeRefreshLayout.setRefreshing(false);
        super.hideLoading();
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more only moves the forward range on from today; no presenter request is made here.
        setNextRange(today);
    }


    /**
     * Binds each HealthRecordDate to a calendar view with its month label and day decorators.
     */
    class DateAdapter extends BaseQuickAdapter<HealthRecordDate, BaseViewHolder> {
        public DateAdapter(@Nullable List<HealthRecordDate> data) {
            super(R.layout.layout_health_record_date_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HealthRecordDate recordDate) {
            // Each bind gets a new selection decorator, updated by this view's date listener so
            // the tapped day is marked.
            final SelectedDecorator selectedDecoratorThree = new SelectedDecorator(getApplicationContext());
            MaterialDateView dateView = (MaterialDateView) baseViewHolder.getView(R.id.calendarview_health_record_date);
            baseViewHolder.setText(R.id.tv_month, recordDate.getDate());
            dateView.setTopbarVisible(false);
            dateView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    selectedDecoratorThree.setSelectedDate(date.getDate());
                }
            });
            // Clearing first keeps decorators from earlier binds from piling up on a recycled
            // view. Each day list then gets its own decorator, with the today and selection
            // decorators added last.
            dateView.removeDecorators();
            dateView.addDecorators(
                    new BelowLineDecorator(recordDate.getCalendar().getUnSignDay(), getApplicationContext()),
                    new PainDecorator(recordDate.getCalendar().getSignDay()),
                    new HighPainDecorator(recordDate.getCalendar().getPlainHighDay()),
                    new MediumPainDecorator(recordDate.getCalendar().getPlainMediumDay()),
                    new LowPainDecorator(recordDate.getCalendar().getPlainLowDay()),
                    new TodayDecorator(), selectedDecoratorThree


            );
        }
    }
}
