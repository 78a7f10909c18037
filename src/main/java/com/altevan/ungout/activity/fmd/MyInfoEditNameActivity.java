/*
 * Edits one text item of the profile: the nickname, or the location when edit_type is "1",
 * pre-filled from edit_value. onPrepare rejects empty text and otherwise sends it with
 * UserSession.updateProfile. The handler then finishes with RESULT_OK and the text in
 * edit_value_back, or shows the error and keeps the screen open. A timer focuses the visible field
 * and opens the keyboard shortly after the screen is created.
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.content.Intent;
import android.os.Message;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;

import java.util.Timer;
import java.util.TimerTask;

public class MyInfoEditNameActivity extends BaseFragmentActivity {

	private TitleLayout titleLayout;
	EditText nicknameInput, locationInput;
	
	InputMethodManager inputMethodManager;

	String editType;
	private String editValue;
	/**
	 * Text last sent to the server. It is kept so the handler can return it once the change is
	 * accepted.
	 */
	String newValue;
	private int apiType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info_edit_name);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		editType = getIntent().getStringExtra("edit_type");
		editValue = getIntent().getStringExtra("edit_value");
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		initTitle(titleLayout);
		nicknameInput = (EditText) findViewById(R.id.amenet_edit_name);
		locationInput = (EditText) findViewById(R.id.amenet_edit_location);
		// Only "1" means location; any other or missing edit_type edits the nickname.
		if ("1".equals(editType)) {
			titleLayout.setTitle("编辑所在地");
			nicknameInput.setVisibility(View.GONE);
			locationInput.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(editValue)) {
				locationInput.setText(editValue);
				// Puts the cursor after the pre-filled text so typing continues at the end.
				locationInput.setSelection(editValue.length());
			}
		} else {
			titleLayout.setTitle("编辑昵称");
			nicknameInput.setVisibility(View.VISIBLE);
			locationInput.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(editValue)) {
				nicknameInput.setText(editValue);
				nicknameInput.setSelection(editValue.length());
			}
		}

		// The timer fires 299 ms later on its own thread, and the task moves the focus and
		// keyboard calls onto the UI thread.
		new Timer().schedule(new ShowKeyboardTask(this), 299);
	}

	Handler handler = new EditNameHandler(this);

	@Override
	public final void onPrepare() {
		// profile field codes: 4 = location, 1 = nickname
		if ("1".equals(editType)) {
			apiType = 4;
			newValue = locationInput.getText().toString();
		} else {
			apiType = 1;
			newValue = nicknameInput.getText().toString();
		}

		// Only an empty string is refused; text of spaces passes TextUtils.isEmpty and is sent as
		// it is.
		if (TextUtils.isEmpty(newValue)) {
			if ("1".equals(editType)) {
				showToast("所在地不能为空");
			} else {
				showToast("昵称不能为空");
			}
		} else {
			UserSession.updateProfile(handler, apiType, newValue);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard through whichever field this screen shows.
		if ("1".equals(editType)) {
			inputMethodManager.hideSoftInputFromWindow(locationInput.getWindowToken(), 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
		}

	}

    /** 打开后弹出键盘（在计时器的线程里，交给界面线程） */
    static final class ShowKeyboardTask extends TimerTask {
        private final MyInfoEditNameActivity activity;

        ShowKeyboardTask(MyInfoEditNameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EditText input = "1".equals(activity.editType) ? activity.locationInput : activity.nicknameInput;
                    input.requestFocus();
                    activity.inputMethodManager.showSoftInput(input, 0);
                }
            });
        }
    }

    /** 改好了（what 1）把新值带回资料页；没改成（what 0）说原因 */
    static final class EditNameHandler extends Handler {
        private final MyInfoEditNameActivity activity;

        EditNameHandler(MyInfoEditNameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent data = new Intent();
                // newValue was set in onPrepare just before the request, so the caller gets the
                // same text the server accepted.
                data.putExtra("edit_value_back", activity.newValue);
                activity.setResult(RESULT_OK, data);
                activity.finish();
            } else {
                activity.showToast(String.valueOf(msg.obj));
            }
        }
    }
}
