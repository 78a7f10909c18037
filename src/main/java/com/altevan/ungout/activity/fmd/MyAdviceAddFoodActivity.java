/*
 * Shows a feedback menu whose rows are handled by one click listener that switches on the view id.
 * The add-food row opens the food suggestion screen. The pause and resume hooks report the screen
 * to the analytics agent.
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.view.MyItemLayout;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class MyAdviceAddFoodActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private MyItemLayout tipItem;
	private MyItemLayout addFoodItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_my_feedback_activity);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);

		tipItem = (MyItemLayout) findViewById(R.id.tipItem);
		addFoodItem = (MyItemLayout) findViewById(R.id.addFoodItem);
		tipItem.setOnClickListener(this);
		addFoodItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tipItem) {

		} else if (id == R.id.addFoodItem) {
			// Only the target class is passed here, with no extras from this screen.
			AppUtils.startActivity(this, MyAddFoodActivity.class);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
