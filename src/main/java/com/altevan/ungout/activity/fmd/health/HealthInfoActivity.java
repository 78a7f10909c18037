/*
 * Shows the values one health column holds for one day. onCreate takes the column id and the day
 * from the intent and starts HealthInfoLoadRunnable. The runnable posts the day, keeps the
 * returned items that carry a value, and sends them as a HealthDetail to HealthInfoHandler, which
 * fills the header and the list on the main thread. The static items method turns a JSON array
 * into HealthItem rows and is also used by the add and list screens.
 */
package com.altevan.ungout.activity.fmd.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.fmd.health.HealthInfoAdapter;
import com.altevan.ungout.model.HealthDetail;
import com.altevan.ungout.model.HealthItem;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthInfoActivity extends BaseFragmentActivity {
    
    String columnId;
    
    TitleLayout titleLayout;
    
    HealthInfoAdapter adapter;
    
    private ListView listView;
    
    TextView headerText;
    
    /**
     * The day as passed by the caller: it is shown at once in dateText, sent as datadate, and
     * copied into the loaded detail's date.
     */
    String addDate;
    
    private TextView dateText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_item_info);
        columnId = getIntent().getStringExtra("column_id");
        addDate = getIntent().getStringExtra("add_date");
        titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        headerText = (TextView)findViewById(R.id.health_header_time_text);
        dateText = (TextView)findViewById(R.id.common_date_text);
        dateText.setText(addDate);
        listView = (ListView)findViewById(R.id.common_list_view);
        adapter = new HealthInfoAdapter(this);
        listView.setAdapter(adapter);
        // handler is a field initializer, so it is ready before this worker thread can post to it.
        new Thread(new HealthInfoLoadRunnable(this)).start();
	}

    Handler handler = new HealthInfoHandler(this);
    
    /**
     * Once loaded, this is the same list object as detail.items.
     */
    List records;
    
    HealthDetail detail;

	/** The items of a day as the server sends them (typeId, name, data, unit, isok). */
	static List<HealthItem> items(JSONArray rows) {
		List<HealthItem> items = new ArrayList<HealthItem>();
		// A null array gives an empty list.
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			HealthItem item = new HealthItem();
			// Each key has a fallback, because optString returns its second argument when the
			// first key is absent; e.g. a row with id 3 and value 420 but no typeId or data still
			// gives id 3 and value 420.
			item.id = row.optString("typeId", row.optString("id"));
			item.name = row.optString("name");
			item.unit = row.optString("unit");
			item.value = row.optString("data", row.optString("value"));
			item.level = row.optString("isok");
			items.add(item);
		}
		return items;
	}

	/** Reads the column's values of the day (off the main thread) and hands them to the handler. */
	static final class HealthInfoLoadRunnable implements Runnable {
		private final HealthInfoActivity activity;

		HealthInfoLoadRunnable(HealthInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Map<String, String> form = new HashMap<String, String>();
			form.put("datadate", activity.addDate);
			JSONObject json = HealthUtils.post(
					HealthUtils.url("v2/health/getdatas/%s/" + activity.columnId), form);
			JSONObject data = json == null ? null : json.optJSONObject("data");
			// A failed call or a reply without data sends MSG_FAILED with the server's message.
			if (HealthUtils.ok(json) && data != null) {
				HealthDetail detail = new HealthDetail();
				detail.date = activity.addDate;
				for (HealthItem item : items(data.optJSONArray("datas"))) {
					// only the items with a value that day
					if (!TextUtils.isEmpty(item.value)) {
						detail.items.add(item);
					}
				}
				activity.handler.obtainMessage(HealthUtils.MSG_SUCCESS, detail).sendToTarget();
			} else {
				activity.handler.obtainMessage(HealthUtils.MSG_FAILED, HealthUtils.message(json)).sendToTarget();
			}
		}
	}

	/** Shows the day's values, or the refusal. */
	static final class HealthInfoHandler extends Handler {
		private final HealthInfoActivity activity;

		HealthInfoHandler(HealthInfoActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HealthUtils.MSG_SUCCESS) {
				activity.detail = (HealthDetail) msg.obj;
				// records and detail.items are the same list, which is now handed to the adapter.
				activity.records = activity.detail.items;
				activity.headerText.setText(activity.detail.date);
				activity.adapter.setItems(activity.detail.items);
			} else {
				activity.showToast((String) msg.obj);
			}
		}
	}
}
