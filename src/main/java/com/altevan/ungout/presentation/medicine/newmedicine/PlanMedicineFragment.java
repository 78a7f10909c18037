/*
 * Lists medication plans in a pull-to-refresh list and schedules a device alarm for each dose time
 * while it binds a plan row. Becoming visible, pulling to refresh, and any String posted on RxBus
 * all call the presenter's loadPlans. The presenter's showPlans and showEmpty then replace the
 * contents of planList and notify the adapter. Before loading, a stored RemindState is read into
 * remindEnabled, and while it is false no alarms are scheduled. Alarm times come from
 * computeTodayAlarm or computeTomorrowAlarm, chosen by each time's status for today.
 */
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
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.PlanMulti;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.RemindState;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class PlanMedicineFragment extends MedicineFragment {

  @BindView(R.id.srl_medicine)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_medicine)
  RecyclerView mRecyclerView;

  private PlanMedicineAdapter adapter;
  /**
   * The adapter holds this exact list, so updates must mutate it in place and then notify, not
   * assign a new list.
   */
  private List<PlanMulti> planList = new ArrayList<>();
  /**
   * Stays true when no RemindState is stored. convert reads it each time it binds a row.
   */
  private boolean remindEnabled = true;

  public PlanMedicineFragment() {
    // Required empty public constructor
  }

  public static PlanMedicineFragment newInstance() {
    return new PlanMedicineFragment();
  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_plan_medicine, container, false);
    return view;
  }

  @Override
  protected void initData() {
    // setupViews creates the adapter that showPlans and showEmpty notify.
    super.initData();
    setupViews();
    subscribeRxBus();
  }

  @Override
  protected void onVisible() {
    SharedPrefsUtil.getObjectAsync(getActivity(), "user_db",
        "remindstate", RemindState.class,
        new ValueCallback<RemindState>() {
          @Override
          public void accept(RemindState state) {
            // A null state leaves the current setting unchanged.
            if (state != null) {
              remindEnabled = state.isRemind();
            }
          }
        });
    mPresenter.loadPlans();
    super.onVisible();
  }

  @Override
  public void onRefresh() {
    mPresenter.loadPlans();
    super.onRefresh();
  }

  @Override
  public void showPlans(List<PlanMulti> plans) {
    // Clears the list in place and refills it, so the adapter sees the new plans without being
    // replaced.
    planList.clear();
    planList.addAll(plans);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLoading() {
    mSwipeRefreshLayout.setRefreshing(true);
    super.showLoading();
  }

  @Override
  public void hideLoading() {
    mSwipeRefreshLayout.setRefreshing(false);
    super.hideLoading();
  }

  @Override
  public void showError(String message) {
  }

  @Override
  public void showReminds(List<Remind> reminds) {
    // implement nothing
  }

  @Override
  public void showMessage(String message) {
    // implement nothing
  }

  @Override
  public void onComplete() {
    // implement nothing
  }

  @Override
  public void showCount(int count) {
    // implement nothing
  }

  @Override
  public void showHistory(List<RemindHistoryWrapped> history) {
    // implement nothing
  }

  @Override
  public void showEmpty(Object object) {
    planList.clear();
    // View type 2 is the placeholder row. It replaces all plans, so the list shows only the empty
    // layout.
    planList.add(new PlanMulti(2, new PlanMulti.Null()));
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showResult(String title, String method) {
    // implement nothing
  }

  private void setupViews() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));

    adapter = new PlanMedicineAdapter(planList);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Item type 1 uses the pill layout and type 2 the empty placeholder. convert fills only type 1,
   * because the placeholder needs no data.
   */
  class PlanMedicineAdapter extends BaseMultiItemQuickAdapter<PlanMulti, BaseViewHolder> {

    public PlanMedicineAdapter(List<PlanMulti> data) {
      super(data);
      addItemType(1, R.layout.item_medicine_plan_pill);
      addItemType(2, R.layout.item_medicine_plan_null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanMulti item) {
      switch (helper.getItemViewType()) {
        case 1:
          final MedicinePlan plan = item.getPlan();
          String pillNum = plan.getPill_num();
          // Trims only when a dot appears after the first character: "1.50" becomes "1.5", and
          // "2.00" becomes "2." and then "2". A whole number such as "10" is left alone.
          if (pillNum.indexOf(".") > 0) {
            //正则表达
            pillNum = pillNum.replaceAll("0+?$", "");//去掉多余的0
            pillNum = pillNum.replaceAll("[.]$", "");//如最后一位是.则去掉
          }
          String content = "你该服用" + pillNum + plan.getPill_unit() + plan.getPill_name() + "了";
          List<String> times = item.getPlan().getTime_init();
          List<String> status = item.getPlan().getToday_status();
          // time_init and today_status are parallel lists, so status i belongs to time i, and the
          // status list needs at least as many entries as the time list.
          for (int i = 0; i < times.size(); i++) {
            String hm[] = times.get(i).split(":");
            String state = status.get(i);
            // The alarm id joins the pill id with the hour and minute digits. For example, pill
            // "12" at "08:30" gives 120830. parseInt throws NumberFormatException if the joined
            // digits exceed the int range, and this time's alarm is then skipped.
            // Keeps only the text before the first space of start_time.
            String startDay = plan.getStart_time().split(" ")[0];
            try {
              int id = Integer.parseInt(plan.getPill_id() + hm[0] + hm[1]);
              // With an empty type_extra, the fixed value "1000" is passed in that argument
              // position. Otherwise type_extra itself is passed.
              if (plan.getType_extra().isEmpty()) { // 无extra字段
                if (remindEnabled) {
                  // Status "-2" uses computeTodayAlarm, which still moves to tomorrow if the time
                  // has passed. Every other status schedules for tomorrow.
                  if (state.equals("-2")) {
                    Calendar todayCalendar = computeTodayAlarm(times.get(i));
                    // A non-numeric repeat_type throws NumberFormatException, which the handler
                    // below catches, skipping only this time's alarm.
                    AlarmHelper.scheduleAlarm(getActivity(), Integer.parseInt(plan.getRepeat_type()), todayCalendar, id,
                        "1000", content, startDay, times.get(i), plan.getUntil());
                  } else { // 设置明天的闹钟
                    Calendar tomorrowCalendar = computeTomorrowAlarm(times.get(i));
                    AlarmHelper.scheduleAlarm(getActivity(), Integer.parseInt(plan.getRepeat_type()), tomorrowCalendar, id,
                        "1000", content, startDay, times.get(i), plan.getUntil());
                  }
                }
              } else {
                if (remindEnabled) {
                  if (state.equals("-2")) {
                    Calendar todayCalendar = computeTodayAlarm(times.get(i));
                    AlarmHelper.scheduleAlarm(getActivity(), Integer.parseInt(plan.getRepeat_type()), todayCalendar, id,
                        plan.getType_extra(), content, startDay, times.get(i), plan.getUntil());
                  } else {
                    Calendar tomorrowCalendar = computeTomorrowAlarm(times.get(i));
                    AlarmHelper.scheduleAlarm(getActivity(), Integer.parseInt(plan.getRepeat_type()), tomorrowCalendar, id,
                        plan.getType_extra(), content, startDay, times.get(i), plan.getUntil());
                  }
                }
              }
            } catch (ParseException e) {
              e.printStackTrace();
            } catch (NumberFormatException e) {
              // An alarm id outside the int range skips only this time's alarm, and the row is
              // still filled in.
              e.printStackTrace();
            }

            ImageView ivImg = helper.getView(R.id.iv_img);
            // Without an image, the first character of the pill name is shown in place of the
            // picture. substring(0, 1) needs a non-empty name.
            if (item.getPlan().getPill_img() == null || item.getPlan().getPill_img().isEmpty()) {
              // 无配图, 显示首字母
              helper.getView(R.id.tv_img).setVisibility(View.VISIBLE);
              helper.setText(R.id.tv_img, item.getPlan().getPill_name().substring(0, 1));
              ivImg.setVisibility(View.GONE);

            } else {
              helper.getView(R.id.tv_img).setVisibility(View.GONE);
              ivImg.setVisibility(View.VISIBLE);
              Glide.with(getActivity())
                  .load(item.getPlan().getPill_img())
                  .crossFade()
                  .centerCrop()
                  .into(ivImg);
            }
            helper.setText(R.id.tv_pill_name, plan.getPill_name())
                .setText(R.id.tv_eat_num, pillNum + plan.getPill_unit() + "/次")
                .setText(R.id.tv_eat_num_everday, "一日" + plan.getTimes() + "次")
                .setText(R.id.tv_eat_method, plan.getRepeat_type_string())
                .setText(R.id.tv_residue_day, "剩余" + plan.getHow_many_days() + "日");
            // Tapping the row serializes the whole plan to JSON with Gson and passes it to the
            // add-reminder screen.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Gson g = new Gson();
                String planStr = g.toJson(item.getPlan());
                startActivity(MedicineRemindAddActivity.createIntentWithData(PlanMedicineFragment.this.getContext(), planStr));
              }
            });
          }
          break;
        default:
          break;
      }
    }
  }

  private void subscribeRxBus() {
    // Every String posted on the bus triggers a reload whatever its content, and bindToLifecycle
    // ties the subscription to this fragment's lifecycle.
    RxBus.getDefault()
        .toObservable(String.class)
        .compose(this.<String>bindToLifecycle())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String signal) {
            onRefreshSignal(signal);
          }

          public void onRefreshSignal(String signal) {
            PlanMedicineFragment.this.onRefresh();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            logError(throwable);
          }

          public void logError(Throwable e) {
            e.printStackTrace();
          }
        });
  }

  // 获取今天或明天的闹钟时间
  private Calendar computeTodayAlarm(String time) throws ParseException {
    // Compares only hours and minutes. Formatting now as HH:mm and parsing it back puts both
    // values on the same base day and drops the seconds.
    Calendar alarmCalendar = Calendar.getInstance();
    SimpleDateFormat simpleDateFormat = null;
    SimpleDateFormat dateFormat = null;
    SimpleDateFormat dateHM = null;
    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    dateHM = new SimpleDateFormat("HH:mm");
    Date curTime = dateHM.parse(dateHM.format(alarmCalendar.getTime())); // 获取当前时间小时和分钟
    Date saveTime = dateHM.parse(time);
    // Strictly earlier means today: at 07:45 a time of "08:30" gives today at 08:30, but at
    // exactly 08:30 it gives tomorrow.
    if (curTime.getTime() < saveTime.getTime()) { // 时间未到, 设为今天
      String dateStr = simpleDateFormat.format(alarmCalendar.getTime()); // 获取当前的年月日
      // Joins today's date with the time and parses the result, so seconds and milliseconds become
      // zero.
      alarmCalendar.setTime(dateFormat.parse(dateStr + " " + time));
    } else { // 时间已过, 设为明天
      // Adding the day before formatting makes the date roll over correctly at month and year
      // ends.
      alarmCalendar.add(Calendar.DATE, 1); // 获取明天的时间
      String dateStr = simpleDateFormat.format(alarmCalendar.getTime());
      alarmCalendar.setTime(dateFormat.parse(dateStr + " " + time));
    }
    return alarmCalendar;
  }

  /**
   * Always gives the next calendar day at the given time, whatever the current hour: "08:30"
   * becomes tomorrow at 08:30:00, in the default time zone.
   */
  private Calendar computeTomorrowAlarm(String time) throws ParseException {
    Calendar alarmCalendar = Calendar.getInstance();
    SimpleDateFormat simpleDateFormat = null;
    SimpleDateFormat dateFormat = null;
    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    alarmCalendar.add(Calendar.DATE, 1); // 获取明天的时间
    String dateStr = simpleDateFormat.format(alarmCalendar.getTime());
    alarmCalendar.setTime(dateFormat.parse(dateStr + " " + time));
    return alarmCalendar;
  }
}
