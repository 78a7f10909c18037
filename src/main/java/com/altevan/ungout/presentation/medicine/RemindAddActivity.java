/*
 * Edits one remind passed in as JSON: initViews parses it, turns its time and repeat type into a
 * RemindTime row and lists a time label, that row, a pills label, the remind's pills and an end
 * row. Choosing everyday swaps in an everyday-type copy of the time and clears week, while a
 * REQUEST_DATE result swaps in a custom-type time and stores the chosen Week. save derives repeat
 * type, time text and extra from remindTime and week for the presenter, and onFinish returns
 * RESULT_OK.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindTime;
import com.altevan.ungout.model.entity.medicine.UserPill;
import com.altevan.ungout.model.entity.medicine.Week;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改旧版提醒：提醒时间（每天，或自定义的星期几）和这次提醒的药品；保存后结果回到提醒列表
 */
public class RemindAddActivity extends RemindBaseActivity implements RemindTimeViewProvider.EverydayClickListener {

    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_USER_NAME = "user_name";
    private static final String EXTRA_REMIND = "remind";
    private static final int REQUEST_DATE = 1;

    private Remind remind;
    /**
     * The time object currently shown in items; replaceTime finds its row by this reference, so it
     * must change only through replaceTime.
     */
    private RemindTime remindTime;
    /**
     * Starts as the remind's own week; set to null when everyday is chosen.
     */
    private Week week;
    private final List<Object> items = new ArrayList<>();

    public static Intent createIntentWithRemind(Context context, String userId, String userName, String json) {
        Intent intent = new Intent(context, RemindAddActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_REMIND, json);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_remind_add, null, false);
    }

    @Override
    protected void initViews() {
        // The remind extra is required: without it remind is null and the next line throws.
        remind = gson.fromJson(getIntent().getStringExtra(EXTRA_REMIND), Remind.class);
        week = remind.getWeek();
        // 提醒的时间是"HH:mm"
        String[] hm = remind.getTimeInitStr().split(":");
        // Repeat type 0 gives time type 0 and any other value gives type 1; for example repeat
        // type 2 gives 1.
        remindTime = withType(new RemindTime(), remind.getRepeatType() == 0 ? 0 : 1);
        // Expects "H:mm" with digits around the colon, spaces allowed: " 8: 05" gives 8 and 5;
        // text with no colon or with non-digits throws.
        remindTime.setTime(Integer.parseInt(hm[0].trim()), Integer.parseInt(hm[1].trim()));

        remindTimeViewProvider.setEverydayListener(this);
        adapter.register(Label.class, remindLabelViewProvider);
        adapter.register(RemindTime.class, remindTimeViewProvider);
        adapter.register(UserPill.class, remindMedicineViewProvider);
        adapter.register(End.class, remindFooterViewProvider);
        fillItems();
        adapter.setItems(items);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_remind_add);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void fillItems() {
        items.clear();
        items.add(new Label(getString(R.string.med_remind_time)));
        items.add(remindTime);
        items.add(new Label(getString(R.string.med_remind_pills)));
        // Null pills give no pill rows; with two pills the list has six rows and the time row sits
        // at index 1.
        if (remind.getUserPills() != null) {
            items.addAll(remind.getUserPills());
        }
        items.add(new End());
    }

    /** RemindTime只从JSON得到类型：带上类型重新读出 */
    private RemindTime withType(RemindTime time, int type) {
        // Returns a new object built from the JSON round trip; the argument is left unchanged, so
        // callers must swap the result in.
        JsonObject json = gson.toJsonTree(time).getAsJsonObject();
        json.addProperty("type", type);
        return gson.fromJson(json, RemindTime.class);
    }

    @Override
    public void onEverydayClick() {
        RemindTime everyday = withType(remindTime, 0);
        replaceTime(everyday);
        // Once cleared, only a new REQUEST_DATE result sets week again.
        week = null;
    }

    private void replaceTime(RemindTime time) {
        // The index is read before remindTime is reassigned; if the old object is not in items,
        // index is -1 and set throws.
        int index = items.indexOf(remindTime);
        remindTime = time;
        items.set(index, time);
        adapter.notifyItemChanged(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the time and week unchanged.
        if (requestCode == REQUEST_DATE && resultCode == Activity.RESULT_OK && data != null) {
            RemindTime custom = gson.fromJson(data.getStringExtra(RemindDateActivity.EXTRA_TIME), RemindTime.class);
            week = gson.fromJson(data.getStringExtra(RemindDateActivity.EXTRA_WEEK), Week.class);
            // 选星期时界面上的时间可能已改过，保留当前的时间
            custom.setTime(remindTime.getHourOfDay(), remindTime.getMinute());
            replaceTime(custom);
        }
    }

    private void save() {
        // Type 0 gives 0; otherwise a chosen or original week gives 1, else the remind's own
        // repeat type stays. Example: type 1, week null, original repeat type 2 gives 2.
        int repeatType = remindTime.getType() == 0 ? 0 : week != null ? 1 : remind.getRepeatType();
        // Hour is not padded but minute is: 8 and 5 give "8:05", 14 and 30 give "14:30".
        String time = remindTime.getHourOfDay() + ":" + (remindTime.getMinute() < 10 ? "0" : "") + remindTime.getMinute();
        // Repeat type 1 sends the week as JSON; any other type sends the interval as a number
        // string.
        String extra = repeatType == 1 ? gson.toJson(week) : String.valueOf(remind.getInterval());
        mPresenter.saveRemind(String.valueOf(remind.getId()), gson.toJson(remind.getUserPills()), time, repeatType, extra);
    }

    @Override
    public void onFinish() {
        // RESULT_OK tells RemindActivity to reload its list.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
