package com.altevan.ungout.activity.fmd.health;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.fmd.health.HealthInfoAdapter;
import com.altevan.ungout.model.HealthDetail;
import com.altevan.ungout.view.TitleLayout;

import java.util.List;

public class HealthInfoActivity extends BaseFragmentActivity {
    
    String columnId;
    
    TitleLayout titleLayout;
    
    HealthInfoAdapter adapter;
    
    private ListView listView;
    
    TextView headerText;
    
    String addDate;
    
    private TextView dateText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_item_info);
        // column_id and add_date are read from the intent; add_date is shown as given, and null
        // leaves the date text empty.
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
        // Loading runs off the main thread; the result reaches the UI through handler, which fills
        // records and detail.
        new Thread(new HealthInfoLoadRunnable(this)).start();
	}

    Handler handler = new HealthInfoHandler(this);
    
    List records;
    
    HealthDetail detail;
}
