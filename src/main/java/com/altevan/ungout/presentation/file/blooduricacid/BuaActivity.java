/*
 * Shows the user's uric acid readings as two line charts, one plotting each day of a chosen month
 * and one plotting each month of a chosen year, under a header with the latest reading. initViews
 * first runs initToolbar, which takes today's year and month as the upper bound and styles both
 * charts, then initChartData, which installs empty data sets and asks the presenter for both
 * charts. The presenter answers through showUaChart and showUaTable, which rescale the Y axis and
 * swap in new points, or through showError, which empties the failed chart. The year and month
 * text views hold the selected period, and the month view's visibility tells tabClick whether
 * month or year mode is active.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.charts.DayAxisFormatter;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.view.MyMarkerView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿酸值页面
 */
public class BuaActivity extends FileBaseActivity {
    /**
     * This is true until the first month response after each resume, which is the only one
     * allowed to fill the latest-reading header.
     */
    private boolean isFirstLoad = true;
    /**
     * Taken from today's date in initToolbar; forward navigation in tabClick never moves past this
     * year.
     */
    private String maxYear; // 最大年份
    /**
     * Stored without a leading zero (today's "03" becomes "3"), so it matches the numbers written
     * into the month text view and parses to the same value.
     */
    private String maxMonth; // 最大月份
    /**
     * Written only by onResume; tabClick declares locals of the same names that shadow these
     * fields.
     */
    private int currentYear; // 临时年份变量
    private int currentMonth; // 临时月份变量
    private MyMarkerView monthMarkerView; // 月份图表气泡视图
    private MyMarkerView yearMarkerView; // 年份图表气泡视图
    /**
     * tabClick calls setLabel on this formatter whenever the shown month changes, so the day
     * labels follow the selected month.
     */
    private DayAxisFormatter monthAxisFormatter; // 月份图表X轴格式化类
    /**
     * Kept so showUaChart can rescale the month chart's Y axis after each response.
     */
    private YAxis monthLeftAxis; // 月份图表Y轴
    private YAxis yearLeftAxis; // 年份图表Y轴
    /**
     * Kept so the arrow handlers can change the day range when the month changes.
     */
    private XAxis monthXAxis;
    @BindView(R.id.toolbar_bua)
    Toolbar mToolBar;
    @BindView(R.id.tv_bua_value)
    TextView tvBuaValue;
    @BindView(R.id.tv_bua_check_time)
    TextView tvBuaCheckTime;
    @BindView(R.id.tv_bua_time_year)
    TextView tvBuaTimeYear;
    @BindView(R.id.tv_bua_time_month)
    TextView tvBuaTimeMonth;
    @BindView(R.id.tv_bua_time_month_unit)
    TextView tvBuaTimeMonthUnit;
    @BindView(R.id.img_bua_left)
    ImageView imgLeft;
    @BindView(R.id.img_bua_right)
    ImageView imgRight;
    /**
     * Switches between month mode and year mode; see the listener set in initToolbar.
     */
    @BindView(R.id.radio_group_date)
    RadioGroup radioGroup;
    /**
     * Month chart: visible in month mode and hidden in year mode, always the opposite of the year
     * chart.
     */
    @BindView(R.id.bua_line_chart)
    LineChart mLineChart;
    @BindView(R.id.bua_line_chart_year)
    LineChart mLineChartYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bua,null,false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    /**
     * 初始化控件
     */

    @Override
    protected void initViews() {
        // Order matters: initToolbar sets maxYear, maxMonth, the axes and the marker views, and
        // initChartData reads all of them.
        initToolbar();
        initChartData();
        super.initViews();
    }

    /**
     * 当界面打开时，获取最新的数据并显示
     */
    @Override
    public void onResume() {
        // Reads the period that the text views already show, which initChartData writes, so the
        // views must hold numbers before this runs or parseInt throws NumberFormatException.
        currentYear = Integer.parseInt(tvBuaTimeYear.getText().toString());
        currentMonth = Integer.parseInt(tvBuaTimeMonth.getText().toString());
        // Re-arms the header update, so the next month response refreshes the latest reading shown
        // at the top.
        isFirstLoad = true;
        // Reloads both charts for the shown period each time the screen resumes, including after
        // returning from the add or list screens.
        mPresenter.loadMonthChart(currentYear, currentMonth);
        mPresenter.loadYearChart(currentYear);
        super.onResume();
    }

    /**
     * 解析月图表数据并更新数据
     */
    @Override
    public void showUaChart(List<BuaLineChart> uaMonths, Bua.LastUAUserHealthDataBean LastData, Bua.maxUa MaxUa) {

        // The value "-1" selects a fixed 800 maximum. Otherwise the maximum rounds the highest
        // reading down to hundreds and adds 200, and the result is clamped to the range 200 to
        // 1600.
        String maxData = MaxUa.getData();
        if (maxData.equals("-1")) {
            this.monthLeftAxis.setAxisMaximum(800f); // 限制Y轴值
        } else {
            // The cast binds before the division, so this is integer division. For "345.6" the
            // steps are 345 / 100 = 3, then 3 + 2 = 5, giving a 500 maximum. "80" gives 0, which
            // selects 200, and "1520" gives 15, which selects 1600.
            int mData = (int) Float.parseFloat(maxData) / 100;
            if (mData < 1) {
                this.monthLeftAxis.setAxisMaximum(200f); // 限制Y轴值
            } else if (mData >= 1 && mData < 15) {
                mData += 2;
                this.monthLeftAxis.setAxisMaximum(mData * 100f); // 限制Y轴值
            } else if (mData >= 15) {
                this.monthLeftAxis.setAxisMaximum(1600f); // 限制Y轴值
            }
        }
        // Redraws with the new Y maximum before the data is replaced below.
        this.mLineChart.invalidate();

        // The latest reading and its date are written only on the first month response after each
        // resume. Later
        // responses from browsing other months or years leave the header showing the newest
        // record.
        if (isFirstLoad) {
            tvBuaValue.setText(LastData.getData());
            tvBuaCheckTime.setText(LastData.getData_date_string());
        }
        isFirstLoad=false;

        // 设置气泡视图的月份等信息
        monthMarkerView.setYear(uaMonths.get(0).getYear());
        monthMarkerView.setMonth(uaMonths.get(0).getMonth());
        monthMarkerView.setType(0);
        updateMonthChart(uaMonths);
    }

    /**
     * 解析年图表数据并更新UI
     */
    @Override
    public void showUaTable(List<BuaLineChart> uaMonths, Bua.LastUAUserHealthDataBean LastData, Bua.maxUa MaxUa) {

        // Same scaling rule as the month chart, applied to the year chart's Y axis. For example,
        // "1499" gives 14, plus 2 is 16, so the maximum is 1600.
        String maxData = MaxUa.getData();
        if (maxData.equals("-1")) {
            this.yearLeftAxis.setAxisMaximum(800f); // 限制Y轴值
        } else {
            int mData = (int) Float.parseFloat(maxData) / 100;
            if (mData < 1) {
                this.yearLeftAxis.setAxisMaximum(200f); // 限制Y轴值
            } else if (mData >= 1 && mData < 15) {
                mData += 2;
                this.yearLeftAxis.setAxisMaximum(mData * 100f); // 限制Y轴值
            } else if (mData >= 15) {
                this.yearLeftAxis.setAxisMaximum(1600f); // 限制Y轴值
            }
        }
        // This redraws the month chart. The year chart is redrawn inside updateYearChart, whose
        // two paths both call invalidate on it.
        this.mLineChart.invalidate();
        updateYearChart(uaMonths);
        // 设置气泡视图的月份等信息
        yearMarkerView.setType(1);
        // As with the month marker, the first entry's year is read, so an empty list throws here.
        yearMarkerView.setYear(uaMonths.get(0).getYear());
    }

    /**
     * 当出现异常时
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The message text tells the two charts apart: "月份" empties the month chart and "年"
        // empties the year chart, while any other message leaves both charts as they are.
        ArrayList<BuaLineChart> buaLineCharts = new ArrayList<BuaLineChart>();
        if (msg.equals("月份")) {
            updateMonthChart(buaLineCharts);
        } else if (msg.equals("年")) {
            updateYearChart(buaLineCharts);
        }

        // Shown in addition to the base class handling, and only when no network is available.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            k.e("网络异常，请检查网络状况后重试！");
        }
    }

    /**
     * 初始化图表数据
     */
    private void initChartData() {
        // Passing empty lists makes each update method create its styled data set once. Every
        // later update then finds a data set at index 0 and only replaces its values.
        ArrayList<BuaLineChart> buaLineCharts = new ArrayList<BuaLineChart>(); // 空数据
        updateMonthChart(buaLineCharts); // 初始化月图表
        updateYearChart(buaLineCharts); // 初始化年图表

        // The charts open on the current month and year, which initToolbar stored in maxYear and
        // maxMonth.
        tvBuaTimeYear.setText(maxYear);
        tvBuaTimeMonth.setText(maxMonth);
        mPresenter.loadYearChart(Integer.parseInt(maxYear));
        mPresenter.loadMonthChart(Integer.parseInt(maxYear), Integer.parseInt(maxMonth));
    }

    /**
     * 界面标题头
     */
    private void initToolbar() {
        // Expects a hyphen-separated date that starts with the year and then the month; a string
        // without a hyphen makes data[1] throw.
        String currentDate = DateUtils.getCurrentDate();
        String data[] = currentDate.split("-");

        this.maxYear = data[0];
        this.maxMonth = data[1];
        // Strips the zero from the single-digit months "01" to "09". "10", "11" and "12" do not
        // start with "0" and are kept whole.
        if (maxMonth.startsWith("0")) {
            maxMonth = maxMonth.substring(1, 2);
        }
        TextView tvTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        tvTitle.setText("尿酸值");
        ImageView imgList = (ImageView) mToolBar.findViewById(R.id.toolbar_right_pic);
        imgList.setImageResource(R.mipmap.ic_list);
        // The list icon opens BuaListActivity; onResume reloads the charts on return.
        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BuaListActivity.createIntent(BuaActivity.this));
            }
        });
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Picking a mode only changes visibility and the right-arrow icon. It loads nothing,
        // because every navigation already keeps both charts loaded for the shown year.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                String year = tvBuaTimeYear.getText().toString();
                String month = tvBuaTimeMonth.getText().toString();

                switch (checkedId) {
                    case R.id.rbtn_month:
                        // The right arrow shows its active icon while a later month exists before
                        // today's month. For example, at 2023/5 with today in 2024, any earlier
                        // year makes it active.
                        if (Integer.parseInt(year) < Integer.parseInt(maxYear)) {
                            imgRight.setImageResource(R.mipmap.ic_right_click);
                        } else if (Integer.parseInt(year) == Integer.parseInt(maxYear)) {
                            if (Integer.parseInt(month) < Integer.parseInt(maxMonth)) {
                                imgRight.setImageResource(R.mipmap.ic_right_click);
                            } else if (Integer.parseInt(month) == Integer.parseInt(maxMonth)) {
                                imgRight.setImageResource(R.mipmap.ic_right);
                            }
                        }
                        mLineChart.setVisibility(View.VISIBLE);
                        mLineChartYear.setVisibility(View.GONE);
                        tvBuaTimeMonth.setVisibility(View.VISIBLE);
                        tvBuaTimeMonthUnit.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbtn_year:
                        // Compares the strings directly, which works because both hold the plain
                        // year digits.
                        if (year.equals(maxYear)) {
                            imgRight.setImageResource(R.mipmap.ic_right);
                        }
                        // Hiding the month views is what tabClick reads as year mode, so these
                        // visibility calls and the chart switch must stay together.
                        tvBuaTimeMonth.setVisibility(View.GONE);
                        tvBuaTimeMonthUnit.setVisibility(View.GONE);
                        mLineChart.setVisibility(View.GONE);
                        mLineChartYear.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Called last, because both chart setups use maxYear and maxMonth, which are set above.
        this.initMonthChart();
        this.initYearChart();
    }

    // 初始化月图表
    private void initMonthChart() {
        // Both charts can be dragged but not scaled or pinch-zoomed.
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setNoDataText("无数据"); // 设置无数据的文本

        // One marker view per chart; showUaChart later gives it the year, the month and a type of
        // 0.
        monthMarkerView = new MyMarkerView(this, R.layout.line_chart_marker_view);
        monthMarkerView.setChartView(mLineChart);
        mLineChart.setMarker(monthMarkerView);

        // Y轴样式
        this.monthLeftAxis = this.mLineChart.getAxisLeft();
        this.monthLeftAxis.m();
        // A starting maximum that holds only until the first response rescales the axis in
        // showUaChart.
        this.monthLeftAxis.setAxisMaximum(1500f); // 限制Y轴值
        this.monthLeftAxis.setAxisMinimum(0f); // 最小值
        this.monthLeftAxis.b(Color.parseColor("#DFDFDF"));
        this.monthLeftAxis.a(10f, 10f, 0f);
        this.monthLeftAxis.a(Color.parseColor("#DFDFDF"));
        this.monthLeftAxis.k(false);
        this.monthLeftAxis.a(1f);
        this.monthLeftAxis.f(true);

        YAxis rightAxis = this.mLineChart.getAxisRight();
        rightAxis.setEnabled(false); // 隐藏右侧的Y轴

        // 获取当前月份月份
        String currentDate = DateUtils.getCurrentDate();
        String data[] = currentDate.split("-");
        String currentMonth = data[1];
        if (currentMonth.startsWith("0")) {
            currentMonth = currentMonth.substring(1, 2);
        }

        monthXAxis = this.mLineChart.getXAxis();
        this.monthAxisFormatter = new DayAxisFormatter(currentMonth, 0);
        monthXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        monthXAxis.a(10f, 10f, 0f);
        monthXAxis.setAxisMinimum(0f);
        // Days map to x = day - 1, so 30 is where day 31 sits.
        monthXAxis.setAxisMaximum(30f);
        monthXAxis.a(1f);
        monthXAxis.a(Color.parseColor("#DFDFDF"));
        monthXAxis.b(Color.parseColor("#DFDFDF"));
        monthXAxis.h(1f);
        monthXAxis.setLabelCount(7); // 设置X轴标签数量
        monthXAxis.setValueFormatter(this.monthAxisFormatter);

        // When the current month is February, the range shrinks to 29 in years divisible by 4 and
        // to 27 otherwise, where day 28 sits at x 27.
        if (this.maxMonth.equals("2")) {
            if (Integer.parseInt(this.maxYear) % 4 == 0) { // 闰年
                monthXAxis.z();
                monthXAxis.setAxisMaximum(29f);
            } else {
                monthXAxis.z();
                monthXAxis.setAxisMaximum(27f);
            }
        }

        // Both chart setups call this method; each call sets the listeners on the month chart
        // again.
        setChartListeners(); // 设置图表的监听器

        Legend monthLegend = this.mLineChart.getLegend(); // 获取图例的描述
        monthLegend.setForm(Legend.LegendForm.NONE); // 影藏图例
    }

    // 初始化年图表
    private void initYearChart() {
        mLineChartYear.getDescription().setEnabled(false);
        mLineChartYear.setTouchEnabled(true);
        mLineChartYear.setDragEnabled(true);
        mLineChartYear.setScaleEnabled(false);
        mLineChartYear.setPinchZoom(false);

        // The year marker gets its year and a type of 1 in showUaTable.
        yearMarkerView = new MyMarkerView(this, R.layout.line_chart_marker_view);
        yearMarkerView.setChartView(mLineChartYear);
        mLineChartYear.setMarker(yearMarkerView);

        // Y轴样式
        this.yearLeftAxis = this.mLineChartYear.getAxisLeft();
        this.yearLeftAxis.m();
        this.yearLeftAxis.setAxisMaximum(1500f); // 限制Y轴值
        this.yearLeftAxis.setAxisMinimum(0f); // 最小值
        this.yearLeftAxis.b(Color.parseColor("#DFDFDF"));
        this.yearLeftAxis.a(10f, 10f, 0f);
        this.yearLeftAxis.a(Color.parseColor("#DFDFDF"));
        this.yearLeftAxis.k(false);
        this.yearLeftAxis.a(1f);
        this.yearLeftAxis.f(true);

        mLineChartYear.getAxisRight().setEnabled(false); // 隐藏右侧的Y轴

        // 获取当前月份月份
        String currentDate = DateUtils.getCurrentDate();
        String data[] = currentDate.split("-");
        String currentMonth = data[1];
        if (currentMonth.startsWith("0")) {
            currentMonth = currentMonth.substring(1, 2);
        }

        XAxis xAxis = this.mLineChartYear.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(10f, 10f, 0f);
        xAxis.setAxisMinimum(0f);
        // Months map to x = month - 1, so January is 0 and December is 11.
        xAxis.setAxisMaximum(11f);
        xAxis.a(1f);
        xAxis.a(Color.parseColor("#DFDFDF"));
        xAxis.b(Color.parseColor("#DFDFDF"));
        xAxis.h(1f);
        xAxis.setLabelCount(5); // 设置X轴标签数量
        // The year chart's formatter is built once and is never relabelled.
        xAxis.setValueFormatter(new DayAxisFormatter("i", 1));

        this.setChartListeners(); // 设置图表的监听器

        mLineChartYear.b(2500);

        Legend monthLegend = this.mLineChartYear.getLegend(); // 获取图例的描述
        monthLegend.setForm(Legend.LegendForm.NONE); // 影藏图例
    }

    /**
     * 更新月图表数据
     */
    private void updateMonthChart(List<BuaLineChart> data) {
        // Each reading becomes one point. For example, day "15" with value "420" gives the entry
        // (14, 420). A non-numeric day or value throws NumberFormatException.
        ArrayList<Entry> values = new ArrayList<Entry>();

        for (BuaLineChart item : data) {
            int x = Integer.parseInt(item.getDay()) - 1;
            float y = Float.parseFloat(item.getValue());
            values.add(new Entry(x, y));
        }

        // Reuse path: keeps the styling of the existing data set and only swaps in the new values,
        // then tells the data and the chart to recompute before redrawing.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {

            LineDataSet set = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.R();
            set.setValues(values); // 设置新值
            mLineChart.getData().notifyDataChanged(); // 通知数据已更改
            mLineChart.notifyDataSetChanged(); // 通知数据集已更改
            mLineChart.invalidate();
        } else {
            // Creation path, reached only when the chart has no data set yet; in practice that is
            // the empty-list call from initChartData.
            LineDataSet set1 = new LineDataSet(values, "");

            // 数据集样式
            set1.c(false);
            set1.g(Color.parseColor("#00CE9A"));
            set1.b(Color.parseColor("#00CE9A"));
            set1.j(1f);
            set1.f(3f);
            set1.f(true);
            set1.b(9f);
            set1.g(true);
            set1.l(Color.parseColor("#00CE9A"));
            set1.b(false);
            set1.a(true);
            set1.k(0f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.l(Color.parseColor("#00CE9A"));
            }

            // The chart always holds exactly one data set; the reuse path relies on finding it at
            // index 0.
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // 将新数据添加到集合
            LineData lineData = new LineData(dataSets); // 创建一个LineData对象
            lineData.a(false);
            mLineChart.setData(lineData); // 将数据绘制到图表中
        }
    }

    /**
     * 更新年图表数据
     */
    private void updateYearChart(List<BuaLineChart> data) {
        // Same mapping with months instead of days: month "3" with value "380" becomes the entry
        // (2, 380).
        ArrayList<Entry> values = new ArrayList<Entry>();

        for (BuaLineChart item : data) {
            int x = Integer.parseInt(item.getMonth()) - 1;
            float y = Float.parseFloat(item.getValue());
            values.add(new Entry(x, y));
        }

        // Reuse path for the year chart, with the same steps as for the month chart.
        if (mLineChartYear.getData() != null &&
                mLineChartYear.getData().getDataSetCount() > 0) {

            LineDataSet set = (LineDataSet) mLineChartYear.getData().getDataSetByIndex(0);
            set.setValues(values); // 设置新值
            mLineChartYear.getData().notifyDataChanged(); // 通知数据已更改
            mLineChartYear.notifyDataSetChanged(); // 通知数据集已更改
            mLineChartYear.invalidate();
        } else {
            // Creation path for the year chart, styled to match the month chart.
            LineDataSet set1 = new LineDataSet(values, "");

            // 数据集样式
            set1.c(false);
            set1.g(Color.parseColor("#00CE9A"));
            set1.b(Color.parseColor("#00CE9A"));
            set1.j(1f);
            set1.f(3f);
            set1.f(true);
            set1.b(9f);
            set1.g(true);
            set1.l(Color.parseColor("#00CE9A"));
            set1.b(false);
            set1.a(true);
            set1.k(0f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.l(Color.parseColor("#00CE9A"));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // 将新数据添加到集合
            LineData lineData = new LineData(dataSets); // 创建一个LineData对象
            // Unlike the month chart, this path redraws at once.
            mLineChartYear.setData(lineData); // 将数据绘制到图表中
            mLineChartYear.invalidate();
        }
    }

    /**
     * Registers a gesture listener and a value-selection listener on the month chart; every
     * callback body is empty.
     */
    private void setChartListeners() {
        this.mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        this.mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Handles the back and forward arrows and the add button. In month mode the arrows step one
     * month and in year mode one year, with maxYear and maxMonth as the forward limit.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.btn_add_bua})
    public void tabClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left: {

                // The month text stays numeric in year mode even while hidden, so parsing it is
                // valid in both modes.
                String year = tvBuaTimeYear.getText().toString();
                String month = tvBuaTimeMonth.getText().toString();
                int currentYear = Integer.parseInt(year);
                int currentMonth = Integer.parseInt(month);

                // A visible month view means month mode; see the radio group listener.
                if (tvBuaTimeMonth.getVisibility() == View.VISIBLE) {
                    // Going back from January moves to December of the previous year, which also
                    // reloads the year chart because the year changed.
                    if (currentMonth == 1) {
                        tvBuaTimeYear.setText((currentYear - 1) + "");
                        tvBuaTimeMonth.setText("12");
                        mPresenter.loadMonthChart(currentYear - 1, 12);
                        mPresenter.loadYearChart(currentYear - 1);
                        monthAxisFormatter.setLabel("12");
                        // Going back always leaves a later period, so the right arrow becomes
                        // active.
                        imgRight.setImageResource(R.mipmap.ic_right_click);
                    } else {
                        tvBuaTimeMonth.setText((currentMonth - 1) + "");
                        monthAxisFormatter.setLabel(currentMonth - 1 + "");
                        // Resets the day range for the month being entered: 29 or 27 for February,
                        // depending on divisibility by 4, and 30 for every other month.
                        if (currentMonth - 1 == 2) {
                            if (currentYear % 4 == 0) { // 闰年
                                monthXAxis.z();
                                monthXAxis.setAxisMaximum(29f);
                            } else {
                                monthXAxis.z();
                                monthXAxis.setAxisMaximum(27f);
                            }
                            mLineChart.invalidate();
                        } else {
                            monthXAxis.z();
                            monthXAxis.setAxisMaximum(30f);
                            mLineChart.invalidate();
                        }
                        // The year is unchanged, so only the month chart is reloaded.
                        mPresenter.loadMonthChart(currentYear, currentMonth - 1);
                        imgRight.setImageResource(R.mipmap.ic_right_click);
                    }
                    mLineChart.invalidate();
                } else {
                    imgRight.setImageResource(R.mipmap.ic_right_click);
                    // Year mode steps back one year and also reloads the month chart for the same
                    // month number, so switching back to month mode shows matching data.
                    tvBuaTimeYear.setText((currentYear - 1) + "");
                    mPresenter.loadYearChart(currentYear - 1);
                    mPresenter.loadMonthChart(currentYear - 1, currentMonth);
                }
            }
            break;
            case R.id.ll_right: {

                String year = tvBuaTimeYear.getText().toString();
                String month = tvBuaTimeMonth.getText().toString();
                int currentYear = Integer.parseInt(year);
                int currentMonth = Integer.parseInt(month);

                if (tvBuaTimeMonth.getVisibility() == View.VISIBLE) {
                    // Forward from December moves to January of the next year, but only when the
                    // current year is earlier than maxYear; in December of maxYear nothing
                    // happens.
                    if (currentMonth == 12) {
                        if (currentYear < Integer.parseInt(maxYear)) {
                            tvBuaTimeYear.setText((currentYear + 1) + "");
                            tvBuaTimeMonth.setText("1");
                            mPresenter.loadMonthChart(currentYear + 1, 1);
                            mPresenter.loadYearChart(currentYear + 1);
                            monthAxisFormatter.setLabel("1");
                            // Turns the arrow inactive when January of the new year is already
                            // today's month, for example when today is January and the user steps
                            // forward from December.
                            if (currentYear + 1 == Integer.parseInt(maxYear) && Integer.parseInt(maxMonth) == 1) {
                                imgRight.setImageResource(R.mipmap.ic_right);
                            } else {
                                imgRight.setImageResource(R.mipmap.ic_right_click);
                            }
                        }
                    } else {
                        // In an earlier year every month can be reached, so the step has no
                        // further check and the arrow stays active.
                        if (currentYear < Integer.parseInt(maxYear)) {
                            tvBuaTimeMonth.setText((currentMonth + 1) + "");
                            monthAxisFormatter.setLabel(currentMonth + 1 + "");
                            mPresenter.loadMonthChart(currentYear, currentMonth + 1);
                            imgRight.setImageResource(R.mipmap.ic_right_click);
                            if (currentMonth + 1 == 2) {
                                if (currentYear % 4 == 0) { // 闰年
                                    monthXAxis.z();
                                    monthXAxis.setAxisMaximum(29f);
                                } else {
                                    monthXAxis.z();
                                    monthXAxis.setAxisMaximum(27f);
                                }
                                mLineChart.invalidate();
                            } else {
                                monthXAxis.z();
                                monthXAxis.setAxisMaximum(30f);
                                mLineChart.invalidate();
                            }
                        } else if (currentYear == Integer.parseInt(maxYear)) {
                            if (currentMonth < Integer.parseInt(maxMonth)) {
                                tvBuaTimeMonth.setText((currentMonth + 1) + "");
                                monthAxisFormatter.setLabel(currentMonth + 1 + "");
                                if (currentMonth + 1 == 2) {
                                    if (currentYear % 4 == 0) { // 闰年
                                        monthXAxis.z();
                                        monthXAxis.setAxisMaximum(29f);
                                    } else {
                                        monthXAxis.z();
                                        monthXAxis.setAxisMaximum(27f);
                                    }
                                    mLineChart.invalidate();
                                } else {
                                    monthXAxis.z();
                                    monthXAxis.setAxisMaximum(30f);
                                    mLineChart.invalidate();
                                }
                                mPresenter.loadMonthChart(currentYear, currentMonth + 1);
                                if (currentMonth + 1 == Integer.parseInt(maxMonth)) {
                                    imgRight.setImageResource(R.mipmap.ic_right);
                                } else if (currentMonth + 1 < Integer.parseInt(maxMonth)) {
                                    imgRight.setImageResource(R.mipmap.ic_right_click);
                                }
                            }
                        }
                    }
                    mLineChart.invalidate();
                } else {
                    // Year mode: the year advances only while it is below maxYear. The icon is
                    // updated afterwards in either case, so reaching maxYear disables the arrow.
                    if (currentYear < Integer.parseInt(maxYear)) {
                        currentYear++;
                        tvBuaTimeYear.setText(currentYear + "");
                        mPresenter.loadYearChart(currentYear);
                        mPresenter.loadMonthChart(currentYear, currentMonth);
                    }
                    if (currentYear == Integer.parseInt(maxYear)) {
                        imgRight.setImageResource(R.mipmap.ic_right);
                    } else if (currentYear < Integer.parseInt(maxYear)) {
                        imgRight.setImageResource(R.mipmap.ic_right_click);
                    }
                }
            }
            break;
            case R.id.btn_add_bua: {
                // Opens the add screen; onResume reloads the charts on return.
                startActivity(BuaAddActivity.newIntent(this));
            }
            break;
        }
    }

    /**
     * Builds an explicit intent for this screen from the given context.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, BuaActivity.class);
    }
}
