/*
 * Sends a feedback message, with an optional contact, to the server. The submit button starts
 * unclickable, and a text watcher on the message box turns it on only while the trimmed message is
 * non-empty. A click turns it off again before the request is queued, and the response and error
 * listeners turn it back on whenever the send did not succeed. On success, the server's message is
 * toasted and the screen closes. Requests carry the activity name as their tag and are cancelled
 * under that tag in onStop.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import android.text.Editable;
import android.text.TextWatcher;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevan.ungout.util.ToastUtils;
import org.json.JSONObject;

public class MyAdviceActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private InputMethodManager inputMethodManager;

	private EditText contentEdit;
	private EditText contactEdit;
	TextView submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice_activity);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);
		contentEdit = (EditText) findViewById(R.id.adviceContentEdit);
		contactEdit = (EditText) findViewById(R.id.adviceContactEdit);
		submitButton = (TextView) findViewById(R.id.adviceSubmitButton);
		submitButton.setOnClickListener(this);
		// Clicks stay off until ContentTextWatcher first sees non-blank text.
		submitButton.setClickable(false);

		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.adviceSubmitButton) {
			try {
				String content = contentEdit.getText().toString();
				String contact = contactEdit.getText().toString();
				// This checks the untrimmed text, while the watcher trims. The button only becomes
				// clickable after the watcher has seen non-blank text.
				if (!TextUtils.isEmpty(content)) {
					// The button is turned off before the request is built, so another tap is
					// ignored while this one is pending. The listeners and the catch block turn it
					// back on when the send fails.
					submitButton.setClickable(false);
					String url = ApiUrls.ADVICE_URL;
					Map<String, String> params = new HashMap<String, String>();
					if (UserSession.currentUser != null) {
						params.put("uid", UserSession.currentUser.getUid());
						params.put("user_token", UserSession.currentUser.getUserToken());
					}
					params.put("content", content);
					// The contact is added only when filled in, so an empty contact field is left
					// out of the body entirely.
					if (!TextUtils.isEmpty(contact)) {
						params.put("contact", contact);
					}
					String paramBody = AppUtils.buildParams(params);
					m request = new m(url,
							new AdviceResponseListener(this),
							new AdviceErrorListener(this), paramBody);
					MyApplication.getInstance().addToRequestQueue(request,
							"MyAdviceActivity");
				}
			} catch (Exception e) {
				// If building or queueing the request throws, the button is turned back on so the
				// user can try again.
				submitButton.setClickable(true);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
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
		// This tag must match the one given to addToRequestQueue in onClick.
		MyApplication.getInstance().cancelRequests("MyAdviceActivity");
	}

	/** The send button takes clicks only while there is something to send. */
	static final class ContentTextWatcher implements TextWatcher {
		private final MyAdviceActivity activity;

		ContentTextWatcher(MyAdviceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The text is trimmed before the test. For example, "  " trims to "" and the button
			// goes off, while " a" trims to "a" and the button comes on.
			activity.submitButton.setClickable(!TextUtils.isEmpty(s.toString().trim()));
		}
	}

	/** The advice was sent: the server's word, and back; a refusal lets the user send again. */
	static final class AdviceResponseListener implements Response.Listener<JSONObject> {
		private final MyAdviceActivity activity;

		AdviceResponseListener(MyAdviceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(JSONObject response) {
			// A string or numeric 200 in status counts as success; anything else, including a
			// missing status, counts as a refusal.
			if ("200".equals(response.optString("status"))) {
				JSONObject data = response.optJSONObject("data");
				// The text falls back to the fixed success text when data or its msg is missing.
				ToastUtils.showText(activity, data != null ? data.optString("msg", "反馈成功") : "反馈成功");
				activity.finish();
			} else {
				ToastUtils.showText(activity, response.optString("msg"));
				// After a refusal the screen stays open, so sending is turned back on; on success
				// the screen finishes instead.
				activity.submitButton.setClickable(true);
			}
		}
	}

	/** No answer: the advice stays and may be sent again. */
	static final class AdviceErrorListener implements Response.ErrorListener {
		private final MyAdviceActivity activity;

		AdviceErrorListener(MyAdviceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			ToastUtils.showText(activity, "网络不给力，请稍后再试");
			// Sending is turned back on so the kept text can be sent again.
			activity.submitButton.setClickable(true);
		}
	}
}
