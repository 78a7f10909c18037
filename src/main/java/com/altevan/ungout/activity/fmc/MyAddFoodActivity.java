/*
 * Lets the user submit a free-text food suggestion. onCreate binds the text box and the submit
 * button to this activity's onClick. A submit with non-empty text logs an analytics event, encodes
 * the parameters and queues a w request tagged "MyAddFoodActivity" with AddFoodSuccessListener and
 * AddFoodErrorListener. onStop cancels everything under that tag, and onPause hides the soft
 * keyboard.
 */
package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.a.a.a.w;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyAddFoodActivity extends BaseFragmentActivity implements View.OnClickListener {
	private InputMethodManager inputMethodManager;
	AlertDialog dialog;
	private EditText contentInput;
	private TextView submitButton;
	ScrollView scrollView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_add_food_content:
			Handler mHandler = new Handler();
			// A click on the text box posts ScrollRunnable to run 100 ms later rather than at
			// once. A new Handler is made on each click and is tied to the main thread's looper,
			// because onClick runs on that thread.
			mHandler.postDelayed(new ScrollRunnable(this), 100);
			break;
		case R.id.btn_add_food_submit:
			try {
				String content = contentInput.getText().toString();
				// If the text is empty, nothing is sent and no message is shown, so the click has
				// no visible effect.
				if (!TextUtils.isEmpty(content)) {
					MobclickAgent.onEvent(getApplicationContext(), "clicktoAddFood");
					String url = ApiUrls.ADD_FOOD_URL;
					Map params = new HashMap();
					// With no signed-in user, the uid and user_token keys are left out and only
					// the content is sent.
					if (UserSession.currentUser != null) {
						params.put("uid", UserSession.currentUser.getUid());
						params.put("user_token", UserSession.currentUser.getToken());
					}
					params.put("content", content);
					String encodeParams = AppUtils.encodeParams(params);
					w request = new w(url, new AddFoodSuccessListener(this),
							new AddFoodErrorListener(this), encodeParams);
					// This tag string must match the one passed to cancelRequests in onStop, or
					// onStop will not cancel this request.
					MyApplication.getInstance().addRequest(request, "MyAddFoodActivity");
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_food);
		MobclickAgent.onEvent(getApplicationContext(), "inAddFoodpage");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		contentInput = (EditText) this.findViewById(R.id.et_add_food_content);

		submitButton = (TextView) this.findViewById(R.id.btn_add_food_submit);
		submitButton.setOnClickListener(this);
		contentInput.setOnClickListener(this);
		scrollView = (ScrollView) this.findViewById(R.id.sv_add_food);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The window token comes from contentInput, so this step relies on onCreate having
		// assigned that field first.
		inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.getInstance().cancelRequests("MyAddFoodActivity");
	}
}
