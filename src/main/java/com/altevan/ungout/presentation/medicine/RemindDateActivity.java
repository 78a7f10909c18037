/*
 * Lets the user pick exactly one weekday for a custom remind. onCreate builds one unchecked
 * RemindWeek row per name in med_week_days, and the row provider reports ticks to onDayChecked,
 * which keeps at most one day checked and tracks its position in checked. Complete with a day
 * checked returns the incoming time JSON with type set to 1 and that day's Week as JSON, with
 * RESULT_OK. Cancel finishes with no result.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.medicine.RemindWeek;
import com.altevan.ungout.model.entity.medicine.Week;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 自定义提醒：选一周中的哪一天。完成时把提醒时间（类型改为自定义）和选中的星期交回
 */
public class RemindDateActivity extends AppCompatActivity implements RemindWeekViewProvider.OnDayCheckedListener {

    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_WEEK = "week";

    private final Gson gson = new Gson();
    private final List<Object> days = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Position of the checked day, or -1 when none is.
     */
    private int checked = -1;

    public static Intent createIntent(Context context, String json) {
        Intent intent = new Intent(context, RemindDateActivity.class);
        intent.putExtra(EXTRA_TIME, json);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_date);
        String[] names = getResources().getStringArray(R.array.med_week_days);
        for (String name : names) {
            days.add(new RemindWeek(name, false));
        }
        RemindWeekViewProvider provider = new RemindWeekViewProvider();
        provider.setListener(this);
        adapter = new MultiTypeAdapter();
        adapter.register(RemindWeek.class, provider);
        adapter.setItems(days);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_remind_date);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
    }

    /** 只能选一天：勾上一天时去掉另一天 */
    @Override
    public void onDayChecked(int position, boolean isChecked) {
        // Only the previously checked row is notified; the tapped row is updated in the model
        // without a notify.
        if (isChecked && checked >= 0 && checked != position) {
            ((RemindWeek) days.get(checked)).setChecked(false);
            adapter.notifyItemChanged(checked);
        }
        ((RemindWeek) days.get(position)).setChecked(isChecked);
        // Example: with checked at 2, ticking 4 gives 4; unticking 4 then gives -1; unticking any
        // other row keeps the current value.
        checked = isChecked ? position : checked == position ? -1 : checked;
    }

    private void complete() {
        // With no day checked, the screen stays open and returns nothing.
        if (checked < 0) {
            return;
        }
        // The time extra must hold a JSON object; without it the next line throws.
        JsonObject time = gson.fromJson(getIntent().getStringExtra(EXTRA_TIME), JsonObject.class);
        time.addProperty("type", 1);
        Intent result = new Intent();
        result.putExtra(EXTRA_TIME, time.toString());
        // 名单从星期日开始，与Week的顺序相同
        result.putExtra(EXTRA_WEEK, gson.toJson(Week.values()[checked]));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
