/*
 * Sends a free-text food suggestion to the server. A click on the submit button builds a form body
 * from the text, plus the uid and token when someone is signed in, and queues a request of type m
 * on the application's queue under this activity's tag. One of two nested listeners then shows a
 * toast and, on status 200, closes the screen. onStop asks the application to cancel requests
 * under that same tag. A click on the text box schedules a delayed scroll to the bottom of the
 * form.
 */
package com.altevan.ungout.activity.fmd;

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

import com.a.a.a.m;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevan.ungout.util.ToastUtils;
import org.json.JSONObject;

public class MyAddFoodActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private InputMethodManager inputMethodManager;
	private EditText contentEdit;
	ScrollView scrollView;
	AlertDialog progressDialog;
	private TextView submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_food);
		MobclickAgent.onEvent(getApplicationContext(), "inAddFoodpage");
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		submitButton = (TextView) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		
		contentEdit.setOnClickListener(this);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.submitButton) {
			// Any exception from reading the text or building and queueing the request is caught
			// here, so the click ends without a toast.
			try {
				String content = contentEdit.getText().toString();
				// An empty box sends nothing. Text made only of spaces is not empty to
				// TextUtils.isEmpty, so it is sent.
				if (!TextUtils.isEmpty(content)) {
					MobclickAgent.onEvent(getApplicationContext(), "clicktoAddFood");
					String url = ApiUrls.FOOD_ADD;
					Map<String, String> params = new HashMap<String, String>();
					// With no signed-in user, the body carries only the content field and no uid
					// or token.
					if (UserSession.currentUser != null) {
						params.put("uid", UserSession.currentUser.getUid());
						params.put("user_token", UserSession.currentUser.getUserToken());
					}
					params.put("content", content);
					String paramBody = AppUtils.buildParams(params);
					m request = new m(url,
							new AddFoodResponseListener(this),
							new AddFoodErrorListener(this), paramBody);
					// The tag string must stay equal to the one passed to cancelRequests in
					// onStop, or the cancel will not reach this request.
					MyApplication.getInstance().addToRequestQueue(request,
							"MyAddFoodActivity");
				}
			} catch (Exception e) {
			}
		}else if(id==R.id.contentEdit){
			// wait for the soft keyboard before scrolling
			Handler handler = new Handler();
			// The Handler is created on the main thread, so ScrollDownTask runs there about 100 ms
			// after the tap.
			handler.postDelayed(new ScrollDownTask(this), 100);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The keyboard is hidden through the text box's window token each time the screen pauses.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); 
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

	/** The food was sent: the server's word, and back to the previous screen; a refusal keeps the text. */
	static final class AddFoodResponseListener implements Response.Listener<JSONObject> {
		private final MyAddFoodActivity activity;

		AddFoodResponseListener(MyAddFoodActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(JSONObject response) {
			// Success is judged on the status field read as a string. optString turns a numeric
			// 200 into "200" as well, while a missing or different status takes the else branch.
			if ("200".equals(response.optString("status"))) {
				JSONObject data = response.optJSONObject("data");
				// The server's data.msg is shown when data is an object; if msg or data is
				// missing, the fixed success text is shown instead.
				ToastUtils.showText(activity, data != null ? data.optString("msg", "提交成功") : "提交成功");
				activity.finish();
			} else {
				// On refusal, the top-level msg is shown (an empty string when it is absent), and
				// the screen stays open with the text as typed.
				ToastUtils.showText(activity, response.optString("msg"));
			}
		}
	}

	/** No answer: the text stays for another try. */
	static final class AddFoodErrorListener implements Response.ErrorListener {
		private final MyAddFoodActivity activity;

		AddFoodErrorListener(MyAddFoodActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Every failure gets the same fixed message, whatever the VolleyError holds.
			ToastUtils.showText(activity, "网络不给力，请稍后再试");
		}
	}

	/** Scrolls the form down so the input stays above the soft keyboard. */
	static final class ScrollDownTask implements Runnable {
		private final MyAddFoodActivity activity;

		ScrollDownTask(MyAddFoodActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// This uses the scrollView field assigned in onCreate, so the task relies on onCreate
			// having run.
			activity.scrollView.fullScroll(View.FOCUS_DOWN);
		}
	}
}
