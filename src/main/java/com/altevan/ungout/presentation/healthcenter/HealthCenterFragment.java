/*
 * Runs a health dashboard screen: a header with weather and a grid of shortcut tiles sits above a
 * list of cards, and a presenter loads the data and reports back through the view callbacks here.
 * Setup injects the presenter, and initRecyclerView then builds the toolbar, header and list. The
 * first onVisible call loads cards and weather; later reloads come from pull-to-refresh, the retry
 * button, a bus tab-click event or an auth event. Shared preferences under "healthcenter" carry
 * state between visits: a flag recording that cards were shown, the last weather reading and the
 * chosen city. Most taps check account.isLogin() and send a logged-out user to the login screen
 * instead.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.HealthCenterComponentImpl;
import com.altevan.ungout.module.HealthModule;
import com.altevan.ungout.common.adapters.HealthCenterMultiAdapter;
import com.altevan.ungout.common.adapters.HealthHeaderAdapter;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.common.view.MyItemDecorations;
import com.altevan.ungout.model.entity.WeatherSuggest;
import com.altevan.ungout.model.entity.healthcenter.HealthHeader;
import com.altevan.ungout.model.entity.healthcenter.MeiTuanTopHeader;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;
import com.altevan.ungout.model.entity.healthcenter.WeatherTips;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.file.FileIndexActivity;
import com.altevan.ungout.presentation.file.FileStep1Activity;
import com.altevan.ungout.presentation.file.HealthNoteActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordEditActivity;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineListActivity;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.test.TestActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves both as the presenter's view (HealthCenterContract.View2) and as the swipe layout's
 * refresh listener, so onRefresh is shared by pull-to-refresh, the retry button and the tab-click
 * event.
 */
public class HealthCenterFragment extends BaseFragment<HealthCenterPresenter> implements HealthCenterContract.View2, SwipeRefreshLayout.OnRefreshListener {
    public static HealthCenterFragment newInstance() {
        return new HealthCenterFragment();
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    /**
     * Static, so every instance of this fragment shares it; it holds the list position of the
     * quick-record card last tapped, so that showSuccess can remove that card.
     */
    private static int selectedPosition = 0;
    private static boolean firstLoad = true;

    /**
     * Shows items as multi-type cards, with headerView added as its list header; it is created in
     * initRecyclerView.
     */
    private HealthCenterMultiAdapter listAdapter;

    /**
     * Backs headerAdapter; setNdfSwitch clears and refills it, and the tile click handler looks
     * entries up by position and compares their names.
     */
    List<HealthHeader> headers = new ArrayList<>();
    /**
     * Backs listAdapter; showCards replaces its contents in place, so the adapter keeps the list
     * it was built with, and the click handlers index it by the adapter position.
     */
    List<MultisBean> items = new ArrayList<>();
    private HealthHeaderAdapter headerAdapter;
    private View headerView;
    private RecyclerView headerList;
    /**
     * The header's weather views, filled by initHeader, showWeather and loadCachedWeather.
     */
    private TextView weatherSuggestText;
    private TextView cityTempText;
    private TextView weatherText;
    private TextView tempText;
    private ImageView weatherIcon;
    private GridLayoutManager headerLayoutManager;
    /**
     * Marks that cards must be reloaded on the next onResume, after an auth event or a successful
     * quick record.
     */
    private boolean needsRefresh = false;
    /**
     * Column count for the tile grid; both branches of setNdfSwitch keep it at 4, so five tiles
     * wrap to a second row holding one tile.
     */
    private int spanCount = 4;

    /**
     * Tag values handled by showMessage(int): 1 and 4 both open the file index (4 also logs an
     * event), 2 opens the first file step and 3 opens login.
     */
    private static int archivesHeaderIndex = 1;
    private static int medicalRecordHeaderIndex = 2;
    private static int loginHeaderIndex = 3;
    private static int recordsHeaderIndex = 4;

    /**
     * Card type codes, compared as strings with each card's getData().getType() in the list click
     * handler; a card whose type matches none of them does nothing when tapped.
     */
    private static String recordCardType = "1";
    private static String buaCardType = "2";
    private static String inspectionCardType = "3";
    private static String medicineCardType = "4";
    private static String urineCardType = "5";
    private static String otherCardType = "6";




    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_healthcenter_error)
    LinearLayout linearLayout;



    /**
     * Bound to the retry button in the error panel; with no network the reload is skipped,
     * otherwise it reloads weather and cards like a pull-to-refresh.
     */
    @OnClick(R.id.btn_retry)
    public void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            k.e("网络异常，请检查网络是否连接！");
        } else {
            onRefresh();
        }
    }


    /**
     * Per instance, so a re-created fragment runs the first-load branch in lazyLoad and the
     * cached-weather read in loadCachedWeather once again.
     */
    private boolean weatherLoaded = false;

    private Activity activity;
    private WeApplication account;
    /** The root of the content view, which initToolbar looks its views up in. */
    private View rootView;


    /**
     * Must run before anything uses account or mPresenter. It caches the host activity, casts the
     * application to WeApplication, whose isLogin drives every login check, and builds the
     * component that injects this fragment with a HealthModule holding it as the view. A host
     * whose application is not a WeApplication fails here with a ClassCastException.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        activity = getActivity();
        account = (WeApplication) activity.getApplication();
        HealthCenterComponentImpl.builder()
                .initialize(appComponent)
                .healthModule(new HealthModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_health_center, container, false);
        return rootView;
    }

    @Override
    protected void onVisible() {
        // Runs on every visibility change; lazyLoad chooses between a first full load and an
        // error-panel check.
        lazyLoad();
    }

    /**
     * Builds the list header: it binds the weather views, sets up the tile grid and wires the
     * tile, record and city clicks. It must run before listAdapter.addHeaderView and before
     * setNdfSwitch, since both use the views it creates.
     */
    private void initHeader() {
        headerAdapter = new HealthHeaderAdapter(headers);

        // Inflated with a null parent because the view is handed to the list adapter as a header
        // rather than placed in a container here.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_health_center_header, null);

        cityTempText = (TextView) headerView.findViewById(R.id.tv_city_temp);
        weatherSuggestText = (TextView) headerView.findViewById(R.id.tv_weather_suggest);
        weatherIcon = (ImageView) headerView.findViewById(R.id.iv_weather);
        weatherText = (TextView) headerView.findViewById(R.id.tv_weather);
        tempText = (TextView) headerView.findViewById(R.id.tv_temp);
        headerList = (RecyclerView) headerView.findViewById(R.id.rv_header_list);
        headerList.setAdapter(headerAdapter);
        headerLayoutManager = new GridLayoutManager(getContext(), spanCount);
        headerList.setLayoutManager(headerLayoutManager);
        headerList.addItemDecoration(new MyItemDecorations(getContext()));
        // Tiles are matched by display name, so each name here must equal the one given in
        // setNdfSwitch exactly; a tile whose name matches no branch does nothing. Most branches
        // log an analytics event and open their screen when logged in, otherwise they open login.
        headerAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The archive tile does no login check of its own and leaves the decision to
            // mPresenter.checkUserStatus.
            if (headers.get(position).getName().equals("健康档案")) {
                mPresenter.checkUserStatus();
            } else if (headers.get(position).getName().equals("健康记录")) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabHeathRecords");
                    Intent intent = HealthNoteActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("检查单分析")) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabHealthcheckup");
                    Intent intent = InspectionListActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("服药提醒")) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"EnterNewMedicationReminder");
                    Intent intent = MainMedicineActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("快速尿检")) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabQuickUrinalysis");
                    Intent intent = UrineIndexActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("药品比价")) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabDrugsearch");
                    Intent intent = MedicineListActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("痛风自测")) {
                // This event is logged before the login check, so it counts taps from logged-out
                // users too.
                MobclickAgent.onEvent(activity,"clickHealthTabGoutTest");

                if (account.isLogin()) {
                    // newFlowEnabled, set by setPatient and true by default, picks the newer
                    // self-test screen over the first file step.
                    if (newFlowEnabled) {
                        Intent intent = new Intent(activity, GoutSelfInspectionStartActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = FileStep1Activity.createIntent(activity);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            } else if (headers.get(position).getName().equals("病历生成")) {
                if (account.isLogin()) {
                    // The same switch as the self-test tile: EmrActivity when newFlowEnabled is
                    // true, otherwise the first file step.
                    if (newFlowEnabled) {
                        Intent intent = new Intent(activity, EmrActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = FileStep1Activity.createIntent(activity);
                        activity.startActivity(intent);
                    }
                } else {

                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            }else if(headers.get(position).getName().equals("测试")){
                activity.startActivity(TestActivity.newIntent(activity));
            }
        });
        // Two fixed rows in the header layout, separate from the grid tiles; both require login.
        RelativeLayout bua = (RelativeLayout) headerView.findViewById(R.id.rl_record_bua);
        RelativeLayout record = (RelativeLayout) headerView.findViewById(R.id.rl_health_record);
        bua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabBuaRecord");
                    startActivity(BuaActivity.getStartIntent(getContext()));

                } else {

                    Intent intent = LoginActivity.newIntent(activity);
                    HealthCenterFragment.this.startActivity(intent);

                }
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isLogin()) {
                    MobclickAgent.onEvent(activity,"clickHealthTabHeathRecords");
                    Intent intent = HealthRecordActivity.newIntent(activity);
                    activity.startActivity(intent);
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    activity.startActivity(intent);
                }
            }
        });
        cityTempText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity,"clickHealthTabselectcity");
                Intent i = new Intent(getContext(), CitySelectActivity.class);
                // Request code 1 is matched in onActivityResult; starting from the fragment routes
                // the result back to this fragment's onActivityResult.
                startActivityForResult(i, 1);
            }
        });
        // When the header is rebuilt while a reading is already held, it is redrawn at once with
        // the same rules as showWeather, so the new views don't wait for the next load.
        if (currentWeather != null) {
            String city = currentWeather.getCity();
            cityTempText.setText(city);
            weatherText.setText(currentWeather.getWeather());
            tempText.setText(currentWeather.getTemperature() + "°");
            WeatherTips tips = (WeatherTips) WeatherSuggest.getWeatherSuggest().get(currentWeather.getWeather());
            // The suggestion depends on the temperature band: above 28 uses the high text, below
            // 13 the low text, and 13 to 28 inclusive the middle text. For example "30" gives
            // high, "28" and "13" give middle, and "12" gives low. Integer.parseInt throws for a
            // value that isn't a whole number.
            int temp = Integer.parseInt(currentWeather.getTemperature());
            // With no tips entry for this weather text, the labels are still updated while the
            // suggestion and icon keep their earlier content.
            if (tips != null) {
                if (temp > 28) {
                    weatherSuggestText.setText(tips.getHightemp());
                } else if (temp < 13) {
                    weatherSuggestText.setText(tips.getLowtemp());
                } else {
                    weatherSuggestText.setText(tips.getMidtemp());
                }
                // The icon comes from the image address in the tips entry and is loaded into
                // weatherIcon with a cross-fade.
                Glide.with(getContext()).load(tips.getImgurl()).crossFade().into(weatherIcon);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus subscriptions are bound through bindToLifecycle, so they end with the matching
        // lifecycle event; errors are only printed. Tab click type 3 scrolls to the top and
        // reloads, and other types are ignored.
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                    @Override
                    public void call(TabClick tabClick) {
                        switch (tabClick.getType()) {
                            case 3:
                                rvList.scrollToPosition(0);
                                onRefresh();
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Auth types 0, 1 and 2 all reload the cards at once and also set needsRefresh, so the
        // next onResume reloads again with the login state at that moment; any other type is
        // ignored.
        RxBus.getDefault().toObservable(AuthEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<AuthEvent>() {
                    @Override
                    public void call(AuthEvent authEvent) {
                        switch (authEvent.getType()) {
                            case 0:
                                needsRefresh = true;
                                mPresenter.loadHealthCenter(account.isLogin());
                                break;
                            case 1:
                                needsRefresh = true;
                                mPresenter.loadHealthCenter(account.isLogin());
                                break;
                            case 2:
                                needsRefresh = true;
                                mPresenter.loadHealthCenter(account.isLogin());
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so each request causes at most one reload on
        // resume.
        if (needsRefresh) {
            needsRefresh = false;
            mPresenter.loadHealthCenter(account.isLogin());
        }
    }

    /**
     * The first call for this fragment loads cards and weather. Later calls only check whether cards
     * were ever shown; if they never were, the error panel replaces the list.
     */
    protected void lazyLoad() {
        // After the first load, the saved flag tells whether showCards has ever run; false, which
        // is also the default when nothing is saved, replaces the list with the error panel, while
        // true leaves the views as they are.
        if (weatherLoaded) {
            SharedPrefsUtil.getBooleanAsync(this.getContext(), "healthcenter", "healthcenter", false, new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean t) {
                    if (!t) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // weatherLoaded must be set after loadCachedWeather, because that method reads it
            // synchronously to decide whether to show the cached reading; setting it first would
            // skip that step.
            mPresenter.loadHealthCenter(account.isLogin());
            loadCachedWeather();
            weatherLoaded = true;
        }


    }



    /**
     * Sets the screen title and makes the right-hand toolbar text a second way into
     * checkUserStatus, alongside the archive tile.
     */
    private void initToolbar() {
        TextView toolbarTitles = (TextView) rootView.findViewById(R.id.toolbar_titles);
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_health_center);
        TextView rightTitle = (TextView) rootView.findViewById(R.id.toolbar_right_title);
        toolbarTitles.setText("健康中心");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity,"clickHealthcenter");
                mPresenter.checkUserStatus();
            }
        });
    }

    /**
     * Order matters: initHeader must create headerView before addHeaderView uses it, and the swipe
     * layout and list are wired last.
     */
    private void initRecyclerView() {
        listAdapter = new HealthCenterMultiAdapter(items);
        listAdapter.setLoadMoreView(new CustomerLoadMoreView());
        initToolbar();
        initHeader();
        listAdapter.addHeaderView(headerView);
        // The position is used directly as an index into items. Logged-out taps go to login, and a
        // record card whose state is "0" does not open.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (account.isLogin()) {
                    if (items.get(position).getData().getType().equals(recordCardType)) {
                        if (!items.get(position).getData().getState().equals("0")) {
                            MobclickAgent.onEvent(activity,"clickHealthTabHeathRecordsCards");
                            Intent intent = HealthRecordActivity.newIntent(activity);
                            startActivity(intent);
                        }
                    } else if (items.get(position).getData().getType().equals(buaCardType)) {
                        MobclickAgent.onEvent(activity,"clickHealthTabUACard");
                        startActivity(BuaActivity.getStartIntent(getContext()));
                    } else if (items.get(position).getData().getType().equals(inspectionCardType)) {
                        MobclickAgent.onEvent(activity,"clickHealthTabHealthcheckupCard");
                        Intent intent = InspectionListActivity.newIntent(activity);
                        startActivity(intent);
                    } else if (items.get(position).getData().getType().equals(medicineCardType)) {
                        MobclickAgent.onEvent(activity,"EnterNewMedicationReminder");
                        Intent intent = MainMedicineActivity.newIntent(activity);
                        startActivity(intent);
                    } else if (items.get(position).getData().getType().equals(urineCardType)) {
                        MobclickAgent.onEvent(activity,"clickHealthTabQuickUrinalysisCard");
                        Intent intent = UrineIndexActivity.newIntent(activity);
                        startActivity(intent);
                    } else if (items.get(position).getData().getType().equals(otherCardType)){
                        MobclickAgent.onEvent(activity,"clickHealthTabOtherCard");
                        // The other-type card hands its button type and link to
                        // AppUtils.openRoute, passing btn_link for both of the last two
                        // parameters.
                        AppUtils.openRoute(getActivity(),
                                items.get(position).getData().getBtn_type(),items.get(position).getData().getBtn_link(),items.get(position).getData().getBtn_link());
                    }
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    startActivity(intent);
                }
            }
        });

        // Handles taps on buttons inside a card and returns silently when there is no network.
        // Only item type 1, the quick-record card, reacts: its extra is an untyped Gson map whose
        // "sign_option" list supplies the option ids.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    return;
                }
                if (account.isLogin()) {
                    int type = items.get(position).getItemType();
                    Calendar calendar = Calendar.getInstance();
                    // Today's date, formatted as year-month-day with dashes, is sent along with
                    // the chosen option id.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    switch (type) {
                        case 1:
                            MobclickAgent.onEvent(activity,"HealthyQuickRecord");
                            MobclickAgent.onEvent(activity,"HealthyQuickRecordtoHeathRecords");
                            LinkedTreeMap healthRecord = (LinkedTreeMap) items.get(position).getData().getExtra();
                            List signOptions = (List) healthRecord.get("sign_option");
                            // The four condition views map to sign_option entries 0 to 3, so a
                            // list shorter than the tapped index throws IndexOutOfBoundsException.
                            // A tap on any other child view submits nothing but still sets
                            // selectedPosition.
                            switch (view.getId()) {
                                case R.id.ll_condition1:
                                    mPresenter.submitHealthInfo((String) ((LinkedTreeMap) signOptions.get(0)).get("id"), dateFormat.format(calendar.getTime()));
                                    break;
                                case R.id.ll_condition2:
                                    mPresenter.submitHealthInfo((String) ((LinkedTreeMap) signOptions.get(1)).get("id"), dateFormat.format(calendar.getTime()));
                                    break;
                                case R.id.ll_condition3:
                                    mPresenter.submitHealthInfo((String) ((LinkedTreeMap) signOptions.get(2)).get("id"), dateFormat.format(calendar.getTime()));
                                    break;
                                case R.id.ll_condition4:
                                    mPresenter.submitHealthInfo((String) ((LinkedTreeMap) signOptions.get(3)).get("id"), dateFormat.format(calendar.getTime()));
                                    break;
                            }
                            selectedPosition = position;
                            break;
                        default:
                            break;
                    }
                } else {
                    Intent intent = LoginActivity.newIntent(activity);
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The same color is given twice, so the spinner shows a single color.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));

        // The card list is vertical; the tile grid in the header uses its own GridLayoutManager.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(listAdapter);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Refreshes the weather from the saved city or the device location before the cards
        // reload.
        loadCachedWeather();
        // listAdapter.setEnableLoadMore(false) is called before reloading the cards.
        listAdapter.setEnableLoadMore(false);
        mPresenter.loadHealthCenter(account.isLogin());
    }

    @Override
    public void showCards(List<MultisBean> multis) {
        // Records that cards were shown, which lazyLoad checks on later visits, and swaps the
        // error panel back for the list.
        SharedPrefsUtil.saveBoolean(this.getContext(), "healthcenter", "healthcenter", true);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        // items is cleared and refilled rather than reassigned, because listAdapter was built on
        // this same list object.
        items.clear();
        items.addAll(multis);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(int tag) {
        // Opens a screen for the given tag; values outside 1 to 4 do nothing.
        if (tag == archivesHeaderIndex) {
            Intent intent = FileIndexActivity.createIntent(activity);
            activity.startActivity(intent);
        } else if (tag == medicalRecordHeaderIndex) {
            Intent intent = FileStep1Activity.createIntent(activity);
            activity.startActivity(intent);
        } else if (tag == loginHeaderIndex) {
            Intent intent = LoginActivity.newIntent(activity);
            activity.startActivity(intent);
        } else if (tag == recordsHeaderIndex){
            Intent intent = FileIndexActivity.createIntent(activity);
            MobclickAgent.onEvent(activity,"clickHealthcenter");
            activity.startActivity(intent);
        }
    }

    /**
     * Read by the self-test and record tiles; it starts true and setPatient overwrites it.
     */
    private boolean newFlowEnabled = true;

    @Override
    public void setNdfSwitch(String s) {
        // Rebuilds the tiles: "0" gives four tiles, and any other value puts "快速尿检" first for
        // five. A fresh GridLayoutManager is set each time. It uses headerList and headerAdapter,
        // so initHeader must have run first.
        headers.clear();
        if (s.equals("0")) {
            spanCount = 4;
            headers.add(new HealthHeader("检查单分析", R.mipmap.icon_jianchadanfenxi));
            headers.add(new HealthHeader("服药提醒", R.mipmap.icon_fuyaotixing));
            headers.add(new HealthHeader("健康档案", R.mipmap.icon_health_center_archives));
            headers.add(new HealthHeader("病历生成", R.mipmap.icon_health_center_medical_record));
            headerLayoutManager = new GridLayoutManager(getContext(), spanCount);
            headerList.setLayoutManager(headerLayoutManager);
        } else {
            spanCount = 4;
            headers.add(new HealthHeader("快速尿检", R.mipmap.ic_kuaisuniaojian));
            headers.add(new HealthHeader("检查单分析", R.mipmap.icon_jianchadanfenxi));
            headers.add(new HealthHeader("服药提醒", R.mipmap.icon_fuyaotixing));
            headers.add(new HealthHeader("健康档案", R.mipmap.icon_health_center_archives));
            headers.add(new HealthHeader("病历生成", R.mipmap.icon_health_center_medical_record));
            headerLayoutManager = new GridLayoutManager(getContext(), spanCount);
            headerList.setLayoutManager(headerLayoutManager);
        }
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPatient(boolean isOn) {
        newFlowEnabled = isOn;
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner serves as the loading indicator for both show and hide.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void showMessage(String message) {
        // Only this exact message swaps in the error panel; any other message is ignored.
        if (message.equals("网络异常")) {
            linearLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess() {
        // Removes the card remembered by the child click handler and sets needsRefresh, so the
        // cards reload when this fragment resumes after the edit screen, which opens next for the
        // current date.
        listAdapter.remove(selectedPosition);
        needsRefresh = true;
        String date = DateUtils.getCurrentDate();
        startActivity(HealthRecordEditActivity.newIntentForDate(getActivity(), date, true));
    }

    @Override
    public void showFailure() {
        k.d("签到失败，请重新签到！");
    }

    /**
     * The last weather reading shown, taken from showWeather or the preference cache; initHeader
     * uses it to redraw a rebuilt header.
     */
    private WeatherInfo.LivesBean currentWeather;

    @Override
    public void showWeather(WeatherInfo weatherInfo) {
        // Only the first live entry is used; an empty list leaves both the header and the cache
        // unchanged.
        if (weatherInfo.getLives().size() > 0) {
            WeatherInfo.LivesBean bean = weatherInfo.getLives().get(0);
            currentWeather = bean;
            String city = bean.getCity();
            cityTempText.setText(city);
            weatherText.setText(bean.getWeather());
            tempText.setText(bean.getTemperature() + "°");
            WeatherTips tips = (WeatherTips) WeatherSuggest.getWeatherSuggest().get(bean.getWeather());
            int temp = Integer.parseInt(bean.getTemperature());
            if (tips != null) {
                if (temp > 28) {
                    weatherSuggestText.setText(tips.getHightemp());
                } else if (temp < 13) {
                    weatherSuggestText.setText(tips.getLowtemp());
                } else {
                    weatherSuggestText.setText(tips.getMidtemp());
                }
                Glide.with(getContext()).load(tips.getImgurl()).crossFade().into(weatherIcon);
            }
            // Saved under "city_weather" so that the next first load can show it before the
            // network answers.
            SharedPrefsUtil.saveObject(getContext(), "healthcenter", "city_weather", bean);
        }
    }

    @Override
    public void showWeatherError(String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the city label click, and the result code must be exactly 1,
        // so RESULT_OK (-1) and RESULT_CANCELED (0) are both ignored.
        if (requestCode == 1 && resultCode == 1) {
            String name = data.getStringExtra("CityName");
            String code = data.getStringExtra("CityCode");
            cityTempText.setText(name);
            mPresenter.loadWeatherByCity(code);
            // Saved under "city_info" so that later loads in loadCachedWeather request weather by
            // this city's code instead of resolving the location; the third value is a fixed "无".
            SharedPrefsUtil.saveObject(getContext(), "healthcenter", "city_info", new MeiTuanTopHeader(name, code, "无"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the saved weather reading, then requests fresh weather from either the saved city or
     * the device location. Both reads are async, so their results arrive in callbacks after this
     * method returns.
     */
    private void loadCachedWeather() {
        // The cached weather is shown only before weatherLoaded is set, that is, on the first load
        // of this fragment. The city lookup below always runs.
        if (!weatherLoaded){
            SharedPrefsUtil.getObjectAsync(getContext(), "healthcenter", "city_weather", WeatherInfo.LivesBean.class, new ValueCallback<WeatherInfo.LivesBean>() {
                @Override
                public void accept(WeatherInfo.LivesBean t) {
                    // A null result means no reading was cached, and the header is left unchanged.
                    if (t != null) {
                        currentWeather = t;
                        cityTempText.setText(currentWeather.getCity());
                        weatherText.setText(currentWeather.getWeather());
                        tempText.setText(currentWeather.getTemperature() + "°");
                        // The same tip selection as showWeather: above 28 the high text, below 13
                        // the low text, otherwise the middle text.
                        WeatherTips tips = (WeatherTips) WeatherSuggest.getWeatherSuggest().get(t.getWeather());
                        int temp = Integer.parseInt(t.getTemperature());
                        if (tips != null) {
                            if (temp > 28) {
                                weatherSuggestText.setText(tips.getHightemp());
                            } else if (temp < 13) {
                                weatherSuggestText.setText(tips.getLowtemp());
                            } else {
                                weatherSuggestText.setText(tips.getMidtemp());
                            }
                            Glide.with(getContext()).load(tips.getImgurl()).crossFade().into(weatherIcon);
                        }
                    }
                }
            });
        }

        SharedPrefsUtil.getObjectAsync(getContext(), "healthcenter", "city_info", MeiTuanTopHeader.class, new ValueCallback<MeiTuanTopHeader>() {
            @Override
            public void accept(MeiTuanTopHeader t) {
                // With no saved city, the location lookup runs on a plain background thread, and
                // mPresenter.loadWeather is then called from that thread.
                if (t == null) {
                    // no saved city yet: resolve it off the main thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The location string from AppUtils.fetchLocation goes straight to
                            // loadWeather.
                            String location = AppUtils.fetchLocation();

                            mPresenter.loadWeather(location);
                        }
                    }).start();
                } else {
                    // A saved city takes priority over a location lookup; its code goes to
                    // loadWeatherByCity, the same call onActivityResult makes.
                    mPresenter.loadWeatherByCity(t.getCode());
                }
            }
        });
    }
}
