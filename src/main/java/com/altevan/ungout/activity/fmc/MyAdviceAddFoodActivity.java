/*
 * Menu screen with two items: the feedback item opens the service channel through
 * UserSession.openService, and the add-food item starts MyAddFoodActivity. onCreate looks up both
 * MyItemLayout views and registers this activity as their click listener, and onClick dispatches
 * on the view id. Pauses and resumes are reported to MobclickAgent.
 */
package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.MyItemLayout;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class MyAdviceAddFoodActivity extends BaseFragmentActivity implements View.OnClickListener {
	private MyItemLayout feedbackItem;
	private MyItemLayout addFoodItem;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_advice_add_food_feedback:
			UserSession.openService(this);
			break;
		case R.id.ic_add_food_update:
			AppUtils.startActivity(this, MyAddFoodActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice_add_food);
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		feedbackItem = (MyItemLayout) this.findViewById(R.id.ic_advice_add_food_feedback);
		addFoodItem = (MyItemLayout) this.findViewById(R.id.ic_add_food_update);
		// onClick knows only these two ids, so any other view sent here reaches the default branch
		// and is ignored.
		feedbackItem.setOnClickListener(this);
		addFoodItem.setOnClickListener(this);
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
