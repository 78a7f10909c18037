/*
 * Shows a month calendar of health notes above a list of note rows for the chosen day, and sends
 * taps on rows to the screens that edit them. The calendar's date and month listeners, the Today
 * text, the first load and results from child screens all set mSelectedDate and ask mPresenter to
 * load notes for that day. The presenter answers through showNoteCalendar, which redraws the
 * calendar decorations, and through appendItems, which refills the list. mSelectedDate and
 * mSelectedDecorator are shared by all these paths, so setupActivityComponent must run before any
 * listener fires.
 */
package com.altevan.ungout.presentation.file;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.decorator.BelowLineDecorator;
import com.altevan.ungout.common.decorator.HighPainDecorator;
import com.altevan.ungout.common.decorator.LowPainDecorator;
import com.altevan.ungout.common.decorator.MediumPainDecorator;
import com.altevan.ungout.common.decorator.PainDecorator;
import com.altevan.ungout.common.decorator.SelectedDecorator;
import com.altevan.ungout.common.decorator.TodayDecorator;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.altevan.ungout.model.entity.file.NoteColumn;
import com.altevan.ungout.model.entity.file.NoteStatus;
import com.altevan.ungout.presentation.file.blooduricacid.BuaAddActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HealthNoteActivity extends FileBaseActivity {

  /**
   * One request code for every child screen started here. onActivityResult reloads the selected
   * day only when this code comes back with RESULT_OK.
   */
  private static final int REQUEST_CODE = 200;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerview_health_note) RecyclerView mRecyclerView;
  @BindView(R.id.textview_health_note_today) TextView mTextViewToday;
  @BindView(R.id.calendarview_health_note) MaterialCalendarView mCalendarView;

  /**
   * Backing list for the adapter. appendItems refills it in place, and mColumnListener reads
   * position 2 from it.
   */
  private List<Object> mItems = new ArrayList<>();
  /**
   * Selected day as "yyyy-MM-dd" text, the key passed to every presenter call. For example, day 5
   * of month 3 gives the month-day part 03-05, with zero padding.
   */
  private String mSelectedDate;
  private SelectedDecorator mSelectedDecorator;
  /**
   * Zero-based month of the visible calendar page, in the form Calendar.MONTH and
   * CalendarDay.getMonth give it. today() compares it with today's month.
   */
  private int mSelectedMonth;
  private SimpleDateFormat mDateFormat;
  private AlertDialog mLoadingDialog;

  /**
   * Sends status row edits to the presenter, tagged with the day that is selected when the change
   * happens.
   */
  private NoteStatusViewProvider.OnStatusChangedListener mStatusListener = new NoteStatusViewProvider.OnStatusChangedListener() {
    @Override
    public void onStatusChanged(ArrayList<String> status, String remark) {
      mPresenter.saveItemList(status, mSelectedDate, remark);
    }
  };

  /**
   * Handles row taps by row title. NoteColumnViewProvider calls onAddColumn for rows without an id
   * and onEditColumn for rows with one.
   */
  private NoteColumnViewProvider.ColumnActionListener mColumnListener = new NoteColumnViewProvider.ColumnActionListener() {
    @Override
    public void onAddColumn(String name, String value) {
      // Matching is on localized title strings, so each branch runs only when the row name from
      // the presenter equals one of these resources.
      if (name.equals(getString(R.string.health_note_bmi))) {
        //BMI
        NoteColumn column = (NoteColumn) mItems.get(2);
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickBMI");
        Intent intent;
        // With a stored weight, both weight and height are passed to the BMI screen. Otherwise a
        // single empty string is passed in their place.
        if (column.getWeight() != null){
          intent = BmiAddActivity.createIntent(HealthNoteActivity.this
                  ,getString(R.string.file_index_bmi)
                  ,mSelectedDate
                  ,column.getWeight()
                  ,column.getHeight());
        }else {
          intent = BmiAddActivity.createIntent(HealthNoteActivity.this
                  ,getString(R.string.file_index_bmi)
                  ,mSelectedDate
                  ,"");
        }
        startActivityForResult(intent,REQUEST_CODE);
      } else if (name.equals(getString(R.string.health_note_checklist))) {
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickOtherphysicalexaminationitems");
        Intent intent = ChecklistAddActivity.createIntent(HealthNoteActivity.this,mSelectedDate);
        startActivityForResult(intent,REQUEST_CODE);
      } else if (name.equals(getString(R.string.health_note_remark))) {
        //remark
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickRemarks");
        Intent intent = NoteRemarkActivity.newIntent(HealthNoteActivity.this,mSelectedDate,value);
        startActivityForResult(intent,REQUEST_CODE);
      } else if (name.equals(getString(R.string.health_note_status))) {
        // Shows the note_status items in a list dialog and saves the pick as its one-based
        // position, so choosing the third item saves "3" for the selected day.
        new MaterialDialog.Builder(HealthNoteActivity.this)
                .items(R.array.note_status)
                .itemsCallback(new MaterialDialog.ListCallback() {
                  @Override
                  public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                      //note status
                      mPresenter.saveSignAndReload(String.valueOf(position+1),mSelectedDate);
                  }
                })
                .negativeText(R.string.all_cancel)
                .show();
      }
    }

    @Override
    public void onEditColumn(String name, String id) {
      // A row whose title equals this fixed string opens BuaAddActivity, which takes no date.
      // Every other existing row opens ColumnAddActivity with its name, id and the selected day.
      if (name.equals("血尿酸")) {
        // BUA
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickBUA");
        Intent intent = BuaAddActivity.newIntent(getApplicationContext());
        startActivityForResult(intent,REQUEST_CODE);
      } else {
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickOtherphysicalexaminationitems");
        Intent intent = ColumnAddActivity.createIntent(HealthNoteActivity.this,name,id,mSelectedDate);
        startActivityForResult(intent,REQUEST_CODE);
      }
    }
  };

  public static Intent newIntent(Context context) {
    return new Intent(context, HealthNoteActivity.class);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
      // mToolbar must already be bound when this runs, because it becomes the action bar here.
      setSupportActionBar(mToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getString(R.string.health_note_title));
      mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      Calendar calendar = Calendar.getInstance();
      // The selected day and the tracked month both start at today's values.
      mSelectedDate = mDateFormat.format(calendar.getTime());
      mSelectedMonth = calendar.get(Calendar.MONTH);

    multiTypeAdapter.register(Label.class, labelView);
      multiTypeAdapter.register(NoteColumn.class, noteColumnView);
      multiTypeAdapter.register(NoteStatus.class, noteStatusView);

    noteStatusView.setStatusListener(mStatusListener);
    noteColumnView.setListener(mColumnListener);
      multiTypeAdapter.setItems(mItems);

    // The network check runs only here, once during setup. Later loads do not repeat it.
    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
      com.jess.arms.d.k.e("网络异常，请检查网络后重试！");
    }

    // Moves the calendar to the last day of the current month before it becomes the maximum date.
    // Later days of this month stay selectable, but later months do not; on the 10th of a 30-day
    // month, for example, the limit is the 30th.
    calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    setupCalendar(calendar);
    setupRecyclerView();
  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_health_note,null,false);
  }

  /**
   * Caps the calendar at the given date and installs the listeners that keep mSelectedDate,
   * mSelectedDecorator and the loaded notes in step with what the user picks.
   */
  private void setupCalendar(Calendar calendar) {
    mCalendarView.state().edit()
        .setMaximumDate(CalendarDay.from(calendar))
        .commit();
    // Created once and reused. showNoteCalendar adds this same instance back after clearing
    // decorators, so the highlight follows mSelectedDate across reloads.
    mSelectedDecorator = new SelectedDecorator(this);

    //选择日期点击
    mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
      @Override
      public void onDateSelected(@NonNull MaterialCalendarView view, @NonNull CalendarDay date, boolean selected) {
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickOtherdates");
        // The decorator is updated and redrawn before the load, so the highlight moves at once.
        // This load passes true, as returns from child screens do, while month swipes and the
        // first load pass false.
        mSelectedDecorator.setSelectedDate(date.getDate());
        view.invalidateDecorators();
        mSelectedDate = mDateFormat.format(date.getDate());
        mPresenter.loadHealthNote(mSelectedDate,true);
      }
    });

    //选择月份如果是当前月份，默认选择日期为currentdate
    mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
      @Override
      public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsSlideMonth");
        mSelectedMonth = date.getMonth();
        // Month and year must both match today's, or the same month of another year would count as
        // the current one. A swipe back to today's month selects today; any other month selects
        // the date the listener received.
        if (mSelectedMonth == CalendarDay.today().getMonth() && date.getYear() == CalendarDay.today().getYear()) {
          mCalendarView.setSelectedDate(CalendarDay.today().getDate());
          mSelectedDecorator.setSelectedDate(CalendarDay.today().getDate());
          mSelectedDate = mDateFormat.format(CalendarDay.today().getDate());
          mPresenter.loadHealthNote(mSelectedDate,false);
        } else {
          mCalendarView.setSelectedDate(date.getDate());
          mSelectedDecorator.setSelectedDate(date.getDate());
          mSelectedDate = mDateFormat.format(date.getDate());
          mPresenter.loadHealthNote(mSelectedDate,false);
        }
      }
    });
  }

  private void setupRecyclerView() {
    com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
      mRecyclerView.setAdapter(multiTypeAdapter);
    mRecyclerView.setNestedScrollingEnabled(false);
  }

  @Override
  protected void loadData() {
    // First load of the selected day, which is still today at this point, with false as the second
    // argument.
    mPresenter.loadHealthNote(mSelectedDate,false);
  }

  /**
   * When the tracked month and the calendar's year match today's, this selects today and reloads
   * directly. Otherwise it selects today and moves the calendar to today's month, but issues no
   * load itself; a change of visible month is what the month-change listener reacts to.
   */
  @OnClick(R.id.textview_health_note_today)
  public void today() {
    MobclickAgent.onEvent(HealthNoteActivity.this,"HeathRecordsClickBacktotoday");
    if (mSelectedMonth == CalendarDay.today().getMonth()
        && mCalendarView.getCurrentDate().getYear() == CalendarDay.today().getYear()) {
      mCalendarView.setSelectedDate(CalendarDay.today());
      mSelectedDecorator.setSelectedDate(CalendarDay.today().getDate());
      mCalendarView.invalidateDecorators();
      mSelectedDate = mDateFormat.format(CalendarDay.today().getDate());
      mPresenter.loadHealthNote(mSelectedDate,true);
    } else {
      mCalendarView.setSelectedDate(CalendarDay.today());
      mSelectedDecorator.setSelectedDate(CalendarDay.today().getDate());
      mCalendarView.setCurrentDate(CalendarDay.today());
    }
  }

  @Override
  public void showLoading() {
    // The dialog is kept so that hideLoading can dismiss it.
    mLoadingDialog = DialogUtils.showLoadingDialog(this,getString(R.string.health_note_loading));
  }

  @Override
  public void hideLoading() {
    // The checks let hideLoading run before any showLoading, or run more than once, without error.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  public void showNoteCalendar(NoteCalendar calendar) {
    mCalendarView.removeDecorators();  //清除以前绘制的日历装饰，重新绘制
    // The day sets in the presenter's NoteCalendar are drawn fresh on each call. The shared
    // mSelectedDecorator is added last, so the selection survives the clear.
    mCalendarView.addDecorators(
            new BelowLineDecorator(calendar.getUnSignDay(),getApplicationContext()),
            new PainDecorator(calendar.getSignDay()),
            new HighPainDecorator(calendar.getPlainHighDay()),
            new MediumPainDecorator(calendar.getPlainMediumDay()),
            new LowPainDecorator(calendar.getPlainLowDay()),
            new TodayDecorator(),
            mSelectedDecorator
    );
  }

  @Override
  public void appendItems(List<Object> items, boolean partialUpdate) {
    // The whole list is replaced in place rather than swapped for a new list.
    mItems.clear();
    mItems.addAll(items);
    // A partial update notifies from position 1 to the end and leaves position 0 alone. With 5
    // items, for example, positions 1 to 4 are refreshed.
    if (partialUpdate){
      multiTypeAdapter.notifyItemRangeChanged(1,items.size()-1);
    } else {
      multiTypeAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled child screens or other request codes leave the list as it is.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE){
      mPresenter.loadHealthNote(mSelectedDate,true);
    }
  }
}
