/*
 * Chooses how often a medicine repeats: every day, on chosen weekdays, or every few days. The
 * optional repeatType and typeExtra extras seed the two child fragments and the starting mode.
 * selectType keeps the icons, checkboxes, panel and visible fragment in step with the mode, and
 * onClick handles the rows and buttons. Complete posts a MedicineRemindTime on the default RxBus
 * with the type, the checked weekdays only for type 1 and the interval only for type 2, then
 * finishes. Cancel finishes without posting.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.event.MedicineRemindTime;
import com.altevan.ungout.presentation.base.BaseActivity;

/**
 * 服药周期：每日，或每周几天 / 每隔几天；完成时以MedicineRemindTime发出（type 0 每日、1 每周、2 每隔几天）
 */
public class MedicationCycleActivity extends BaseActivity<Object> {

    private static final String EXTRA_REPEAT_TYPE = "repeat_type";
    private static final String EXTRA_TYPE_EXTRA = "type_extra";

    /**
     * These views are used from initViews onward, so they have to be bound by the time it runs.
     */
    CheckBox cbWeek;
    CheckBox cbInterval;
    ImageView ivEveryDay;
    ImageView ivInterval;
    LinearLayout llTimeChoose;
    FrameLayout frameLayout;

    /**
     * Current mode: 0 daily, 1 weekly, 2 interval. onClick reads it when complete is tapped.
     */
    private int type = 0;
    private NewRemindWeekFragment weekFragment;
    private NewRemindIntervalFragment intervalFragment;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MedicationCycleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Both values are strings. A repeatType of "1" or "2" selects that mode and typeExtra is that
     * mode's saved value. Any other repeatType, or none, starts on daily.
     */
    public static Intent newIntent(Context context, String repeatType, String typeExtra) {
        return newIntent(context)
                .putExtra(EXTRA_REPEAT_TYPE, repeatType)
                .putExtra(EXTRA_TYPE_EXTRA, typeExtra);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_medication_cycle, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        String repeatType = getIntent().getStringExtra(EXTRA_REPEAT_TYPE);
        String typeExtra = getIntent().getStringExtra(EXTRA_TYPE_EXTRA);
        // 两页都从参数读起始值："week"是全选，间隔默认3天
        weekFragment = NewRemindWeekFragment.newInstance("1".equals(repeatType) ? typeExtra : "week");
        // Only the fragment matching repeatType gets typeExtra. For example, repeatType "2" with
        // typeExtra "5" starts the interval page at "5", while the week page still starts from
        // "week".
        intervalFragment = NewRemindIntervalFragment.newInstance("2".equals(repeatType) ? typeExtra : "3");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_medicine_cycle, weekFragment)
                .add(R.id.fl_medicine_cycle, intervalFragment)
                .commit();
        // Reacting only to true lets selectType untick the other box without causing another mode
        // change.
        cbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectType(1);
                }
            }
        });
        cbInterval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectType(2);
                }
            }
        });
        // The listeners are already set, so the setChecked calls inside selectType fire them. For
        // mode 1 this runs selectType(1) a second time, which sets the same state.
        selectType("1".equals(repeatType) ? 1 : "2".equals(repeatType) ? 2 : 0);
    }

    /**
     * Mode 0 hides the chooser row and the fragment container. Modes 1 and 2 show them, with the
     * interval fragment for mode 2 and the week fragment otherwise. In mode 0 the week fragment is
     * the shown one, but it sits inside a hidden container.
     */
    private void selectType(int type) {
        this.type = type;
        ivEveryDay.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivInterval.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        llTimeChoose.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        frameLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Keeps the two checkboxes exclusive: at most one is ticked, and none is ticked in daily
        // mode.
        cbWeek.setChecked(type == 1);
        cbInterval.setChecked(type == 2);
        getSupportFragmentManager().beginTransaction()
                .show(type == 2 ? intervalFragment : weekFragment)
                .hide(type == 2 ? weekFragment : intervalFragment)
                .commit();
    }

    /**
     * Public with a single View argument, the shape a layout's android:onClick attribute calls.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_everyday:
                selectType(0);
                break;
            case R.id.rl_interval:
                // From daily mode, tapping the interval row switches to weekly. In weekly or
                // interval mode it leaves the mode alone so that the checkboxes decide.
                if (type == 0) {
                    selectType(1);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Values for the mode not in use are sent as null, so daily sends both week and
                // day as null.
                String week = type == 1 ? weekFragment.getCheckedWeeks() : null;
                String day = type == 2 ? intervalFragment.getSelectedDay() : null;
                RxBus.getDefault().post(new MedicineRemindTime(type, week, day));
                finish();
                break;
            default:
                break;
        }
    }
}
