package com.altevan.ungout.activity.fmd.health;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.model.CheckRecord;
import com.altevan.ungout.view.TitleLayout;

public class CheckInfoActivity extends BaseFragmentActivity {
    
    private GridView gridView;
    private TextView titleText;
    private CheckRecord checkInfo;
    
    ImageLoader dataManager;
    private CheckInfoPictureAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info);
        // The record comes from the "check_obj" extra; without it the date and pictures stay
        // empty.
        checkInfo = (CheckRecord) getIntent().getSerializableExtra("check_obj");
        dataManager = ImageLoaderProvider.getInstance().getLoader(this);
        
        TitleLayout titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        titleText = (TextView)findViewById(R.id.common_date_text);
        gridView = (GridView)findViewById(R.id.act_pic_gridview);
        // This activity is passed twice, as context and as a second argument to the adapter.
        adapter = new CheckInfoPictureAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        if (checkInfo != null) {
            titleText.setText(checkInfo.date);
            adapter.setData(checkInfo.pictures);
        }
    }
    
    
}
