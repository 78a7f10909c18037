/*
 * Shows the user's health record and leads to its parts: base info, the BMI list, a column's value
 * list and the check list. On each onResume with a signed-in user it starts
 * HealthRecordLoadRunnable, which reads the record, maps it into a HealthProfile and posts it to
 * HealthRecordHandler. The handler stores it in healthObj, and showHealthProfile fills the texts
 * and the photo grid. onClick passes healthObj to the base-info screen, and opens the column list
 * only once a record has loaded.
 */
package com.altevan.ungout.activity.fmd.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.fmd.health.HealthPhotoAdapter;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.model.HealthProfile;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 个人健康档案
 */
public class HealthRecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    TextView nameText;
    TextView genderAgeText;
    TextView heightWeightText;
    TextView bmiText;
    TextView pressureText;
    TextView photoCountText;
    
    private GridView gridView;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_record_user);
		TitleLayout titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
		initTitle(titleLayout);
		findViewById(R.id.health_name_layout).setOnClickListener(this);
		findViewById(R.id.health_bmi_layout).setOnClickListener(this);
		findViewById(R.id.health_uric_layout).setOnClickListener(this);
		findViewById(R.id.health_check_layout).setOnClickListener(this);
		nameText = (TextView)findViewById(R.id.health_name_text);
		genderAgeText = (TextView)findViewById(R.id.health_gender_age_text);
		heightWeightText = (TextView)findViewById(R.id.health_height_weight_text);
		bmiText = (TextView)findViewById(R.id.health_bmi_text);
		pressureText = (TextView)findViewById(R.id.health_pressure_text);
		photoCountText = (TextView)findViewById(R.id.health_photo_count_text);
		gridView = (GridView)findViewById(R.id.health_photo_gridview);
		adapter = new HealthPhotoAdapter(this);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
        // The record is read again on every resume, so edits made in screens opened from here show
        // on return.
        super.onResume();
        if (UserSession.currentUser != null) {
            new Thread(new HealthRecordLoadRunnable(this)).start();
        }
	}

    /**
     * A field initializer bound to the main looper, so the handler exists before onResume starts
     * the first load.
     */
    Handler handler = new HealthRecordHandler(this);
    
    HealthPhotoAdapter adapter;
    
    /**
     * The last loaded record; null until the first successful load.
     */
    HealthProfile healthObj;

    /** 把健康档案显示到界面上 */
    static void showHealthProfile(HealthRecordActivity activity) {
        // Before any record is loaded, only the name hint is set and the other texts keep their
        // layout values.
        if (activity.healthObj == null) {
            activity.nameText.setText("请填写患者姓名");
        } else {
            if (TextUtils.isEmpty(activity.healthObj.name)) {
                activity.nameText.setText("请填写患者姓名");
            } else {
                activity.nameText.setText(activity.healthObj.name);
            }
            String gender = "";
            // gender 1 is shown as 女 and 0 as 男; any other value hides the whole gender and age
            // line.
            if ("1".equals(activity.healthObj.gender)) {
                gender = "女";
            } else if ("0".equals(activity.healthObj.gender)) {
                gender = "男";
            }
            if (TextUtils.isEmpty(gender)) {
                activity.genderAgeText.setText("");
            } else {
                activity.genderAgeText.setText(gender + " | " + activity.healthObj.age + "岁");
            }
            // Height, weight and BMI are shown only when weight is present; an empty weight clears
            // both lines.
            if (!TextUtils.isEmpty(activity.healthObj.weight)) {
                activity.heightWeightText.setText(activity.healthObj.weight + "kg / " + activity.healthObj.height + "cm");
                activity.bmiText.setText("BMI " + activity.healthObj.bmi + " " + activity.healthObj.bmiLevel);
            } else {
                activity.heightWeightText.setText("");
                activity.bmiText.setText("");
            }
            // The value and its unit are joined with no space between them.
            if (!TextUtils.isEmpty(activity.healthObj.recordValue)) {
                activity.pressureText.setText(activity.healthObj.recordValue + activity.healthObj.recordUnit);
            } else {
                activity.pressureText.setText("");
            }
            // The count comes from photo_count when the server sends it, not always from the
            // number of photos.
            activity.photoCountText.setText(activity.healthObj.photoCount + "张");
            activity.adapter.setData(activity.healthObj.photos);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.health_name_layout) {
            Intent intent = new Intent(this, BaseInfoActivity.class);
            // Passes healthObj as it stands, which is null before the first load.
            intent.putExtra("health_obj", healthObj);
            startActivity(intent);
        } else if (id == R.id.health_bmi_layout) {
            MobclickAgent.onEvent(this.getApplicationContext(), "clickHealthcenterBMI");
            AppUtils.startActivity(this, BmiListActivity.class);
        } else if (id == R.id.health_uric_layout) {
            MobclickAgent.onEvent(this.getApplicationContext(), "clickHealthcenterUA");
            // The column list needs the column id from the record, so this tap does nothing until
            // a load has succeeded.
            if (healthObj != null) {
                Intent intent = new Intent(this, HealthListActivity.class);
            	intent.putExtra("column_id", healthObj.columnId);
            	startActivity(intent);
            }
        } else if (id == R.id.health_check_layout) {
            MobclickAgent.onEvent(this.getApplicationContext(), "clickHealthcenterChecklist");
            AppUtils.startActivity(this, CheckListActivity.class);
        }
    }

    /** Reads the health record (off the main thread) and hands it to the handler. */
    static final class HealthRecordLoadRunnable implements Runnable {
        private final HealthRecordActivity activity;

        HealthRecordLoadRunnable(HealthRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The form is empty; the data object of the reply holds the record's fields.
            JSONObject json = HealthUtils.post(HealthUtils.url("health/record/%s.json"), new HashMap<String, String>());
            JSONObject data = json == null ? null : json.optJSONObject("data");
            // A failed call or a reply without data sends MSG_FAILED with the server's message,
            // which is shown as a toast.
            if (HealthUtils.ok(json) && data != null) {
                activity.handler.obtainMessage(HealthUtils.MSG_SUCCESS, profile(data)).sendToTarget();
            } else {
                activity.handler.obtainMessage(HealthUtils.MSG_FAILED, HealthUtils.message(json)).sendToTarget();
            }
        }

        /**
         * Copies data's fields one by one onto HealthProfile; absent keys become empty strings
         * through optString.
         */
        static HealthProfile profile(JSONObject data) {
            HealthProfile profile = new HealthProfile();
            profile.relation = data.optString("relation");
            profile.name = data.optString("name");
            profile.gender = data.optString("gender");
            profile.birthDate = data.optString("birthdate");
            profile.phone = data.optString("phone");
            profile.goutType = data.optString("gouttype");
            profile.onsetDate = data.optString("onsetdate");
            profile.age = data.optString("age");
            profile.height = data.optString("height");
            profile.weight = data.optString("weight");
            profile.bmi = data.optString("bmi");
            profile.bmiLevel = data.optString("bmi_level");
            profile.recordValue = data.optString("record_value");
            profile.recordUnit = data.optString("record_unit");
            profile.columnId = data.optString("column_id");
            JSONArray photos = data.optJSONArray("photos");
            for (int i = 0; photos != null && i < photos.length(); i++) {
                profile.photos.add(photos.optString(i));
            }
            // photo_count is used when present; otherwise the number of photo paths, e.g. three
            // paths and no photo_count give 3.
            profile.photoCount = data.optInt("photo_count", profile.photos.size());
            return profile;
        }
    }

    /** Shows the record, or the refusal. */
    static final class HealthRecordHandler extends Handler {
        private final HealthRecordActivity activity;

        HealthRecordHandler(HealthRecordActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HealthUtils.MSG_SUCCESS) {
                // Stored before it is shown, so later taps in onClick see the same record the
                // screen shows.
                activity.healthObj = (HealthProfile) msg.obj;
                showHealthProfile(activity);
            } else {
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
