/*
 * Shows a scrolling month-by-month calendar grid of health record states and lets the user open
 * one day's record. initDate asks the presenter for the first page of months from today, and the
 * presenter answers through showMap. showMap turns each month's sparse record list into a title
 * entry, blank lead-in cells and one cell per day, all kept in items. A seven-column grid draws
 * these through CalendarAdapter, with span sizes read from the same list. Refresh restarts at page
 * 1, load-more moves to the next page, and showLoading and hideLoading stop the two from
 * overlapping.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.calendar.CalendarMonth;
import com.altevan.ungout.model.entity.calendar.DayState;
import com.altevan.ungout.model.entity.calendar.MonthMultiBean;
import com.altevan.ungout.model.entity.file.MapBean;
import com.altevan.ungout.presentation.file.FileBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordCalendarActivity extends FileBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Intent extra key for the date this screen was opened with; it is only handed back when
     * returning to HealthRecordActivity.
     */
    public static final String EXTRA_DATE = "date";

    @BindView(R.id.rv_health_record_calendar)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_health_calendar)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<CalendarMonth> calendarMonths = new ArrayList<>();
    private SimpleDateFormat dateFormat;
    private CalendarAdapter adapter;
    /**
     * One-based page sent to the presenter; reset to 1 on refresh and increased by one on each
     * load-more request.
     */
    private int page = 1;
    private String initialDate;
    /**
     * Today's date as yyyy-MM-dd, set once in initDate and sent as the anchor of every page
     * request.
     */
    private String currentDate;
    /**
     * Flat row list read by both the adapter and the span-size lookup, so it is changed in place
     * and must not be replaced by another list.
     */
    private List<MonthMultiBean> items = new ArrayList<>();
    private SimpleDateFormat titleFormat;
    /**
     * Seven columns, one per weekday, so blank cells plus day cells place each day under its
     * weekday.
     */
    private int spanCount = 7;

    /**
     * The date is only stored and passed back on exit; it does not choose which months load.
     */
    public static Intent newIntent(Context context, String date) {
        Intent intent = new Intent(context, HealthRecordCalendarActivity.class);
        intent.putExtra(EXTRA_DATE, date);

        return intent;
    }

    /**
     * initRecyclerView must create adapter before initDate starts a load whose callbacks use it,
     * and initDate sets dateFormat before buildMonth parses with it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        initToolbar();
        initRecyclerView();
        initDate();
    }



    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_health_record_calendar, null, false);
        return view;
    }



    @Override
    public void onRefresh() {
        // Restarts from the first page; the false flag makes showMap replace the rows instead of
        // appending them.
        page = 1;
        mPresenter.loadMonthRecords(currentDate, "6", page + "", false);
        super.onRefresh();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefreshLayout.setRefreshing(true);
        // While a request runs, both load-more and pull-to-refresh are off, so page cannot change
        // under a pending request.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Turns back on both triggers that showLoading disabled.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        super.hideLoading();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"),Color.parseColor("#00CE9A"));
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), spanCount);
        mRecyclerView.setLayoutManager((manager));
        adapter = new CalendarAdapter(items);
        // Each cell's width comes from the span size of the entry at the same position in items.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup(){
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MonthMultiBean bean = items.get(position);
                return bean.getSpansize();
            }
        });

        adapter.setLoadMoreView(new CustomerLoadMoreView());
        // Binding to the RecyclerView makes the adapter call onLoadMoreRequested when the list end
        // is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A non-load-more result first drops the existing rows. Each month then adds a title entry
     * followed by the cells from buildMonth, so months appear in the order the presenter gives
     * them.
     */
    @Override
    public void showMap(List<MapBean> calendarMonths, boolean isLoadMore) {
        if (!isLoadMore){
            this.calendarMonths.clear();
            items.clear();
        }
        for (MapBean bean : calendarMonths){
            items.add(new MonthMultiBean(bean.getMonth(), 0, 7));
            List<MonthMultiBean> monthDays = buildMonth(bean.getMonth(), bean.getData());
            items.addAll(monthDays);
        }

        // Ends the load-more footer state, then redraws everything, since rows may have been both
        // removed and added.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        super.onLoadStateChanged(isLoading);
    }

    /**
     * Expands a month key and its recorded days into grid cells. The key is split on '-' and its
     * first two parts are read as year and month, so a key ending in -03 gives month 3. Days
     * without a record get state -2; recorded days take their record's state. The weekday of day 1
     * then sets the leading blanks.
     */
    private List<MonthMultiBean> buildMonth(String date, List<MapBean.Bean> signDays) {
        String[] date_month = date.split("-");
        int year = Integer.parseInt(date_month[0]);
        int month = Integer.parseInt(date_month[1]);
        int days = DateUtils.getDaysInMonth(year, month);
        List<CalendarMonth.DayBean> day = new ArrayList<>();
        List<DayState> dayStates = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        if (signDays.size() > 0){
            for (MapBean.Bean bean : signDays){
                // The third '-' part of a record date becomes the day key, so a date ending in -05
                // gives key 05; a later record for the same key overwrites the map entry.
                String dateKey = bean.getDate().split("-")[2];
                map.put(dateKey, bean.getState());
                dayStates.add(new DayState(dateKey, bean.getState()));
            }
        }

        // A day counts as recorded if any record's day key parses to the same number, so both 05
        // and 5 match day 5.
        for (int i = 1; i <= days; i++){
            boolean isSigned = false;
            for (DayState type : dayStates){
                int sign = i;
                int n = Integer.parseInt(type.getDay());
                if (sign == n){
                    isSigned = true;
                    break;
                }
            }

            if (isSigned){
                String dateMap = i + "";
                // Builds a two-digit key below 10, so day 5 looks up 05 first and falls back to 5
                // for a record written without a leading zero.
                if (i < 10){
                    dateMap = "0" + i;
                }
                String type = map.containsKey(dateMap) ? map.get(dateMap) : map.get(i + "");
                // The cell's date string has no zero padding, so month 3 day 7 gives year-3-7; a
                // tap on the cell passes this string to HealthRecordActivity.
                day.add(new CalendarMonth.DayBean(i + "", type, year + "-" + month + "-" + i));
            } else {
                // State -2 matches the adapter's no-record style.
                day.add(new CalendarMonth.DayBean(i + "", "-2", year + "-" + month + "-" + i));
            }

        }

        // Parses day 1 of the month with dateFormat from initDate, only to get its weekday name
        // from DateUtils.
        String d = year + "-" +month + "-" + "1";
        Date date_start = null;
        try {
            date_start = dateFormat.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date_start);
        String weekName = DateUtils.getWeekdayName(calendar);

        return addWeekdayPadding(weekName, day);
    }

    private void initDate() {
        initialDate = getIntent().getStringExtra(EXTRA_DATE);
        Calendar calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = calendar.getTime();
        currentDate = dateFormat.format(date);
        mPresenter.loadMonthRecords(currentDate, "6", page + "", false);
    }

    /**
     * Puts blank cells before the month's day cells so that day 1 lands in its weekday column of a
     * week that starts on Sunday. The cases are the Chinese names of Sunday through Saturday and
     * add zero to six blanks. For example, a month starting on Wednesday gets three blanks, so day
     * 1 sits in the fourth column. A name that matches no case adds no blanks.
     */
    private List<MonthMultiBean> addWeekdayPadding(String firstWeekDay, List<CalendarMonth.DayBean> days) {
        List<MonthMultiBean> list = new ArrayList<>();

        switch (firstWeekDay) {
            case "星期日": {

            }
            break;
            case "星期一": {
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
            case "星期二": {
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
            case "星期三": {
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
            case "星期四": {
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
            case "星期五": {
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
            case "星期六": {
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
                list.add(new MonthMultiBean("1", 1, 1));
            }
            break;
        }

        // Each real day becomes a one-column cell wrapping its DayBean, which the adapter's day
        // case reads back with getDayBean.
        for (CalendarMonth.DayBean day : days) {
            list.add(new MonthMultiBean(day, 2, 1));
        }

        return list;
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is increased before the request; true tells showMap to append.
        page ++;
        mPresenter.loadMonthRecords(currentDate, "6", page + "", true);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Returns to the record screen with the date this screen was opened with and
               // finishes, so the calendar does not stay on the back stack.
               Intent intent = HealthRecordActivity.newIntent(getApplicationContext(), initialDate);
               startActivity(intent);
               finish();
            }
        });
        TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        textView.setText("日历");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back acts like the toolbar arrow, and the event is still passed on to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            Intent intent = HealthRecordActivity.newIntent(getApplicationContext(), initialDate);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds three kinds of row: a month title, an empty lead-in cell, and a day cell styled by its
     * record state.
     */
    class CalendarAdapter extends BaseMultiItemQuickAdapter<MonthMultiBean, BaseViewHolder> {

        private static final String STATE_NORMAL = "1";
        private static final String STATE_LOW = "2";
        private static final String STATE_MEDIUM = "3";
        private static final String STATE_HIGH = "4";

        private static final String STATE_NO_RECORD = "-2";  //没有记录的日期
        private static final String STATE_UNSIGNED = "-1";



        public CalendarAdapter(List<MonthMultiBean> data) {
            super(data);
            // These view types must match the types given to the rows built in showMap and
            // addWeekdayPadding.
            addItemType(0, R.layout.layout_month_item);
            addItemType(1, R.layout.layout_month_day_null_item);
            addItemType(2, R.layout.layout_month_day_item);
        }


        @Override
        @SuppressLint("ResourceAsColor")
        protected void convert(BaseViewHolder baseViewHolder, final MonthMultiBean item) {
            switch (baseViewHolder.getItemViewType()){
                case 0:
                    baseViewHolder.setText(R.id.tv_month_title,item.getNullS());
                    break;
                // Blank lead-in cells need no binding.
                case 1:

                    break;
                case 2:
                    CalendarMonth.DayBean dayBean = item.getDayBean();
                    baseViewHolder.setText(R.id.tv_month_day,dayBean.getDay());
                    TextView textView = baseViewHolder.getView(R.id.tv_month_day);
                    TextView tv_line = baseViewHolder.getView(R.id.tv_line);
                    // A null state leaves the cell as it was last bound. States 1 to 4 get a
                    // background image and white text; -2 and -1 end with black text, and only -1
                    // shows tv_line. Any other value changes nothing.
                    if (dayBean.getType() != null){
                        switch (dayBean.getType()){
                            case STATE_NORMAL:
                                baseViewHolder.setBackgroundRes(R.id.tv_month_day,R.mipmap.calendar_green_bg);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                tv_line.setVisibility(View.INVISIBLE);
                                break;
                            case STATE_LOW:
                                baseViewHolder.setBackgroundRes(R.id.tv_month_day,R.mipmap.calendar_low_bg);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                tv_line.setVisibility(View.INVISIBLE);
                                break;
                            case STATE_MEDIUM:
                                baseViewHolder.setBackgroundRes(R.id.tv_month_day,R.mipmap.calendar_mid_bg);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                tv_line.setVisibility(View.INVISIBLE);
                                break;
                            case STATE_HIGH:
                                baseViewHolder.setBackgroundRes(R.id.tv_month_day,R.mipmap.calendar_high_bg);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                tv_line.setVisibility(View.INVISIBLE);
                                break;
                            case STATE_NO_RECORD:
                                baseViewHolder.setTextColor(R.id.tv_month_day,Color.rgb(255,255,255));
                                textView.setTextColor(Color.parseColor("#000000"));
                                tv_line.setVisibility(View.INVISIBLE);
                                break;
                            case STATE_UNSIGNED:
                                baseViewHolder.setTextColor(R.id.tv_month_day,Color.rgb(255,255,255));
                                textView.setTextColor(Color.parseColor("#000000"));
                                tv_line.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    // Tapping a day opens HealthRecordActivity for that cell's date string and
                    // closes this screen.
                    baseViewHolder.getView(R.id.rl_day).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = HealthRecordActivity.newIntent(getApplicationContext(), item.getDayBean().getDate_string());
                            startActivity(intent);
                            finish();
                        }
                    });
                    break;
            }
        }

    }
}
