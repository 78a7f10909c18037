/*
 * Shows a patient's medical record report in two forms at once. One is a native list of sections
 * in a RecyclerView, filled from presenter data. The other is an H5 page in a bridge-enabled
 * WebView, which is also printed to a PDF for sharing or opening. setupActivityComponent wires the
 * toolbar, the list, the JS handlers, the bottom menu and the print-finished callback, then loads
 * the page. loadData and onRefresh ask the presenter, which answers through showEmrList. Two flags
 * gate the PDF path: pageLoaded is set when the page finishes, and pdfReady when printing
 * completes; refresh clears both. File bus events, and OK results from screens started for result,
 * trigger a full refresh of both views.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.charts.ChartMarkerView;
import com.altevan.ungout.common.charts.MonthAxisFormatter;
import com.altevan.ungout.common.callback.Callback;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.FileShareUtil;
import com.altevan.ungout.common.util.PdfPrinter;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.util.FileUtils;
import com.altevan.ungout.common.view.BottomMenuDialog;
import com.altevan.ungout.common.view.ProgressWebView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.EmrMulti;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.model.entity.file.Emr;
import com.altevan.ungout.model.event.FileEvent;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.file.BmiAddActivity;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.altevan.ungout.presentation.file.FileDataActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaAddActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.d.k;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Implements the WebView progress listener only for onReceiveTitle, which does nothing here;
 * refresh, loading and list callbacks come from FileBaseActivity and are overridden below.
 */
public class EmrActivity extends FileBaseActivity
        implements ProgressWebView.OnProgressWebViewListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_case_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_emr)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_bit)
    ImageView imageView;
    @BindView(R.id.webview_common)
    ProgressWebView mWebView;
    private TextView titleView;//标题
    private EmrAdapter adapter;

    private int currentPage = 0;
    /**
     * Grid width in columns; each item's getSpantCount decides how many it covers, so 12 fills a
     * row and 6 takes half of one.
     */
    private int spanCount = 12;
    /**
     * The same instance is handed to EmrAdapter, so it must be mutated in place (clear/addAll,
     * splicing on expand) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<EmrMulti> dataList = new ArrayList<>();//首页的病历数据集合
    /**
     * While true, the first collapse of a check-state row also removes one extra row after its
     * detail rows; it is cleared after that removal and set again on every refresh.
     */
    private boolean headerPending = true;
    /**
     * Keyed by a check-state row's date; each value holds the detail rows spliced in under that
     * row when it is expanded. It is replaced by reference in showEmrList.
     */
    private Map<String, List<EmrMulti>> dataMap = new HashMap<>();////复检情况的dataMap
    /**
     * Rebuilt each time a uric acid chart row is bound, so it refers to the most recently bound
     * chart.
     */
    private ChartMarkerView markerView;
    private YAxis leftAxis;
    /**
     * Used in the PDF file name, so a print started before showEmrList supplies a name uses this
     * default.
     */
    private String patientName = "XX";//患者姓名
    private boolean pageLoaded = false;//H5页面加载完毕

    /**
     * Lets the toolbar share reuse the file at pdfPath instead of printing again until the next
     * refresh.
     */
    private boolean pdfReady = false;  //PDF生成完毕
    private BottomMenuDialog bottomMenuDialog;
    private MaterialDialog loadingDialog;
    private WeApplication app;
    /**
     * Built once with the token of the user at creation time; refresh reloads this same URL.
     */
    private String webUrl;
    /**
     * Set just before each print and read by both bottom-menu actions.
     */
    private String pdfPath;//PDF路径

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, EmrActivity.class);
        return intent;
    }

    /**
     * Share from the toolbar: after storage permissions, it stops if the page has not finished
     * loading, shows the menu at once if a PDF already exists, and otherwise prints the WebView;
     * the menu then opens from the print-finish callback.
     */
    @OnClick(R.id.toolbar_right)
    public void share() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // RxPermissions emits a single combined result here, true only when both
                        // requested permissions are granted.
                        if (granted) {
                            if (!pageLoaded) {
                                k.e("请稍等，获取数据中。。。");
                                return;
                            }
                            if (pdfReady) {
                                bottomMenuDialog.show();
                            } else {
                                loadingDialog.show();
                                // The target directory has to exist before the print writes
                                // pdfPath inside it.
                                FileUtils.createDirectory(
                                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/ungout");
                                pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ungout/"
                                        + patientName + "的痛风报告——生成自示例健康App.pdf";
                                PdfPrinter.printWebViewToPdf(getApplicationContext(), pdfPath,
                                        mWebView, loadingDialog);
                            }
                        } else {
                            k.d(getString(R.string.permission_emr));
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of the permission request is only printed; no dialog is shown
                        // and nothing else changes.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_case_history_web, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above this lets the WebView draw the whole document rather than only
            // its visible part, which the full-page PDF print depends on.
            WebView.enableSlowWholeDocumentDraw();
        }
        // Subscribed first, bound to the activity lifecycle, so file events arriving while the
        // screen is alive reload it.
        subscribeFileEvents();
        app = (WeApplication) getApplication();
        // The current user is read without a login check here, and the token is fixed into the URL
        // for the life of the activity.
        webUrl = WeApplication.apiUrl() + "emr/h5?user_token=" + app.getCurrentUser().getUserToken();

        // progress(true, 0) gives an indeterminate spinner; the dialog is shown at the start of
        // both print paths and passed to the printer.
        loadingDialog = new MaterialDialog.Builder(this)
                .content("正在生成电子病历...")
                .progress(true, 0).build();

        // Both init calls must run before the presenter can answer, since showEmrList notifies the
        // adapter created in initRecyclerView.
        initToolbar();
        initRecyclerView();

        mWebView.setOnProgressWebViewListener(this);
        //注册JS 方法
        mWebView.registerHandler("getUserToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                // The page asks for the token through the bridge; a logged-out user gets an empty
                // string, not an error.
                if (app.isLogin()) {
                    callback.onCallBack(app.getCurrentUser().getUserToken());
                } else {
                    callback.onCallBack("");
                }
            }

        });
        //注册JS 方法
        mWebView.registerHandler("openWebview", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                // Expects JSON with non-empty title and url; only a failure gets a callback reply,
                // while success opens a new screen and replies nothing.
                String url = parseTargetUrl(data);
                if (StringUtils.isEmpty(url)) {
                    callback.onCallBack("打开失败");
                } else {
                    startActivity(CommonWebActivity.createIntent(getApplicationContext(), url));
                }

            }

        });
        // The only place pageLoaded becomes true, so both share paths wait for this after the
        // initial load and after every refresh.
        mWebView.setonPageFinishListener(new ProgressWebView.onPageFinishListener() {
            @Override
            public void pageFinsh() {
                pageLoaded = true;
            }
        });
        // Ignores the data and never answers the callback; login starts with startActivity, so its
        // return does not reach onActivityResult.
        mWebView.registerHandler("userlogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                // 启动登陆界面
                Intent user = LoginActivity.newIntent(getApplicationContext());
                startActivity(user);
            }

        });
        // Loaded only after every handler is registered, so the page's bridge calls find their
        // handlers.
        mWebView.loadUrl(webUrl);

        //底部操作对话框
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .setTitle("操作")
                .addMenu("分享到其他平台", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both menu actions act on whatever path the most recent print wrote.
                        File pdfFile = new File(pdfPath);
                        FileShareUtil.shareFile(getApplicationContext(), pdfFile);
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu("本地打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomMenuDialog.dismiss();
                        File pdfFile = new File(pdfPath);
                        FileShareUtil.openFile(getApplicationContext(), pdfFile);

                    }
                })
                .create();

        // Both print paths finish here: pdfReady lets later toolbar shares skip printing, and the
        // menu opens once the file exists.
        PdfPrinter.setPrintFinishListener(new Callback() {
            @Override
            public void onFinished() {
                pdfReady = true;
                bottomMenuDialog.show();
            }
        });
    }

    @Override
    protected void loadData() {
        // Asks the presenter for the native list before the base class does its own loading.
        mPresenter.loadEmr();
        super.loadData();
    }


    @Override
    public void onRefresh() {
        // Clears both flags so the next share waits for the reloaded page and prints a fresh PDF,
        // then reloads list and page together and rearms headerPending.
        pdfReady = false;
        pageLoaded = false;
        mPresenter.loadEmr();
        mWebView.loadUrl(webUrl);
        headerPending = true;
        super.onRefresh();
    }

    @Override
    public void showEmrList(List<EmrMulti> data, Map<String, List<EmrMulti>> dataMap, boolean isFull, String name) {
        // isFull false is treated as a failed load: the current list, map and name are left
        // untouched.
        if (isFull) {
            this.dataList.clear();
            // Copies into dataList instead of replacing it, because the adapter holds that same
            // list.
            this.dataList.addAll(data);
            this.dataMap = dataMap;
            this.patientName = name;
            adapter.notifyDataSetChanged();
            super.showEmrList(data, dataMap, isFull, name);
        } else {
            k.e("获取病历失败");
        }
    }

    @Override
    public void showLoading() {
        // The swipe indicator follows the presenter's loading state, whether a swipe or loadData
        // started the load.
        mSwipeRefreshLayout.setRefreshing(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        super.hideLoading();
    }

    /**
     * Returns url only when both fields are present and non-empty, e.g. {"title":"A","url":"u1"}
     * gives "u1"; a missing key makes getString throw and yields "", as do bad JSON and an empty
     * title.
     */
    private String parseTargetUrl(String data) {
        String title = "";
        String url = "";
        try {
            JSONObject jsonObj = new JSONObject(data);
            title = jsonObj.getString("title");
            url = jsonObj.getString("url");

            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
                return "";
            } else {
                return url;
            }

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Page titles are ignored, so the toolbar keeps the fixed title set in initToolbar.
     */
    @Override
    public void onReceiveTitle(String title) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released and the WebView destroyed after the base teardown; the null
        // check covers a view that was never bound.
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads list and page; the request code is not checked, since every screen
        // started for result here uses code 1.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
        // Every result, OK or not, is also passed on to the share SDK.
        UMShareAPI.get(EmrActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    //初始化Toolbar
    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is a TextView inside the toolbar layout, not the toolbar's own title.
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleView.setText("病历报告");
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // The activity itself is the refresh listener, so a swipe calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        // The adapter wraps dataList directly; see the field comment.
        adapter = new EmrAdapter(dataList);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), spanCount);
        mRecyclerView.setLayoutManager(manager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Positions map straight into dataList, so each item's own span count sets its
                // width in the 12-column grid.
                return dataList.get(position).getSpantCount();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Non-static so its click handlers can reach dataList, dataMap, headerPending and the
     * activity's start methods. Types 11, 12 and 13 only inflate their layouts; convert binds
     * nothing for them.
     */
    class EmrAdapter extends BaseMultiItemQuickAdapter<EmrMulti, BaseViewHolder> {

        public EmrAdapter(List<EmrMulti> data) {
            super(data);
            addItemType(1, R.layout.layout_emr_menu);
            addItemType(2, R.layout.layout_emr_base_item);
            addItemType(3, R.layout.layout_emr_bua_phase_diagram);
            addItemType(5, R.layout.layout_emr_bua_item);
            addItemType(4, R.layout.layout_emr_secondary_tile);
            addItemType(6, R.layout.layout_emr_ungout_sign_item);
            addItemType(7, R.layout.layout_emr_medicine_item);
            addItemType(8, R.layout.layout_emr_check_state);
            addItemType(9, R.layout.layout_emr_check_state_item);
            addItemType(10, R.layout.layout_emr_share);
            addItemType(11, R.layout.layout_emr_item_div);
            addItemType(12, R.layout.layout_emr_item_line);
            addItemType(13, R.layout.layout_emr_no_data);
        }

        @Override
        protected void convert(BaseViewHolder holder, EmrMulti item) {
            // Layouts and binding are chosen by the item type registered in the constructor.
            switch (holder.getItemViewType()) {
                case 1:
                    final EmrMulti.EmrMenu menu = item.getEmrMenu();
                    holder.setText(R.id.tv_menu_title, menu.getTitle())
                            .setText(R.id.tv_menu_opration, menu.getOpration());
                    // The section title string decides both whether the action text shows and
                    // which screen a tap opens; matching is exact.
                    if (menu.getTitle().equals("近期检查情况")) {
                        holder.getView(R.id.tv_menu_opration).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.tv_menu_opration).setVisibility(View.VISIBLE);
                    }
                    holder.getView(R.id.tv_menu_opration).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menu.getTitle().equals("患者基本信息")) {
                                Intent intent = FileDataActivity.newIntent(getApplicationContext(), "", 1);
                                // Started for result so that an OK return refreshes the report.
                                startActivityForResult(intent, 1);
                            } else if (menu.getTitle().equals("身高/体重")) {
                                // Relies on a fixed layout under this header: height one row below
                                // and weight three rows below; e.g. header at 5 reads height from
                                // 6 and weight from 8.
                                EmrMulti heightM = dataList.get(holder.getAdapterPosition() + 1);
                                EmrMulti weightM = dataList.get(holder.getAdapterPosition() + 3);
                                String _heignt = heightM.getEmrBase().getContent();
                                String _weight = weightM.getEmrBase().getContent();
                                Intent intent = BmiAddActivity.createIntent(getApplicationContext(),
                                        "添加身高体重", "", _weight, _heignt);
                                startActivityForResult(intent, 1);

                            } else if (menu.getTitle().equals("血尿酸变化情况")) {
                                Intent intent = BuaAddActivity.newIntent(getApplicationContext());
                                startActivityForResult(intent, 1);
                            } else if (menu.getTitle().equals("痛风发作情况")) {
                                Intent intent = HealthRecordActivity.newIntent(getApplicationContext());
                                // Started without result, so returning does not refresh here; a
                                // FileEvent posted elsewhere would.
                                startActivity(intent);
                            } else if (menu.getTitle().equals("药品服用情况")) {
                                Intent intent = MainMedicineActivity.newIntent(getApplicationContext());
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2:
                    EmrMulti.EmrBase itemBase = item.getEmrBase();
                    holder.setText(R.id.tv_base_title, itemBase.getTitle())
                            .setText(R.id.tv_base_content, itemBase.getContent());
                    break;
                case 3:
                    final Emr.UABean UABean = item.getUaBean();
                    LinearLayout ll_bua = (LinearLayout) holder.getView(R.id.ll_bua);
                    TextView bua_date = (TextView) holder.getView(R.id.bua_date);
                    // The latest reading is optional; without it both its value row and its date
                    // are hidden.
                    if (UABean.getLast_UA() != null) {
                        ll_bua.setVisibility(View.VISIBLE);
                        bua_date.setVisibility(View.VISIBLE);
                        holder.setText(R.id.bua_data, UABean.getLast_UA().getData() + "\u03bcmol/L")
                                .setText(R.id.bua_date, UABean.getLast_UA().getData_date());
                    } else {
                        ll_bua.setVisibility(View.GONE);
                        bua_date.setVisibility(View.GONE);
                    }
                    LineChart lineChart = (LineChart) holder.getView(R.id.bua_line_chart);
                    // The maximum monthly value arrives as a string; a non-numeric value throws
                    // NumberFormatException here.
                    float limitLine = Float.valueOf(UABean.getUAlist_by_month_MaxUA()).floatValue();
                    setupChart(lineChart, limitLine);
                    List<BuaLineChart> buaLineChartDatas = buildUaChartData(UABean);
                    //填充图表数据
                    updateChartData(lineChart, buaLineChartDatas);

                    break;
                case 4:
                    holder.setText(R.id.tv_secondary_title, item.getSecondaryTitle().getTitle());
                    break;
                case 5:
                    Emr.UABean.UALastListBean UALastListBean = item.getUaMonthBean();
                    holder.setText(R.id.tv_bua_date, UALastListBean.getData_date())
                            .setText(R.id.tv_bua_data, UALastListBean.getData())
                            .setText(R.id.tv_bua_form, UALastListBean.getForm());
                    break;
                case 6:
                    // The loop leaves the last entry it visits, so a one-entry map shows its only
                    // pair, an empty map shows nulls, and with several entries the map's iteration
                    // order decides.
                    Map<String, String> signMap = item.getSignHistory();
                    Set set = signMap.entrySet();
                    Iterator iterator = set.iterator();
                    String signDate = null;
                    String signDay = null;
                    while (iterator.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iterator.next();
                        signDate = (String) mapentry.getKey();
                        signDay = (String) mapentry.getValue();
                    }
                    holder.setText(R.id.tv_sign_date, signDate)
                            .setText(R.id.tv_sign_day, signDay);
                    break;
                case 7:
                    Emr.UserPillBean userPill = item.getUserPillBean();
                    String planN = userPill.getPill_num();
                    String _text = planN;
                    // Trims only when a dot exists past the first character, e.g. "2.50" becomes
                    // "2.5", "2.00" becomes "2." then "2", and "10" is left alone.
                    if (planN.indexOf(".") > 0) {
                        _text = planN.replaceAll("0+?$", "");//去掉多余的0
                        _text = _text.replaceAll("[.]$", "");//如最后一位是.则去掉
                    }

                    holder.setText(R.id.tv_medicine_time, userPill.getStart_time() + "\n至\n" + userPill.getEnd_time())
                            .setText(R.id.tv_medicine_name, userPill.getPill_name())
                            .setText(R.id.tv_medicine_num, _text + userPill.getPill_unit())
                            .setText(R.id.tv_medicine_scheme, userPill.getPlan_n());
                    break;
                case 8:
                    final EmrMulti.EmrCheckState emrCheckState = item.getEmrCheckState();
                    holder.setText(R.id.tv_check_state_date, emrCheckState.getDate())
                            .setText(R.id.tv_check_state_status, emrCheckState.getContent());
                    TextView textView = (TextView) holder.getView(R.id.tv_check_state_status);
                    ImageView ivItem = (ImageView) holder.getView(R.id.iv_unfold);
                    // Type 0 is shown in orange with the expand icon, type 1 in green with the
                    // icon hidden; only type 0 reacts to taps.
                    if (emrCheckState.getType() == 0) {
                        textView.setTextColor(Color.parseColor("#FCB14F"));
                        ivItem.setVisibility(View.VISIBLE);
                    } else if (emrCheckState.getType() == 1) {
                        textView.setTextColor(Color.parseColor("#00CC99"));
                        ivItem.setVisibility(View.INVISIBLE);
                    }
                    if (emrCheckState.isUnfold()) {
                        ivItem.setImageResource(R.mipmap.icon_inspection_status_more2);
                    } else {
                        ivItem.setImageResource(R.mipmap.icon_inspection_status_more);
                    }
                    holder.getView(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (emrCheckState.getType() == 0) {
                                // Each remove uses the same index, so later rows shift up and the
                                // next detail row is removed; e.g. with 3 detail rows under row 7,
                                // index 8 is removed three times.
                                if (emrCheckState.isUnfold()) {//如果是展开状态，就进行折叠,移除item
                                    emrCheckState.setUnfold(false);
                                    for (int i = 0; i < emrCheckState.getItemNum(); i++) {
                                        dataList.remove(holder.getAdapterPosition() + 1);
                                    }
                                    if (headerPending) {
                                        dataList.remove(holder.getAdapterPosition() + 1);
                                        headerPending = false;
                                    }
                                    // Removing from the shared list needs a full rebind so the
                                    // adapter matches it.
                                    adapter.notifyDataSetChanged();
                                } else {//插入item
                                    emrCheckState.setUnfold(true);
                                    // The rows come from dataMap by this row's date and are
                                    // inserted directly below it.
                                    List<EmrMulti> list = dataMap.get(emrCheckState.getDate());
                                    dataList.addAll(holder.getAdapterPosition() + 1, list);
                                    adapter.notifyItemChanged(holder.getAdapterPosition(), list.size() + 1);

                                }

                            }

                        }
                    });
                    break;
                case 9:
                    Emr.ChecklistBean.FalseListBean falseListBean = item.getFalseListBean();
                    holder.setText(R.id.tv_check_name, falseListBean.getName())
                            .setText(R.id.tv_check_data, falseListBean.getValue())
                            .setText(R.id.tv_check_range, falseListBean.getNormal());
                    break;
                case 10:
                    // Unlike the toolbar share, this button prints anew every time, and it clears
                    // pageLoaded once printing starts, so another tap before a refresh returns at
                    // the pageLoaded check.
                    holder.getView(R.id.btn_emr_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxPermissions rxPermissions = new RxPermissions(EmrActivity.this);
                            rxPermissions
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                if (!pageLoaded) {
                                                    k.e("请稍等，获取数据中。。。");
                                                    return;
                                                }
                                                // Same directory and file naming as the toolbar
                                                // share, so both paths overwrite the same PDF for a
                                                // given patient name.
                                                loadingDialog.show();
                                                FileUtils.createDirectory(
                                                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/ungout");
                                                pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ungout/"
                                                        + patientName + "的痛风报告——生成自示例健康App.pdf";
                                                PdfPrinter.printWebViewToPdf(getApplicationContext(), pdfPath,
                                                        mWebView, loadingDialog);
                                                pageLoaded = false;
                                            } else {
                                                k.d(getString(R.string.permission_emr));
                                            }
                                        }

                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理血尿酸图表数据
     */
    private List<BuaLineChart> buildUaChartData(Emr.UABean UABean) {
        // One chart point per month entry: characters 0 to 3 are taken as the year and 5 to 6 as
        // the month, so a date shorter than 7 characters throws.
        List<BuaLineChart> buaLineChartList = new ArrayList<>();
        for (Emr.UABean.UAlistByMonthBean uAlistByMonthBean : UABean.getUAlist_by_month()) {
            String date = uAlistByMonthBean.getDate();
            String year = date.substring(0, 4);
            String month = date.substring(5, 7);
            buaLineChartList.add(new BuaLineChart(year, month, uAlistByMonthBean.getData()));
        }
        return buaLineChartList;
    }

    //设置折线图
    private void setupChart(LineChart lineChart, float limitLine) {
        lineChart.getDescription().g(false);
        // Touch and drag stay on while scaling and pinch zoom are off, so the chart can be panned
        // but not zoomed.
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);   //设置可以拖动
        lineChart.setScaleEnabled(false);   //设置缩放
        lineChart.setPinchZoom(false);      //设置比例求放大
        // Marker labels and X axis labels both come from DateUtils, with arguments 1 and 0.
        String[] labels = DateUtils.getRecentMonthLabels(1);
        markerView = new ChartMarkerView(this, R.layout.line_chart_marker_view, labels);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
        // Kept in a field, so it refers to the left axis of the last chart bound; limitLine, from
        // the maximum monthly value, is passed to it below.
        leftAxis = lineChart.getAxisLeft();
        leftAxis.m();
        leftAxis.f(limitLine);
        leftAxis.d(0f);
        leftAxis.b(Color.parseColor("#DFDFDF"));
        leftAxis.a(10, 10, 0f);
        leftAxis.a(Color.parseColor("#DFDFDF"));
        leftAxis.k(false);
        leftAxis.a((float) 1);
        leftAxis.f(true);
        // 不显示右侧Y
        YAxis rightAxis = lineChart.getAxisRight();
        // The right axis is configured separately from the left one above.
        rightAxis.g(false);
        // 底部X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);

        xAxis.a(10, 10, 0f);
        xAxis.d(0f);
        xAxis.f(11f);
        xAxis.a((float) 1.0);
        xAxis.a(Color.parseColor("#DFDFDF"));
        xAxis.b(Color.parseColor("#DFDFDF"));
        xAxis.h(1f);
        xAxis.c(5);
        String[] xLabels = DateUtils.getRecentMonthLabels(0);
        // X values are month indexes, so this formatter turns them into the labels from
        // getRecentMonthLabels(0).
        xAxis.a(new MonthAxisFormatter(xLabels));
        lineChart.b(1000);
        // LegendForm.NONE leaves the single data set without a legend marker.
        lineChart.getLegend().a(Legend.LegendForm.NONE);   //去掉图例方框
    }

    //更新图表数据
    private void updateChartData(LineChart lineChart, List<BuaLineChart> buaLineChartDatas) {
        // x equals the month's index in the list, because "-1" months advance periodPos and leave
        // a gap: for values "3", "-1", "5", points land at x 0 and x 2.
        int pos = 0;
        int periodPos = 0;
        ArrayList<Entry> values = new ArrayList<>();
        //添加数据
        for (BuaLineChart buaLineChart : buaLineChartDatas) {
            if (buaLineChart.getValue().equals("-1")) {
                periodPos++;
                continue;
            }
            // Any value other than "-1" must parse as a float, or this throws.
            float val = Float.parseFloat(buaLineChart.getValue());
            values.add(new Entry(pos++ + periodPos, val));
        }
        // A recycled chart that already holds data keeps its styled set and only gets new values;
        // otherwise a new styled set is built.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0)).setValues(values);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            LineDataSet set = new LineDataSet(values, "");
            set.c(false);
            set.g(Color.parseColor("#00CE9A")); //颜色
            set.b(Color.parseColor("#00CE9A"));
            set.j(1f);
            set.f(3f);
            set.f(true);
            set.b(9f);
            set.g(true);
            set.setFillColor(Color.parseColor("#00CE9A"));
            set.b(false);
            set.a(true);
            set.k(0f);
            // On API 18 and above the area under the line uses the fade drawable; below that it
            // keeps the flat fill colour.
            if (Utils.getSDKInt() >= 18) {
                set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
            } else {
                set.setFillColor(Color.parseColor("#00CE9A"));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
            lineChart.invalidate();

        }
    }

    /**
     * Any FileEvent on the bus triggers a full onRefresh; bindToLifecycle ends the subscription
     * with the activity's lifecycle, and errors are only printed.
     */
    private void subscribeFileEvents() {

        RxBus.getDefault().toObservable(FileEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<FileEvent>() {
                    @Override
                    public void call(FileEvent fileEvent) {
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

}
