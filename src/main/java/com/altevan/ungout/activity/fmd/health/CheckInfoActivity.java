package com.altevan.ungout.activity.fmd.health;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.model.CheckRecord;
import com.altevan.ungout.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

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
        dataManager = ImageLoaderProvider.getInstance().getPhotoLoader(this);
        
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
    
    

    /** The day's check photos in a grid; a tap shows the photo on the whole screen, a tap there closes it. */
    static final class CheckInfoPictureAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final Context context;
        private final CheckInfoActivity activity;
        private final List<String> pictures = new ArrayList<String>();

        CheckInfoPictureAdapter(Context context, CheckInfoActivity activity) {
            this.context = context;
            this.activity = activity;
        }

        void setData(List<String> list) {
            pictures.clear();
            if (list != null) {
                pictures.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                int size = AppUtils.dp2px(context, 100);
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            activity.dataManager.display(pictures.get(position), image);
            return image;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            activity.dataManager.display(pictures.get(position), image);
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
