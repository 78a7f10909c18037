/*
 * Hosts today's reminders and the medicine plan as two fragments stacked in one container, showing
 * one and hiding the other. The page field remembers the current tab so that onStart can reapply
 * it each time the screen starts, including the first start after initViews has added both
 * fragments. The add button opens the reminder-add screen.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;

/**
 * 用药提醒主页：今日提醒和用药方案两页，右上角添加提醒
 */
public class MainMedicineActivity extends MedicineActivity {

    private TodayMedicineFragment todayFragment;
    private PlanMedicineFragment planFragment;
    private TextView tvToday;
    private TextView tvPlan;
    /**
     * Index of the visible tab: 0 for today, 1 for plan. It starts at 0, so the first start shows
     * today's page.
     */
    private int page;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainMedicineActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main_medicine, null, false);
    }

    @Override
    protected void initViews() {
        tvToday = (TextView) findViewById(R.id.tv_medicine_today);
        tvPlan = (TextView) findViewById(R.id.tv_medicine_plan);
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(0);
            }
        });
        tvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(1);
            }
        });
        findViewById(R.id.tv_medicine_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MedicineRemindAddActivity.createIntent(MainMedicineActivity.this));
            }
        });
        todayFragment = TodayMedicineFragment.newInstance();
        planFragment = PlanMedicineFragment.newInstance();
        // Both fragments are added once and never removed. Switching only shows and hides them, so
        // each keeps its state between switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_medicine, todayFragment)
                .add(R.id.fl_medicine, planFragment)
                .commit();
    }

    /**
     * 两页的界面在onStart里才建好，页面的onVisible（加载）要等到那时；回到这里时也重新加载当前页
     */
    @Override
    protected void onStart() {
        super.onStart();
        showPage(page);
    }

    private void showPage(int page) {
        this.page = page;
        // Any page value other than 0 is treated as the plan page.
        Fragment shown = page == 0 ? todayFragment : planFragment;
        Fragment hidden = page == 0 ? planFragment : todayFragment;
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // 隐藏的一页不显示，onVisible靠setUserVisibleHint
        shown.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        // Exactly one tab is marked selected, so the tab styling follows the page.
        tvToday.setSelected(page == 0);
        tvPlan.setSelected(page == 1);
    }
}
