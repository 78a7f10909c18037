package com.altevan.ungout.presentation.medicine.newmedicine;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.TodayRemind;
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 今日已提醒药品
 */

public class TodayMedicineFragment extends MedicineFragment {
    //当前时间
    private String todayDate;
    @BindView(R.id.srl_medicine)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_medicine)
    RecyclerView mRecyclerView;

    private List<TodayRemindMulti> remindItems = new ArrayList<>();
    private TodayRemindAdapter adapter;


    public static TodayMedicineFragment newInstance() {
        return new TodayMedicineFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_today_medicine, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        //获取当前日期
        Calendar ca = Calendar.getInstance();
        // The day string, for example "2024-03-05", is fixed once in initData; it does not roll
        // over if the fragment outlives midnight.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = df.format(ca.getTime());

        initRecyclerView();

        //订阅更新事件
        subscribeRefreshEvent();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Reloads each time the fragment becomes visible, not only on the first load.
        mPresenter.loadTodayRemind(todayDate);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadTodayRemind(todayDate);
        super.onRefresh();
    }

    /**
     * Every result replaces the list with a single type 4 item, which shows the null layout.
     */
    @Override
    public void showResult(Object info) {
            remindItems.clear();
            // Type 4 maps to item_medicine_today_remind_null in the adapter.
            remindItems.add(new TodayRemindMulti(4,new TodayRemindMulti.Null()));
            adapter.notifyDataSetChanged();
    }

    @Override
    public void startLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
        super.startLoading();
    }

    @Override
    public void stopLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        super.stopLoading();
    }

    @Override
    public void showProgress(int score, int groupSize) {
        // Posting "refresh" also reaches this fragment's own subscriber, so it reloads today's
        // list.
        RxBus.getDefault().post("refresh");
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showReminds(List<Remind> mReminds) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showRemindHistory(List<RemindHistoryWrapped> mRemindHistorys) {

    }

    @Override
    public void showTitledMessage(String title, String message) {

    }

    @Override
    public void showTodayReminds(List<TodayRemindMulti> mTodayReminds) {
        remindItems.clear();
        remindItems.addAll(mTodayReminds);
        adapter.notifyDataSetChanged();

        // The list is filled before the base call.
        super.showTodayReminds(mTodayReminds);
    }

    //对RecyclerView进行初始化配置
    private void initRecyclerView() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both colors are the same, so the spinner does not change color.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));

        // The adapter keeps remindItems itself, so clearing and refilling that list plus notify
        // updates the screen.
        adapter = new TodayRemindAdapter(remindItems);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

    }

    class TodayRemindAdapter extends BaseMultiItemQuickAdapter<TodayRemindMulti,
            BaseViewHolder> {

        public TodayRemindAdapter(List<TodayRemindMulti> data) {
            super(data);
            // These type numbers must match the types set on each TodayRemindMulti.
            addItemType(1, R.layout.item_medicine_today_remind_time);
            addItemType(2, R.layout.item_medicine_today_remind_pill);
            addItemType(3, R.layout.item_medicine_today_remind_take);
            addItemType(4, R.layout.item_medicine_today_remind_null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TodayRemindMulti item) {
            switch (helper.getItemViewType()) {
                case 1://用药-时间
                    ImageView time = (ImageView) helper.getView(R.id.iv_time_state);
                    String eatTime = item.getTime().getTime();
                    // The hour comes from the text before ':'; "14:30" gives 14, which counts as
                    // afternoon. The time must hold an integer hour, or parsing throws.
                    int i = Integer.parseInt(eatTime.split(":")[0]);
                    if (i >= 12) {//下午
                        time.setImageResource(R.mipmap.icon_afternoon);
                    } else {//上午
                        time.setImageResource(R.mipmap.icon_morning);
                    }
                    helper.setText(R.id.tv_eat_time, eatTime);
                    break;
                case 2://用药-药品
                    final TodayRemind.DatelistBean.UserPillsBean pill = item.getPillsBean();
                    ImageView img = (ImageView) helper.getView(R.id.iv_img);
                    // A missing or empty image URL makes the row show the first character of the
                    // name in place of the picture; an empty name would throw.
                    if (pill.getImg() != null && !pill.getImg().isEmpty()) {
                        helper.getView(R.id.tv_img).setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        Glide.with(TodayMedicineFragment.this.getActivity())
                                .load(pill.getImg())
                                .crossFade()
                                .centerCrop()
                                .into(img);
                    } else {
                        helper.getView(R.id.tv_img).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_img, pill.getName().substring(0, 1));
                        img.setVisibility(View.GONE);
                    }
                    String str = pill.getNum();
                    // Trailing zeros are trimmed only when there is a '.' after the first
                    // character: "1.50" becomes "1.5", "2.00" becomes "2", and "100" stays
                    // unchanged.
                    if (str.indexOf(".") > 0) {
                        //去掉多余的0
                        str = str.replaceAll("0+?$", "");
                        //如最后一位是.则去掉
                        str = str.replaceAll("[.]$", "");
                    }
                    helper.setText(R.id.tv_medicine_name, pill.getName())//药品名
                            .setText(R.id.tv_num, str)//服用数量
                            .setText(R.id.tv_unit, pill.getUnit());//单位
                    break;
                case 3://用药-按钮
                    // Read once per bind, and shared by both buttons.
                    final List<String> list = item.getListAlramId();
                    helper.getView(R.id.btn_eat_medicine).setOnClickListener(new View.OnClickListener() {//服用
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(TodayMedicineFragment.this.getContext(),"NewMedicationReminderClickTakeMedicine");
                            // "0" marks the dose as taken, and "1" below marks it as given up; the
                            // adapter position is passed along at click time.
                            mPresenter.submitRemindSettings(
                                    item.getAlarmId(),
                                    "0",
                                    todayDate,
                                    helper.getAdapterPosition(),
                                    item.getDelNum());
                            //取消所有闹钟
                            for (String alarmId : list) {
                                // Each alarm is cancelled with the stored id plus one, so an id
                                // that is not numeric throws NumberFormatException.
                                int id = Integer.parseInt(alarmId);
                                AlarmHelper.cancelAlarm(getActivity(),
                                        "com.altevan.alarm.clock",
                                        id + 1);
                            }


                        }
                    });
                    helper.getView(R.id.btn_no_eat_medicine).setOnClickListener(new View.OnClickListener() {//放弃
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(TodayMedicineFragment.this.getContext(),"NewMedicationReminderClickGiveup");

                            mPresenter.submitRemindSettings(
                                    item.getAlarmId(),
                                    "1",
                                    todayDate,
                                    helper.getAdapterPosition(),
                                    item.getDelNum());

                            //取消所有闹钟
                            for (String alarmId : list) {
                                int id = Integer.parseInt(alarmId);
                                AlarmHelper.cancelAlarm(getActivity(),
                                        "com.altevan.alarm.clock",
                                        id + 1);
                            }
                        }
                    });
                    break;
                default:

                    break;
            }
        }
    }

    //订阅刷新药品事件
    private void subscribeRefreshEvent() {
        // Any String on the bus triggers a reload, whatever its content; the subscription lasts
        // for the fragment's lifecycle.
        RxBus.getDefault().toObservable(String.class)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String refresh) {
                                   onRefreshEvent(refresh);
                               }

                               public void onRefreshEvent(String refresh) {
                                   TodayMedicineFragment.this.onRefresh();
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            // Errors are only printed, and the subscription still ends after the
                            // first error.
                            public void onError(Throwable t) {
                                t.printStackTrace();
                            }
                        });
    }
}
