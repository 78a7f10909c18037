/*
 * Shows a food list screen with a toolbar title, a search button and four tabs whose fragments are
 * built from fixed keys plus a classification string taken from the launching intent. Tapping the
 * title or the arrow toggles a popup of ten category radio buttons. Picking one posts a
 * ClassIfication event with an index from 0 to 9 on RxBus, retitles the toolbar and closes the
 * popup. popupState and the dismiss listener keep the arrow icon in step with the popup.
 * setupActivityComponent fixes the setup order: inject, read the extras, set the title, build the
 * pager, then build the popup.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodListComponent;
import com.altevan.ungout.module.FoodListModule;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.MyRadioGroup;
import com.altevan.ungout.model.entity.homepage.FoodListViewPager;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.event.ClassIfication;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.jess.arms.d.i;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view; the loading, error and fruit-list callbacks have empty bodies
 * here, so those presenter calls leave the screen unchanged.
 */
public class FoodListActivity extends BaseActivity<FoodListPresenter> implements FoodListContract.View {

    /**
     * Key shared by newIntent and setupActivityComponent; renaming it on one side only leaves the
     * toolbar title null.
     */
    public static String EXTRA_FOOD_TITLE="foodTitle";
    /**
     * Key shared by newIntent and setupActivityComponent; its value is captured by the pager adapter
     * and passed to every tab fragment.
     */
    public static String EXTRA_CLASSIFICATION="classification";

    /**
     * The five fields below are filled by FoodListActivity_ViewBinding and set to null by its
     * unbind, so they can be used only between those two calls.
     */
    @BindView(R.id.toolbar_food_detail_fruit)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_food_title)
    TextView tooBarTitle;
    @BindView(R.id.iv_upordown)
    ImageView ivUpOrDown;
    @BindView(R.id.tablayout_food_list)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_food_list)
    ViewPager mViewPager;

    /**
     * Created once in setupViewPager and holds the classification string it was built with.
     */
    private FoodPagerAdapter foodPagerAdapter;
    private List<FoodListViewPager> viewPagerItems = new ArrayList<>();


    private AlertDialog.Builder dialogBuilder;
    /**
     * Built in initPopupWindow; showFood and the in-popup listeners use it directly, so they
     * depend on setupActivityComponent having run first.
     */
    private PopupWindow popupWindow;
    /**
     * Index from 0 to 9 of the last category picked in the radio group, equal to the
     * ClassIfication index posted for it; it stays 0 until a button is checked, so pressing Done
     * with no pick posts ClassIfication(0).
     */
    private int selectedIndex;
    /**
     * Both values are read from the intent in setupActivityComponent and are null when the extra
     * is absent.
     */
    private String foodTitle;
    private String classification;
    /**
     * Builds the launch intent. Either string may be null; getStringExtra then returns null and
     * the toolbar title shows no text.
     */
    public static Intent newIntent(Context context,String foodTitle,String classification){
        Intent intent=new Intent(context,FoodListActivity.class);
        intent.putExtra(EXTRA_FOOD_TITLE,foodTitle);
        intent.putExtra(EXTRA_CLASSIFICATION,classification);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Records an analytics event first, then opens SearchActivity with 200 and the two search
     * string resources.
     */
    @OnClick(R.id.btn_food_search)
    public void foodSerach(){
        MobclickAgent.onEvent(this,"foodcategorypageclickSearchButton");
        startActivity(SearchActivity.createIntent(this,200,getString(R.string.search_purine),getString(R.string.search_purine_hint)));
    }

    /**
     * 0 while the popup is hidden, 1 while it is shown. showFood sets it to 1 and only
     * PopupDismissListener sets it back to 0, so every path that closes the popup must go through
     * dismiss().
     */
    private int popupState = 0;


    /**
     * Toggles the popup for taps on either the title or the arrow; the clicked view itself is not
     * used.
     */
    @OnClick({R.id.toolbar_food_title, R.id.iv_upordown})
    public void showFood(View v){
        switch (popupState) {
            // Hidden state: turn the arrow up, mark the popup shown, then place it.
            case 0:
                ivUpOrDown.setImageResource(R.drawable.ic_up);
                popupState = 1;
                // From API 24 the popup is placed at an absolute y rather than as a drop-down; for
                // example, a toolbar whose top is at y=72 with a height of 168 gives anchorLoc
                // 240.
                if (Build.VERSION.SDK_INT >= 24) {
                    // Place the popup directly below the toolbar
                    int[] location = new int[2];
                    mToolBar.getLocationOnScreen(location);
                    int anchorLoc = location[1]+mToolBar.getHeight();
                    // From API 25 the height is fixed to the rest of the screen below the toolbar
                    // instead of WRAP_CONTENT; for example, 1920 - 240 = 1680 pixels.
                    if (Build.VERSION.SDK_INT >= 25) {
                        int screenHeight = DensityUtils.getScreenHeight(getApplicationContext());
                        popupWindow.setHeight(screenHeight - anchorLoc);
                    }
                    popupWindow.showAtLocation(mToolBar, Gravity.NO_GRAVITY, 0, anchorLoc);
                } else {
                    // Before API 24 the framework anchors the popup directly under the toolbar.
                    popupWindow.showAsDropDown(mToolBar);
                }
                break;
            // Shown state: only dismiss here; the dismiss listener resets the icon and the state.
            case 1:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Registered in initPopupWindow and runs on every dismiss, whether the background area, a
     * button, a category pick or showFood caused it, so the arrow and popupState cannot drift from
     * the popup.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            ivUpOrDown.setImageResource(R.drawable.ic_down);
            popupState = 0;
        }
    }

    /**
     * Views are already bound when this runs, since tooBarTitle and mToolBar are used directly.
     * The extras must be read before setupViewPager, which hands classification to the adapter.
     * initPopupWindow must run before any tap can reach showFood.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity's dependencies through a module built from the activity itself.
        DaggerFoodListComponent.builder()
                .initialize(appComponent)
                .foodListModule(new FoodListModule(this))
                .build()
                .inject(this);
        foodTitle = getIntent().getStringExtra(EXTRA_FOOD_TITLE);
        classification=getIntent().getStringExtra(EXTRA_CLASSIFICATION);
        tooBarTitle.setText(foodTitle);

        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow only finishes the activity.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupViewPager();
        initPopupWindow();
    }

    @Override
    public void showFruitList(HomePageLoadMore loadMore) {

    }

    /**
     * These view callbacks have empty bodies, so loading and error calls from the presenter change
     * nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(@NonNull String title) {
        i.a(title);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Inflated without a parent and not attached, so the caller must attach the returned view.
     */
    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_food_list,null,false);
    }

    @Override
    protected void initData() {


    }

    /**
     * Static, so it cannot reach the activity's fields; classification comes in through the
     * constructor and is handed to every page. Position i uses TAB_TITLES[i] for the tab label and
     * TAB_KEYS[i] for the fragment, so the two arrays must keep the same length and order;
     * getCount reads only TAB_TITLES.
     */
    public static class FoodPagerAdapter extends FragmentPagerAdapter {

        private final String[] TAB_TITLES = new String[]{"放心吃", "少量吃", "谨慎吃","更多食物"};
        /**
         * Runs parallel to TAB_TITLES; the last tab uses "-1" rather than "3".
         */
        private final String[] TAB_KEYS=new String[]{"0","1","2","-1"};
        private String classification;

        public FoodPagerAdapter(FragmentManager fm,String classification) {
            super(fm);
            this.classification=classification;
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold that
         * page's fragment; for example, position 3 yields newInstance("-1", classification).
         */
        @Override
        public Fragment getItem(int position) {
            return FoodListFragment.newInstance(TAB_KEYS[position],classification);
        }


        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept; nothing is destroyed here.
        }
    }

    /**
     * Must run after classification is read from the intent; the adapter captures it once, so a
     * later change to the field does not reach the pages.
     */
    private void setupViewPager() {

        // A limit of 4 covers the 3 neighbours any page can have among 4 tabs, so every page stays
        // attached once created.
        mViewPager.setOffscreenPageLimit(4);
        foodPagerAdapter = new FoodPagerAdapter(getSupportFragmentManager(),classification);
        mViewPager.setAdapter(foodPagerAdapter);
        // Builds the tabs from the adapter's getPageTitle, so it must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // Only logs an analytics event for each tab position; page switching itself is wired by
        // setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        MobclickAgent.onEvent(FoodListActivity.this, "foodcategorypageclickFXCtab");
                        break;
                    case 1:
                        MobclickAgent.onEvent(FoodListActivity.this, "foodcategorypageclickSLCtab");
                        break;
                    case 2:
                        MobclickAgent.onEvent(FoodListActivity.this, "foodcategorypageclickJSCtab");
                        break;
                    case 3:
                        MobclickAgent.onEvent(FoodListActivity.this, "foodcategorypageclickGDSWtab");
                        break;
                    // Not reached while the adapter has four tabs.
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the category popup once. The popup, its buttons and both listeners share
     * selectedIndex and tooBarTitle with the activity.
     */
    public void initPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View v = inflater.inflate(R.layout.popupwindow_food_item, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        // The popup is neither focusable nor outside-touchable, so touches outside its window do
        // not close it. It closes through ll_dismiss, Cancel, Done, a category pick or a second
        // tap in showFood.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Ties every dismiss back to the arrow icon and popupState.
        popupWindow.setOnDismissListener(new PopupDismissListener());

        // The ten buttons are final so that the check listener below can recolour them.
        MyRadioGroup radioGroup = (MyRadioGroup) v.findViewById(R.id.radio_group_foodlist);
        final RadioButton rbAll = (RadioButton) v.findViewById(R.id.rb_all);
        final RadioButton rbZhushi = (RadioButton) v.findViewById(R.id.rb_zhushi);
        final RadioButton rbEggmeat = (RadioButton) v.findViewById(R.id.rb_eggmeat);
        final RadioButton rbShuichanping = (RadioButton) v.findViewById(R.id.rb_shuichanping);
        final RadioButton rbShucai = (RadioButton) v.findViewById(R.id.rb_shucai);
        final RadioButton rbShuiguo = (RadioButton) v.findViewById(R.id.rb_shuiguo);
        final RadioButton rbRuzhping = (RadioButton) v.findViewById(R.id.rb_ruzhping);
        final RadioButton rbDoulei = (RadioButton) v.findViewById(R.id.rb_doulei);
        final RadioButton rbGanguo = (RadioButton) v.findViewById(R.id.rb_ganguo);
        final RadioButton rbOther = (RadioButton) v.findViewById(R.id.rb_other);
        LinearLayout llMain = (LinearLayout) v.findViewById(R.id.ll_dismiss);
        Button btnCancel = (Button) v.findViewById(R.id.btn_pop_cancel);
        Button btnDone = (Button) v.findViewById(R.id.btn_pop_done);

        // Tapping the ll_dismiss area closes the popup without changing the category.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Cancel closes the popup without posting; any pick made in the radio group has already
        // been posted and applied.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Done repeats the last pick: it posts ClassIfication(selectedIndex) again and sets the
        // matching title. For example, selectedIndex 5 posts ClassIfication(5) with the same title
        // the rb_shuiguo case sets, so these titles must stay in step with the radio listener's.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selectedIndex) {
                    case 0:
                        RxBus.getDefault().post(new ClassIfication(0));
                        tooBarTitle.setText("全部");
                        break;
                    case 1:
                        RxBus.getDefault().post(new ClassIfication(1));
                        tooBarTitle.setText("主食");
                        break;
                    case 2:
                        RxBus.getDefault().post(new ClassIfication(2));
                        tooBarTitle.setText("肉／蛋类");
                        break;
                    case 3:
                        RxBus.getDefault().post(new ClassIfication(3));
                        tooBarTitle.setText("水产品");
                        break;
                    case 4:
                        RxBus.getDefault().post(new ClassIfication(4));
                        tooBarTitle.setText("蔬菜");
                        break;
                    case 5:
                        RxBus.getDefault().post(new ClassIfication(5));
                        tooBarTitle.setText("水果");
                        break;
                    case 6:
                        RxBus.getDefault().post(new ClassIfication(6));
                        tooBarTitle.setText("乳制品");
                        break;
                    case 7:
                        tooBarTitle.setText("豆类");
                        RxBus.getDefault().post(new ClassIfication(7));
                        break;
                    case 8:
                        tooBarTitle.setText("干果");
                        RxBus.getDefault().post(new ClassIfication(8));
                        break;
                    case 9:
                        tooBarTitle.setText("其他");
                        RxBus.getDefault().post(new ClassIfication(9));
                        break;
                    // selectedIndex is only ever assigned values from 0 to 9, so this branch is
                    // not reached.
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // Each case posts ClassIfication with index n, sets the toolbar title, gives the checked
        // button the highlight colour and the other nine the default colour, and stores n in
        // selectedIndex. The index posted, the title and selectedIndex therefore agree, from
        // rb_all as 0 through rb_other as 9.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MyRadioGroup group, @IdRes int checkedId) {
                // Logged before the switch, so every check change records the event, including an
                // ID the switch does not handle.
                MobclickAgent.onEvent(FoodListActivity.this, "foodcategorypageclickSwitchCategory");
                switch (checkedId) {
                    case R.id.rb_all:
                        selectedIndex = 0;
                        RxBus.getDefault().post(new ClassIfication(0));
                        tooBarTitle.setText("全部");
                        // The checked button gets rgb(0x00,0xcc,0x99) and the rest get
                        // rgb(0x1d,0x41,0x38); adding a button means adding it to every case's
                        // reset list.
                        rbAll.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));

                        break;
                    case R.id.rb_zhushi:
                        RxBus.getDefault().post(new ClassIfication(1));
                        tooBarTitle.setText("主食");
                        rbZhushi.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 1;
                        break;
                    case R.id.rb_eggmeat:
                        RxBus.getDefault().post(new ClassIfication(2));
                        tooBarTitle.setText("肉／蛋类");
                        rbEggmeat.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 2;
                        break;
                    case R.id.rb_shuichanping:
                        RxBus.getDefault().post(new ClassIfication(3));
                        tooBarTitle.setText("水产品");
                        rbShuichanping.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 3;
                        break;
                    case R.id.rb_shucai:
                        RxBus.getDefault().post(new ClassIfication(4));
                        tooBarTitle.setText("蔬菜");
                        rbShucai.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 4;
                        break;
                    case R.id.rb_shuiguo:
                        RxBus.getDefault().post(new ClassIfication(5));
                        tooBarTitle.setText("水果");
                        rbShuiguo.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 5;
                        break;
                    case R.id.rb_ruzhping:
                        RxBus.getDefault().post(new ClassIfication(6));
                        tooBarTitle.setText("乳制品");
                        rbRuzhping.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 6;
                        break;
                    case R.id.rb_doulei:
                        tooBarTitle.setText("豆类");
                        RxBus.getDefault().post(new ClassIfication(7));
                        rbDoulei.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 7;
                        break;
                    case R.id.rb_ganguo:
                        tooBarTitle.setText("干果");
                        RxBus.getDefault().post(new ClassIfication(8));
                        rbGanguo.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbOther.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 8;
                        break;
                    case R.id.rb_other:
                        tooBarTitle.setText("其他");
                        RxBus.getDefault().post(new ClassIfication(9));
                        rbOther.setTextColor(Color.rgb(0x00, 0xcc, 0x99));
                        rbZhushi.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbEggmeat.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuichanping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShucai.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbShuiguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbRuzhping.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbDoulei.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbGanguo.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        rbAll.setTextColor(Color.rgb(0x1d, 0x41, 0x38));
                        selectedIndex = 9;
                        break;
                    default:
                        break;
                }
                // Any check change closes the popup at once, even in the default branch; the
                // dismiss listener then resets the arrow.
                popupWindow.dismiss();
            }
        });

    }
}
