/*
 * Reminder settings screen with two switches whose states are stored together as one RemindState
 * under the user_db file and the remindstate key. Setup runs during component injection: the saved
 * state is read asynchronously while listeners are attached at once. Each toggle rewrites both
 * flags. Leaving by the cancel icon or the back key posts "refresh" on RxBus.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.medicine.RemindState;

/**
 * 提醒设置
 */

public class RemindSettingActivity extends MedicineActivity {

    @BindView(R.id.sv_30_push)
    SwitchView thirtySwitch;
    @BindView(R.id.sv_remind_push)
    SwitchView remindSwitch;

    //开关状态
    private boolean remind = true;
    /**
     * Both flags start true and stay true if the load returns null.
     */
    private boolean thirtyRemind = true;

    @OnClick(R.id.iv_cancel)
    public void onBack(){
        // The back key path in onKeyDown posts the same event, so both ways out send the refresh.
        RxBus.getDefault().post("refresh");
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Runs after super has injected. The switch fields are used at once here, so they must
        // already be bound when component setup runs.
        initRemindSwitches();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_remind_setting, null, false);
    }

    //初始化开关状态

    private void initRemindSwitches() {
        // The read is asynchronous, so the listeners below are attached before the saved state
        // arrives. The callback then sets both switches from it.
        SharedPrefsUtil.getObjectAsync(getApplicationContext(),
                "user_db", "remindstate",RemindState.class,
                new ValueCallback<RemindState>() {
                    @Override
                    public void accept(RemindState remindState) {
                        // A null result changes neither the flags nor the switches.
                        if (remindState != null){
                            remind = remindState.isRemind();
                            remindSwitch.setOpened(remind);

                            thirtyRemind = remindState.isThirtyremind();
                            thirtySwitch.setOpened(thirtyRemind);
                        }
                    }
                });
        // Each callback fixes this switch's flag, reads the other flag from thirtySwitch, and
        // saves both as a new RemindState. The stored object therefore always holds the pair,
        // never a single value.
        remindSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener(){
            @Override
            public void a(SwitchView view) {
                // Callback a sets remind to true and callback b sets it to false. In both,
                // thirtyRemind is read from the switch, not from the field.
                view.a(true);
                remind = true;
                thirtyRemind = thirtySwitch.a();

                RemindState remindState = new RemindState(remind,thirtyRemind);
                SharedPrefsUtil.saveObject(RemindSettingActivity.this,"user_db",
                        "remindstate",remindState);

            }

            @Override
            public void b(SwitchView view) {
                view.a(false);
                remind = false;
                thirtyRemind = thirtySwitch.a();

                RemindState remindState = new RemindState(remind,thirtyRemind);
                SharedPrefsUtil.saveObject(RemindSettingActivity.this,"user_db",
                        "remindstate",remindState);
            }
        });

        // Mirrors the remind listener with the roles swapped: only thirtyRemind is fixed by the
        // callback, and remind is read from remindSwitch.
        thirtySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener(){
            @Override
            public void a(SwitchView view) {
                view.a(true);
                remind = remindSwitch.a();
                thirtyRemind = true;

                RemindState remindState = new RemindState(remind,thirtyRemind);
                SharedPrefsUtil.saveObject(RemindSettingActivity.this,"user_db",
                        "remindstate",remindState);
            }

            @Override
            public void b(SwitchView view) {
                view.a(false);
                remind = remindSwitch.a();
                thirtyRemind = false;

                RemindState remindState = new RemindState(remind,thirtyRemind);
                SharedPrefsUtil.saveObject(RemindSettingActivity.this,"user_db",
                        "remindstate",remindState);
            }
        });

    }

    /**
     * Posts refresh only for the back key, then always defers to super, so the key is still
     * handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                RxBus.getDefault().post("refresh");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
