/*
 * Lets the user enter one day's values for a health column and saves them. onCreate takes the
 * column id and title from the intent and starts HealthItemsLoadRunnable, whose items reach
 * HealthItemInputAdapter's rows through HealthAddHandler. The date row opens a bottom date wheel
 * that works as on the check screen. onPrepare reads every row's input into postData and starts
 * HealthSaveRunnable, which posts it with the date; the handler then finishes with RESULT_OK and a
 * score message, or shows the server's message. All outcomes reach the main thread through one
 * handler, keyed by MSG_ITEMS, MSG_SAVED and MSG_FAILED.
 */
package com.altevan.ungout.activity.fmd.health;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.fmd.health.HealthItemInputAdapter;
import com.altevan.ungout.model.HealthItem;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;
import com.widget.time.DatePickerWheel;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HealthAddInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ListView listView;
    private TitleLayout titleLayout;
    
    /**
     * The items as last loaded, kept as a raw List because they arrive through Message.obj.
     */
    List items;
    String columnId;
    private String columnTitle;
    
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * The day sent as datadate, in yyyy-MM-dd; it is today until the wheel's confirm listener
     * stores a pick.
     */
    String date;
    TextView dateText;
    AlertDialog dialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_item_add);
        columnId = getIntent().getStringExtra("column_id");
        columnTitle = getIntent().getStringExtra("column_title");
        titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        titleLayout.setTitle(columnTitle);
        findViewById(R.id.common_date_ll).setOnClickListener(this);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = dateFormat.format(calendar.getTime());
        dateText = (TextView)findViewById(R.id.common_date_text);
        dateText.setText(date);
        listView = (ListView)findViewById(R.id.common_list_view);
        adapter = new HealthItemInputAdapter(this);
        listView.setAdapter(adapter);
        // Loading runs on a worker thread; handler is a field initializer, so it exists before
        // this thread starts.
        new Thread(new HealthItemsLoadRunnable(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_date_ll) {
			final String dateStr = dateText.getText().toString();
			// An open wheel is cancelled first, so a second tap does not stack dialogs.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			}
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// 宽度铺满屏幕，高度自适应
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// 这个设置可以让窗口从下面弹出
			params.gravity = Gravity.BOTTOM;
			window.setAttributes(params);
			// Content and attributes are set after show(), since AlertDialog puts its own layout
			// in place when first shown.
			window.setContentView(R.layout.layout_wheel_datepick);
			DatePickerWheel pick = new DatePickerWheel(HealthAddInfoActivity.this,
					window.getDecorView());
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day  = calendar.get(Calendar.DAY_OF_MONTH);
			pick.setStartYear(year - 100);
			// The wheel ends at the current year and starts a hundred years before it.
			pick.setEndYear(year + 0);
			if (!TextUtils.isEmpty(dateStr)) {
				try {
					String[] strs = dateStr.split("-");
					// Fewer than three parts leaves today's values; a parse failure stops at the
					// failing part and keeps the parts parsed before it. The month is shifted to
					// Calendar's 0-based count.
					if (strs != null && strs.length > 2) {
						year = Integer.parseInt(strs[0]);
						month = Integer.parseInt(strs[1]) - 1;
						day = Integer.parseInt(strs[2]);
					}
				} catch (Exception e) {
				}
			}
			pick.setDate(year, month, day);
			TextView cancel = (TextView) window
					.findViewById(R.id.neural);
			TextView ok = (TextView) window.findViewById(R.id.ok);
			cancel.setOnClickListener(new HealthDateCancelListener(this));
			// The listeners get the dialog just assigned, so they act on the wheel now showing.
			ok.setOnClickListener(new HealthDateConfirmListener(this, pick));
		}
	}
    
    Handler handler = new HealthAddHandler(this);
    
    HealthItemInputAdapter adapter;
    
	@Override
	public final void onPrepare() {
    	// Values are read from the adapter's row view of each item, shown or scrolled away, so
    	// row i is item i; an empty value stops the save and names the item.
    	if (!TextUtils.isEmpty(dateText.getText())) {
        	// postData is rebuilt from empty on each attempt, so a retried save does not repeat
        	// earlier pairs.
        	postData = "";
			int count = adapter.getCount();
			for (int i = 0; i< count; i++) {
				View view = adapter.getView(i, null, listView);
				EditText valueText = (EditText)view.findViewById(R.id.health_item_value_text);
				HealthItem item = adapter.getHealthItem(i);
				if (TextUtils.isEmpty(valueText.getText())) {
					showToast(item.name +"不能为空");
					return;
				}
				// Each pair is id-value; e.g. items 5 and 6 holding 7.2 and 120 give
				// datas=5-7.2&datas=6-120 once the trailing & is cut below.
				postData = postData + "datas=" +item.id +"-" +valueText.getText().toString() +"&";
			}
			// With no items, postData stays empty, nothing is cut, and the save still starts.
			if (!TextUtils.isEmpty(postData)) {
				postData = postData.substring(0, postData.length() - 1);
			}
			new Thread(new HealthSaveRunnable(this)).start();
    	} else {
			showToast("日期不能为空");
		}
    }
	
    String postData = "";

	/** Messages of the add screen's handler. */
	static final int MSG_ITEMS = 1;
	static final int MSG_SAVED = 2;
	static final int MSG_FAILED = 3;

	/** Reads the column's items (off the main thread): the rows of the form. */
	static final class HealthItemsLoadRunnable implements Runnable {
		private final HealthAddInfoActivity activity;

		HealthItemsLoadRunnable(HealthAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The form is empty; the column id in the path selects which items come back, and they
			// are read from data.type_list.
			JSONObject json = HealthUtils.post(WeApplication.apiUrl() + "v2/userhealthtype/get/" + activity.columnId,
					new HashMap<String, String>());
			JSONObject data = json == null ? null : json.optJSONObject("data");
			// A failed call or a reply without data sends MSG_FAILED, the same code the save uses,
			// so the screen only shows a toast.
			if (HealthUtils.ok(json) && data != null) {
				List<HealthItem> items = HealthInfoActivity.items(data.optJSONArray("type_list"));
				activity.handler.obtainMessage(MSG_ITEMS, items).sendToTarget();
			} else {
				activity.handler.obtainMessage(MSG_FAILED, HealthUtils.message(json)).sendToTarget();
			}
		}
	}

	/** Sends the day's values (postData and the date) and hands the answer to the handler. */
	static final class HealthSaveRunnable implements Runnable {
		private final HealthAddInfoActivity activity;

		HealthSaveRunnable(HealthAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Sends postData together with the date under datadate.
			JSONObject json = HealthUtils.post(HealthUtils.url("health/add/%s/" + activity.columnId + ".json"),
					activity.postData, "datadate", activity.date);
			if (HealthUtils.ok(json)) {
				JSONObject data = json.optJSONObject("data");
				// A reply without data or without score_acquired counts as 0; e.g. a score of 5
				// gives 保存成功，积分+5, and a score of 0 gives plain 保存成功.
				String score = data == null ? "0" : data.optString("score_acquired", "0");
				activity.handler.obtainMessage(MSG_SAVED, "0".equals(score) ? "保存成功" : "保存成功，积分+" + score)
						.sendToTarget();
			} else {
				activity.handler.obtainMessage(MSG_FAILED, HealthUtils.message(json)).sendToTarget();
			}
		}
	}

	/** The form's rows once read; saved returns RESULT_OK to the list; a refusal is shown. */
	static final class HealthAddHandler extends Handler {
		private final HealthAddInfoActivity activity;

		HealthAddHandler(HealthAddInfoActivity activity) {
			// Bound to the main looper, so messages from both worker threads can touch the adapter
			// and finish the activity.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == MSG_ITEMS) {
				// The items go both into items and into the adapter, whose row count onPrepare
				// then walks.
				activity.items = (List) msg.obj;
				activity.adapter.setItems(activity.items);
			} else if (msg.what == MSG_SAVED) {
				activity.showToast((String) msg.obj);
				activity.setResult(RESULT_OK);
				activity.finish();
			} else {
				activity.showToast((String) msg.obj);
			}
		}
	}

	static final class HealthDateCancelListener extends HealthScreenParts.DateDialogListener {
		HealthDateCancelListener(HealthAddInfoActivity activity) {
			// Passes no picker, only the current dialog and the date text.
			super(activity.dialog, activity.dateText, null);
		}
	}

	/** Takes the picked date as the day of the values. */
	static final class HealthDateConfirmListener extends HealthScreenParts.DateDialogListener {
		private final HealthAddInfoActivity activity;

		HealthDateConfirmListener(HealthAddInfoActivity activity, DatePickerWheel picker) {
			super(activity.dialog, activity.dateText, picker);
			this.activity = activity;
		}

		@Override
		void picked(String date) {
			// Stores the pick in date, which HealthSaveRunnable sends as datadate; onPrepare's
			// empty check reads dateText.
			activity.date = date;
		}
	}
}
