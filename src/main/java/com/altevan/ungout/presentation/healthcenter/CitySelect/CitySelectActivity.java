/*
 * Lets the user pick a city and returns it to the caller as the extras CityName and CityCode with
 * result code 1, then finishes. initViews builds one list: position 0 is a current-location
 * header, position 1 is a grid of hot cities, and the rows after them are cities that loadCities
 * reads from assets. An index bar and an item decoration share indexList, which holds the hot-city
 * header followed by every city. Typing in the search box hides that list and shows rvSearch,
 * which filterCities fills from cityList. An AMap client drives the location header: it writes its
 * first result into topHeader, stops, and is destroyed in onDestroy.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.HealthCenterComponentImpl;
import com.altevan.ungout.module.HealthModule;
import com.altevan.ungout.common.util.AssetUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.model.entity.healthcenter.CityEntity;
import com.altevan.ungout.model.entity.healthcenter.CityJson;
import com.altevan.ungout.model.entity.healthcenter.CityMapEntity;
import com.altevan.ungout.model.entity.healthcenter.MeiTuanCity;
import com.altevan.ungout.model.entity.healthcenter.MeiTuanHeader;
import com.altevan.ungout.model.entity.healthcenter.MeiTuanTopHeader;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;
import com.altevan.ungout.presentation.healthcenter.HealthCenterPresenter;
import com.jess.arms.d.k;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CitySelectActivity extends BaseActivity<HealthCenterPresenter>
        implements HealthCenterContract.View2 {

    @BindView(R.id.rv_city)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ib_view)
    IndexBarView indexBar;
    @BindView(R.id.tv_slide_bar_hint)
    TextView tvSlideBar;
    @BindView(R.id.ed_city_search)
    EditTextWithClear mEditText;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Kept as a field because loadCities passes it the filled indexList after initViews has
     * created it.
     */
    private com.mcxtzhang.indexlib.a.b_2 indexDecoration;
    /**
     * Holds the hot-city header first and then every city, because initViews adds headerList
     * before loadCities appends cityList.
     */
    List<com.mcxtzhang.indexlib.IndexBar.a.b_2> indexList = new ArrayList<>();
    /**
     * This is also the list cityAdapter holds, since the adapter is constructed with it.
     */
    List<MeiTuanCity> cityList = new ArrayList<>();
    List<MeiTuanHeader> headerList = new ArrayList<>();
    /**
     * The same list instance is given to SearchCityAdapter, so filterCities refills it in place
     * and the search click handler reads rows from it.
     */
    List<CityJson.CityBean> searchResults = new ArrayList<>();

    private CityAdapter cityAdapter;
    private HeaderAdapter headerAdapter;
    private SearchCityAdapter searchAdapter;

    private List<CityEntity> cityEntities = new ArrayList<>();
    /**
     * Backing item for header position 0. Its district text also acts as state: the initial
     * placeholder, the in-progress text, the failure text, or a located address. The header click
     * handler in initViews checks this text, and the code stays "00" until a fix arrives.
     */
    MeiTuanTopHeader topHeader = new MeiTuanTopHeader("点击获取定位", "00");

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a HealthModule bound to this activity and injects the
        // activity's members.
        HealthCenterComponentImpl
                .builder
                        ()
                .initialize(appComponent)
                .healthModule(new HealthModule(
                        this))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout
                .activity_city_select, null);
        return view;
    }

    /**
     * Left empty because this screen shows no loading state; the other empty View2 callbacks below
     * likewise take no action on presenter events.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void setNdfSwitch(String ndfSwitch) {

    }

    @Override
    public void setPatient(boolean patient) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFailure() {

    }

    @Override
    public void showCards(List<MultisBean> list) {

    }

    @Override
    public void showWeather(WeatherInfo weatherInfo) {

    }

    @Override
    public void showWeatherError(String error) {

    }

    @Override
    protected void initViews() {
        // The hot-city header starts with an empty list, which loadCities fills after one second.
        // It is added to indexList first so that index entries start with it.
        List<CityMapEntity> mapEntities1 = new ArrayList<>();
        headerList.add(new MeiTuanHeader(mapEntities1, "热门城市", ""));
        indexList.addAll(headerList);
        cityAdapter = new CityAdapter(this, R.layout.item_city_select, cityList);
        cityAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // A city row click returns that row's name and code as the result.
                MeiTuanCity city = (MeiTuanCity) data;
                Intent intent = new Intent();
                intent.putExtra("CityName", city.getCity());
                intent.putExtra("CityCode", city.getCode());
                setResult(1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        headerAdapter = new HeaderAdapter(cityAdapter) {
            @Override
            protected void convert(CommonViewHolder holder, int position, int itemType, Object data) {
                // itemType is the layout id given to addItem, so these two cases match the two
                // headers added further down.
                switch (itemType) {
                    case R.layout.item_meituan_header_top:
                        MeiTuanTopHeader topHeaderItem = (MeiTuanTopHeader) data;
                        holder.setText(R.id.tvCurrent, topHeaderItem.getDistrict());

                        ((LinearLayout) holder.getView(R.id.ll_location_city)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The placeholder and failure texts both lead to a permission
                                // request, the in-progress text ignores taps, and any other text
                                // is a located address that is returned. On failure the district
                                // holds the failure text, so the fallback city and code that
                                // failure sets are never sent back.
                                if (topHeaderItem.getDistrict().equals("点击获取定位")
                                        || topHeaderItem.getDistrict().equals("定位失败")) {
                                    com.b.a.d rxPermissions = new com.b.a.d(CitySelectActivity.this);
                                    rxPermissions
                                            .c(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean granted) {
                                                    // When granted, the header shows the in-progress
                                                    // text before startLocation, so taps do nothing
                                                    // until the listener in initLocation writes a
                                                    // result.
                                                    if (granted) {
                                                        topHeader.setDistrict("定位中");
                                                        headerAdapter.notifyItemChanged(0);
                                                        startLocation();
                                                    } else {
                                                        // 用户拒绝授权
                                                        k.d(getString(R.string.permission_location));
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    throwable.printStackTrace();
                                                }
                                            });
                                } else if (!topHeaderItem.getDistrict().equals("定位中")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("CityName", topHeaderItem.getCity());
                                    intent.putExtra("CityCode", topHeaderItem.getCode());
                                    setResult(1, intent);
                                    finish();
                                }
                            }
                        });
                        break;
                    case R.layout.item_meituan_header:
                        MeiTuanHeader header = (MeiTuanHeader) data;
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvCity);
                        // A new inner adapter is made on every bind of position 1 and reads
                        // header.getCityList() again. This is how notifyItemChanged(1) after the
                        // delayed fill shows the hot cities.
                        recyclerView.setAdapter(new BaseRecyclerAdapter<CityMapEntity>(getApplicationContext(), R.layout.item_meituan_header_item, header.getCityList()) {
                            @Override
                            public void convert(CommonViewHolder holder, CityMapEntity item) {
                                holder.setText(R.id.tvName, item.getCityName());

                                // Because it is set in convert, this listener replaces the one
                                // BaseRecyclerAdapter.bindItem attached just before, so the grid
                                // needs no OnItemListener.
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("CityName", item.getCityName());
                                        intent.putExtra("CityCode", item.getCityCode());
                                        setResult(1, intent);
                                        finish();
                                    }
                                });
                            }
                        });
                        // Three columns, so the nine hot cities fill three rows.
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        break;
                }
            }
        };
        // Position 0 is the location header and position 1 is the hot-city grid; the calls to
        // notifyItemChanged(0) and notifyItemChanged(1) elsewhere depend on these positions.
        headerAdapter.addItem(0, R.layout.item_meituan_header_top, topHeader);

        //添加指定位置的Header，会占用Position
        headerAdapter.addItem(1, R.layout.item_meituan_header, headerList.get(0));

        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        mRecyclerView.setAdapter(headerAdapter);
        // Sizes are converted to pixels from 34 dp and 16 sp using the display metrics. The last
        // value is the header adapter's total count minus the single entry in headerList.
        mRecyclerView.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.a.b_2(this, indexList)
                .a((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics()))//设置高度
                .b(0xfff9fafa)
                .d((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .c(Color.parseColor("#6D7774"))
                .e(headerAdapter.getTotalCount() - headerList.size())
        );

        mRecyclerView.addItemDecoration(new DividerDecoration(getApplicationContext(), 1));
        indexBar.a(tvSlideBar)
                .b(true)
                .a(layoutManager)
                .a(headerAdapter.getTotalCount() - headerList.size());

        // Must run after the setup above: it refreshes headerAdapter, passes indexList to indexBar
        // and indexDecoration, and installs a location listener that notifies headerAdapter.
        loadCities();
        // filterCities uses searchAdapter, which exists only after this call. filterCities is
        // reached only through the text watcher registered next.
        initSearch();

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String city = s.toString();
                // An empty box brings back the full city list; any other text, even a single
                // space, hides that list and shows the filtered results.
                if (city == null || city.isEmpty() || city.equals("")) {
                    frameLayout.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.VISIBLE);
                    filterCities(city);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadCities() {
        // Each city from the assets becomes a MeiTuanCity holding its name and adcode; the adcode
        // is what CityCode carries when that row is picked.
        for (CityJson.CityBean city : AssetUtils.loadCityData().getCity()) {
            MeiTuanCity meiTuanCity = new MeiTuanCity(city.getName(), city.getAdcode());
            cityList.add(meiTuanCity);
        }

        //设置源数据
        indexBar.getDataHelper().c(cityList);
        // cityList is already this adapter's data list, so the result depends on setData copying
        // before it clears; the call's effect here is the notifyDataSetChanged.
        cityAdapter.setData(cityList);
        //!!!重新触发Header解析
        headerAdapter.notifyDataSetChanged();

        //!!!重新触发IndexBar解析
        indexList.addAll(cityList);
        // indexList now holds the hot-city header followed by every city.
        indexBar.a(indexList).invalidate();
        indexDecoration.a(indexList);

        //延迟一秒填充热门城市
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 1000 ms later, posted on the decor view.
                MeiTuanHeader header = headerList.get(0);
                List<CityMapEntity> mapEntities1 = new ArrayList<>();
                mapEntities1.add(new CityMapEntity(false, "110000", "北京"));
                mapEntities1.add(new CityMapEntity(false, "310000", "上海"));
                mapEntities1.add(new CityMapEntity(false, "440300", "深圳"));
                mapEntities1.add(new CityMapEntity(false, "330100", "杭州"));
                mapEntities1.add(new CityMapEntity(false, "440100", "广州"));
                mapEntities1.add(new CityMapEntity(false, "320100", "南京"));
                mapEntities1.add(new CityMapEntity(false, "510100", "成都"));
                mapEntities1.add(new CityMapEntity(false, "530100", "昆明"));
                mapEntities1.add(new CityMapEntity(false, "120000", "天津"));
                // setCityList replaces the header's list, and notifyItemChanged(1) re-binds
                // position 1 so that a new inner adapter reads it.
                header.setCityList(mapEntities1);

                headerAdapter.notifyItemChanged(1);
            }
        }, 1000);


        // 初始化定位
        initLocation();
        // 开启定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Location starts right away only if coarse location is already granted; otherwise the
            // header keeps its placeholder until tapped. initLocation runs first in both cases
            // because startLocation and the header click both use locationClient.
            startLocation();
        }
    }

    private void initSearch() {
        searchAdapter = new SearchCityAdapter(searchResults);
        rvSearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvSearch.setAdapter(searchAdapter);

        // position indexes searchResults, the list the adapter shows, so it names the row that was
        // tapped.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("CityName", searchResults.get(position).getName());
                intent.putExtra("CityCode", searchResults.get(position).getAdcode());
                setResult(1, intent);
                finish();
            }
        });
    }

    public void filterCities(String keyword) {
        searchResults.clear();

        for (MeiTuanCity city : cityList) {
            // A name matches when it holds the keyword anywhere, so for example 州 matches both 杭州
            // and 广州.
            if (city.getCity().startsWith(keyword) || city.getCity().contains(keyword)) {
                // Each result stores the city's code and name, which the search click handler
                // reads back as CityCode and CityName.
                searchResults.add(new CityJson.CityBean(city.getCode(), city.getCity()));
            }
        }

        /**
         * 更新数据集
         */
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //获得默认的定位参数对象
        locationOption = createLocationOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override

            public void onLocationChanged(AMapLocation aMapLocation) {
                //判断city是否为null
                if (aMapLocation.getDistrict() == null || aMapLocation.getCityCode() == null) {
                    // A null district or city code counts as a failure. The header gets the
                    // failure text, city "无" and code "00", and the client is stopped.
                    topHeader.setDistrict("定位失败");
                    topHeader.setCity("无");
                    topHeader.setCode("00");
                    locationClient.stopLocation();
                    headerAdapter.notifyItemChanged(0);
                } else {
                    // Empty strings fail in the same way as null. On success the text joins
                    // province, city and district with "-", so province P, city C and district D
                    // show as "P-C-D". The district becomes the returned CityName and the adcode
                    // becomes CityCode.
                    if (aMapLocation.getDistrict().length() > 0 && aMapLocation.getCityCode().length() > 0) {
                        topHeader.setDistrict(aMapLocation.getProvince() + "-" + aMapLocation.getCity() + "-" + aMapLocation.getDistrict());
                        topHeader.setCode(aMapLocation.getAdCode());
                        topHeader.setCity(aMapLocation.getDistrict());
                        headerAdapter.notifyItemChanged(0);
                        // Every branch stops the client, so although the option asks for repeated
                        // fixes, only the first callback after each startLocation is used.
                        locationClient.stopLocation();
                    } else {
                        topHeader.setDistrict("定位失败");
                        topHeader.setCity("无");
                        topHeader.setCode("00");
                        locationClient.stopLocation();
                        headerAdapter.notifyItemChanged(0);
                    }
                }
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 开启定位
        locationClient.startLocation();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Battery_Saving mode with GPS not preferred. Addresses are requested because the listener
        // reads the province, city, district and adcode.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        // Continuous mode with a 2000 ms interval; the listener stops the client after the first
        // result anyway.
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // This is a static setter, so the protocol choice is not stored on this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and the nulling make a repeated call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁定位
        destroyLocation();
    }
}
