package com.altevan.ungout.activity.fmd.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.HTimePicker;

/**
 * Last wizard step; it submits everything gathered in the static HealthInfo fields.
 */
public class BaseInfoStep5Activity extends BaseFragmentActivity implements
		View.OnClickListener {

	Handler handler = new Step5Handler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step: {
			MobclickAgent.onEvent(getApplicationContext(),
					"checkJiankangGouttype");
			HealthInfo.newGoutType = typePicker.getValue();
			// Request type 0 together with an empty value submits the whole new record;
			// Step5Handler receives the result.
			HealthUtils.updateHealthInfo(handler, 0,
					"");
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_step5);
		initTitle((TitleLayout) findViewById(R.id.title));
		nextButton = (TextView) findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);

		typePicker = new HTimePicker(this, getWindow().getDecorView());
		typePicker.initPicker();
	}

	private TextView nextButton;
	private HTimePicker typePicker;

	/** The answer of the new record: saved closes the wizard (RESULT_OK up the chain), a refusal is shown. */
	static final class Step5Handler extends Handler {
		private final BaseInfoStep5Activity activity;

		Step5Handler(BaseInfoStep5Activity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.showToast((String) msg.obj);
			if (msg.what == HealthUtils.MSG_SUCCESS) {
				activity.setResult(RESULT_OK);
				activity.finish();
			}
		}
	}
}
