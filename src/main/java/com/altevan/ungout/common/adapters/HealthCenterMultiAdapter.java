/*
 * Binds the health-center feed, a mixed list of MultisBean rows, into four layouts keyed by view
 * type 1 to 4. Types 1 to 3 fill icons, titles and dates much like the feed detail list, while
 * types 1 and 4 read nested data out of the item's extra object, which Gson left as LinkedTreeMap
 * values. Type 4 turns that data into a Bua bean, stores the row's chart view and the maxUa string
 * in fields, then calls setupChart, which builds date labels and axis settings and hands the
 * points to updateChartData. Both fields are shared by all type 4 rows and hold only the values of
 * the most recent type 4 bind.
 */
package com.altevan.ungout.common.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.charts.DateAxisFormatter;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.internal.LinkedTreeMap;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class HealthCenterMultiAdapter extends BaseMultiItemQuickAdapter<MultisBean, BaseViewHolder> {

    /**
     * Chart of the type 4 row being bound; replaced on each such bind and read by setupChart and
     * updateChartData within the same convert call.
     */
    private LineChart chart;
    /**
     * The extra's maxUa "data" string from the current type 4 bind, read in setupChart to pick the
     * value passed to leftAxis.f; "-1" is handled as its own case there.
     */
    private String maxUaValue;

    public HealthCenterMultiAdapter(List<MultisBean> data) {
        super(data);
        addItemType(1, R.layout.healthcenter_fbconditions_item);
        addItemType(2, R.layout.healthcenter_genaral_item);
        addItemType(3, R.layout.healthcenter_pic_item);
        addItemType(4, R.layout.item_health_center_bua);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultisBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.iv_pic));

                helper.setText(R.id.tv_title, item.getData().getName())
                        .setText(R.id.tv_time, DateUtils.formatDayTime(item.getData().getView_date()));

                // Type 1 needs extra to be a map with a "sign_description" map holding a "title"
                // string; a missing key gives a NullPointerException and a non-string value a
                // ClassCastException.
                LinkedTreeMap extra = (LinkedTreeMap) item.getData().getExtra();
                helper.setText(R.id.tv_content_title, (String) ((LinkedTreeMap) extra.get("sign_description")).get("title"));

                // The four option slots are filled from indexes 0 to 3 without a size check, so
                // sign_option must hold at least four maps, or get throws
                // IndexOutOfBoundsException; entries beyond the fourth are not shown.
                List<LinkedTreeMap> signOptions = (List<LinkedTreeMap>) extra.get("sign_option");
                Glide.with(mContext).load(signOptions.get(0).get("img_url"))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.ll_pic1));

                Glide.with(mContext).load(signOptions.get(1).get("img_url"))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.ll_pic2));

                Glide.with(mContext).load(signOptions.get(2).get("img_url"))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.ll_pic3));

                Glide.with(mContext).load(signOptions.get(3).get("img_url"))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.ll_pic4));

                helper.setText(R.id.ll_title1, (String) (signOptions.get(0).get("title")))
                        .setText(R.id.ll_content1, (String) (signOptions.get(0).get("remark")))
                        .setText(R.id.ll_title2, (String) (signOptions.get(1).get("title")))
                        .setText(R.id.ll_content2, (String) (signOptions.get(1).get("remark")))
                        .setText(R.id.ll_title3, (String) (signOptions.get(2).get("title")))
                        .setText(R.id.ll_content3, (String) (signOptions.get(2).get("remark")))
                        .setText(R.id.ll_title4, (String) (signOptions.get(3).get("title")))
                        .setText(R.id.ll_content4, (String) (signOptions.get(3).get("remark")));

                // Taps on the four option areas are reported through the adapter's item-child
                // click listener, not handled here.
                helper
                        .addOnClickListener(R.id.ll_condition1)
                        .addOnClickListener(R.id.ll_condition2)
                        .addOnClickListener(R.id.ll_condition3)
                        .addOnClickListener(R.id.ll_condition4);
                break;
            case 2:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.iv_pics));

                helper.setText(R.id.tv_titles, item.getData().getName())
                        .setText(R.id.tv_times, DateUtils.formatDayTime(item.getData().getView_date()))
                        .setText(R.id.tv_content_titles, String.valueOf(item.getData().getTitle()));
                    // Same null-or-"null" test as the feed detail list: the text view is hidden
                    // when the value is absent and shown again on a recycled row when it is
                    // present.
                    if (String.valueOf(item.getData().getText1()).equals("null")) {
                        helper.getView(R.id.tv_content_ones).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_content_ones).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_content_ones, String.valueOf(item.getData().getText1()));
                    }

                    if (String.valueOf(item.getData().getText2()).equals("null")) {
                        helper.getView(R.id.tv_content_twos).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_content_twos).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_content_twos, String.valueOf(item.getData().getText2()));
                    }
                    // Labels match the feed detail list except type 4, which shows the item's own
                    // btn_name instead of a fixed text; types outside 2 to 6 keep whatever label
                    // the row already had.
                    if (item.getData().getType().equals("2")) {
                        helper.setText(R.id.tv_bottoms, "提交血尿酸数据");
                    } else if (item.getData().getType().equals("3")) {
                        helper.setText(R.id.tv_bottoms, "去上传检查单");
                    } else if (item.getData().getType().equals("4")) {
                        helper.setText(R.id.tv_bottoms, item.getData().getBtn_name());
                    } else if (item.getData().getType().equals("5")) {
                        helper.setText(R.id.tv_bottoms, "了解详情");
                    } else if (item.getData().getType().equals("6")) {
                        helper.setText(R.id.tv_bottoms, "查看详情");
                    }

                break;
            case 3:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.iv_picss));

                helper.setText(R.id.tv_titless, item.getData().getName())
                        .setText(R.id.tv_timess, DateUtils.formatDayTime(item.getData().getView_date()));

                Glide.with(mContext).load(item.getData().getBig_img())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.healthcenter_pic));
                break;
            case 4:
                Glide.with(mContext).load(item.getData().getImg_url())
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.iv_pic));

                // extra must be a map holding "maxUa"; "lastUAUserHealthData" and
                // "UAUserHealthDateByTimes" may be absent and are handled below.
                LinkedTreeMap treeMap = (LinkedTreeMap) item.getData().getExtra();
                LinkedTreeMap lastUaTreeMap = (LinkedTreeMap) treeMap.get("lastUAUserHealthData");

                List<LinkedTreeMap> UaTreeMapList = (List<LinkedTreeMap>) treeMap.get("UAUserHealthDateByTimes");
                LinkedTreeMap maxTreeMap = (LinkedTreeMap) treeMap.get("maxUa");
                // The maxUa map must exist and its "data" must be a string, or this throws; the
                // value is kept in the field for setupChart.
                maxUaValue = (String) maxTreeMap.get("data");

                Bua bua = new Bua();
                // Without a last reading an empty bean is set, so the value and check-time texts
                // below still read from a bean instead of failing on a null.
                if (lastUaTreeMap == null) {
                    bua.setLastUAUserHealthData(new Bua.LastUAUserHealthDataBean());
                } else {
                    bua.setLastUAUserHealthData(new Bua.LastUAUserHealthDataBean(
                            (String) lastUaTreeMap.get("data_date"),
                            (String) lastUaTreeMap.get("data"),
                            (String) lastUaTreeMap.get("data_date_string")));
                }

                List<Bua.UAUserHealthDateByTimesBean> uaUserHealthDateByTimesBeans = new ArrayList<>();

                // A null or empty history list leaves an empty bean list, so setupChart produces
                // no points and the chart gets an empty data set.
                if (UaTreeMapList != null && UaTreeMapList.size() > 0) {
                    for (LinkedTreeMap uaTreeMap : UaTreeMapList) {
                        uaUserHealthDateByTimesBeans.add(
                                new Bua.UAUserHealthDateByTimesBean(
                                        (String) uaTreeMap.get("data_date"),
                                        (String) uaTreeMap.get("data"),
                                        (String) uaTreeMap.get("data_date_string")));
                    }
                }

                bua.setUAUserHealthDateByTimes(uaUserHealthDateByTimesBeans);
                helper.setText(R.id.tv_title, item.getData().getName())
                        .setText(R.id.tv_time, DateUtils.formatDayTime(item.getData().getView_date()))
                        .setText(R.id.tv_bua_value, bua.getLastUAUserHealthData().getData())
                        .setText(R.id.tv_check_time, bua.getLastUAUserHealthData().getData_date_string());


                // The chart view goes into the field because setupChart and updateChartData
                // receive only the data, not the holder; it must be set before setupChart runs.
                chart = helper.getView(R.id.item_line_chart);
                // A tap on the chart passes BuaActivity's start intent to k.a; a fresh listener
                // replaces the old one on every bind.
                chart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        k.a(BuaActivity.getStartIntent(mContext));
                    }
                });
                setupChart(bua);
                break;
        }
    }

    /**
     * Turns each history bean into a BuaLineChart holding year, month, day and value, configures
     * the chart, its limit lines and axes, and ends by passing the list to updateChartData.
     */
    private void setupChart(Bua bua) {
        List<Bua.UAUserHealthDateByTimesBean> times = bua.getUAUserHealthDateByTimes();
        List<BuaLineChart> buaLineCharts = new ArrayList<>();
        for (Bua.UAUserHealthDateByTimesBean time : times) {
            // data_date must be non-null and split into at least three dash-separated parts, or
            // this throws; the third part may carry a time after a space, which is cut off below.
            String[] split = time.getData_date().split("-");

            String year = split[0];
            String month = split[1];
            String day;
            day = "" + split[2].split(" ")[0];

            // A leading zero is dropped from the day, so "07" becomes "7" while "12" is kept;
            // substring(1, 2) keeps a single character, which fits two-digit days. The month keeps
            // its zero.
            if (day.startsWith("0")) {
                day = day.substring(1, 2);
            }
            buaLineCharts.add(new BuaLineChart(year, month, day, time.getData()));
        }
        chart.getDescription().g(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        // Two limit lines, at 416 and at 357, each with its label, are built here and added to the
        // left axis below.
        LimitLine ll1 = new LimitLine(416f, "男");
        LimitLine ll2 = new LimitLine(357f, "女");
        ll1.a(2f);
        ll2.a(2f);
        ll1.a(Color.parseColor("#000000"));
        ll2.a(Color.parseColor("#000000"));
        ll2.a(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.a(LimitLine.LimitLabelPosition.RIGHT_TOP);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.m();
        leftAxis.a(ll1);
        leftAxis.a(ll2);
        leftAxis.f(1500f);
        leftAxis.d(0f);
        leftAxis.b(Color.parseColor("#DFDFDF"));
        leftAxis.a(10f, 10f, 0f);
        leftAxis.a(Color.parseColor("#DFDFDF"));
        leftAxis.k(false);
        leftAxis.a(1f);
        leftAxis.f(true);

        // Chooses the later value for leftAxis.f from maxUaValue: "-1" gives 800; otherwise the
        // reading is truncated to whole hundreds, under 100 gives 200, 100 up to below 1500 gives
        // the hundreds plus two, and 1500 or more gives 1600. For "523.5" the steps are 523, then
        // 5, then (5 + 2) * 100 = 700. A non-numeric value throws NumberFormatException.
        if (maxUaValue.equals("-1")) {
            leftAxis.f(800f);
        } else {
            int maxUa = ((int) Float.parseFloat(maxUaValue)) / 100;
            if (maxUa < 1) {
                leftAxis.f(200f);
            } else if (maxUa >= 1 && maxUa < 15) {
                leftAxis.f((maxUa + 2) * 100);
            } else if (maxUa >= 15) {
                leftAxis.f(1600f);
            }
        }
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(10f, 10f, 0);
        xAxis.d(0f);
        xAxis.f(30f);
        xAxis.a(1f);
        xAxis.a(Color.parseColor("#DFDFDF"));
        xAxis.b(Color.parseColor("#DFDFDF"));
        xAxis.h(1f);
        xAxis.a(6, true);

        // The formatter gets the same list that updateChartData numbers from 0, so x position i
        // corresponds to element i of buaLineCharts.
        xAxis.a(new DateAxisFormatter(buaLineCharts));

        Legend l = chart.getLegend();
        l.a(Legend.LegendForm.NONE);

        updateChartData(buaLineCharts);
    }

    /**
     * Builds one Entry per reading, with the reading's position in the list as x and its parsed
     * value as y; every value other than "-1" must parse as a float.
     */
    private void updateChartData(List<BuaLineChart> chartData) {
        ArrayList<Entry> values1 = new ArrayList<>();

        float index = 0;
        for (BuaLineChart data : chartData) {
            // A "-1" value is skipped but still advances the index, so its gap stays on the x
            // axis: values "300", "-1", "420" give entries (0, 300) and (2, 420).
            if (data.getValue().equals("-1")) {
                index += 1;
                continue;
            }
            values1.add(new Entry(index, Float.parseFloat(data.getValue())));
            index += 1;
        }

        // Chart views are recycled, so a chart bound before already holds LineData; this branch
        // then works on the data the chart already has, and only a chart without data gets a newly
        // styled set below.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).d() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart.getData()).a(0);
            set1.R();
            set1.c(values1);
            ((LineData) chart.getData()).b();
            chart.i();
            chart.invalidate();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values1, null);

            // The new set has no label and uses one color for its line, circles and fill; it is
            // built once per chart view, and later binds of that view take the branch above.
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
            set1.a(false);
            set1.k(0);

            if (com.github.mikephil.charting.utils.Utils.d() >= 18) {
                // fill drawable from API level 18 on
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.a(drawable);
            } else {
                set1.l(Color.parseColor("#00CE9A"));
            }


            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
    }
}
