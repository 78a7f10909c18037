/*
 * Binds a NoteCalendar item to a list row that holds a month calendar. Each bind clears the
 * calendar's decorations and redraws them from the item's day sets with a fresh selection
 * decorator. Taps on days, and swipes to months no later than today's, are reported to the
 * DateSelectListener if one is set. The maximum date, the end of the current month, is applied
 * once, on the first bind this provider performs.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.decorator.BelowLineDecorator;
import com.altevan.ungout.common.decorator.HighPainDecorator;
import com.altevan.ungout.common.decorator.LowPainDecorator;
import com.altevan.ungout.common.decorator.MediumPainDecorator;
import com.altevan.ungout.common.decorator.PainDecorator;
import com.altevan.ungout.common.decorator.SelectedDecorator;
import com.altevan.ungout.common.decorator.TodayDecorator;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;

import javax.inject.Inject;

@ActivityScope
public class NoteCalendarViewProvider extends me.drakeet.multitype.ItemViewBinder<NoteCalendar,NoteCalendarViewProvider.ViewHolder>{
    /**
     * Set in the constructor to the last day of the current month. It is used once, as the
     * calendar's maximum date.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Shared by every holder this provider binds, not kept per holder, so only the first holder
     * bound gets the maximum date.
     */
    private boolean mFirstBind;
    /**
     * Passed to SelectedDecorator and BelowLineDecorator on each bind.
     */
    private com.jess.arms.base.f mAppManager;
    private DateSelectListener mListener;

  @Inject
  public NoteCalendarViewProvider(com.jess.arms.base.f appManager) {
      mAppManager = appManager;
      mCalendar.set(Calendar.DAY_OF_MONTH,mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
      mFirstBind = true;
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_health_note_calendar,parent,false);
    return new ViewHolder(view);
  }

  public void setOnDateSelectedListener(DateSelectListener listener){
      mListener = listener;
  }

  /**
   * isCurrentMonth is true for day taps and false for month swipes.
   */
  public interface DateSelectListener{
      void onDateSelected(CalendarDay date, boolean isCurrentMonth);
  }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoteCalendar item) {
      holder.setIsRecyclable(true);
      // Later binds skip the maximum date and only call invalidateDecorators before the decorators
      // are replaced.
      if (mFirstBind){
          holder.calendarView.state().edit()
                  .setMaximumDate(CalendarDay.from(mCalendar))
                  .commit();
          mFirstBind = false;
      } else {
          holder.calendarView.invalidateDecorators();
      }

      holder.calendarView.removeDecorators();  //清除以前绘制的日历装饰，重新绘制
      // A new decorator is made on each bind. The date listener below captures this instance, so
      // each listener moves the highlight of the decorator bound with it.
      SelectedDecorator selectedDecorator = new SelectedDecorator(mAppManager);
      holder.calendarView.addDecorators(
          new BelowLineDecorator(item.getUnSignDay(),mAppManager),
          new PainDecorator(item.getSignDay()),
          new HighPainDecorator(item.getPlainHighDay()),
          new MediumPainDecorator(item.getPlainMediumDay()),
          new LowPainDecorator(item.getPlainLowDay()),
          new TodayDecorator(),
          selectedDecorator
      );

        //选择日期点击
        holder.calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView view, @NonNull CalendarDay date, boolean selected) {
                selectedDecorator.setSelectedDate(date.getDate());
                view.invalidateDecorators();
                if (mListener != null) {
                    mListener.onDateSelected(date,true);
                }
            }
        });
        //选择月份如果是当前月份，默认选择日期为currentdate
        holder.calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Year and month are checked against today's. The listener is skipped when
                // none is set.
                CalendarDay today = CalendarDay.today();
                // Example: with today in month 5 of year Y, a swipe to month 6 of Y or to any
                // later year sends nothing. Month 5 of Y, earlier months of Y and any earlier year
                // are sent with false.
                if ((date.getYear() < today.getYear()
                        || (date.getYear() == today.getYear() && date.getMonth() <= today.getMonth()))
                        && mListener != null) {
                    mListener.onDateSelected(date,false);
                }
            }
        });
    }

    /**
     * Holder for the row's calendar view, which ButterKnife binds from the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.calendarview_item_health_note) MaterialCalendarView calendarView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
