package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.pic.Picture;
import com.altevan.ungout.pic.PictureSelection;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.DatePickerWheel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CheckAddInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private GridView gridView;
    
    String date;
    TextView dateText;
    AlertDialog dialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_add);
        TitleLayout titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        findViewById(R.id.common_date_ll).setOnClickListener(this);
        
        dateText = (TextView)findViewById(R.id.common_date_text);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = dateFormat.format(calendar.getTime());
        dateText.setText(date);
        
        gridView = (GridView)findViewById(R.id.act_pic_gridview);
        adapter = new CheckPictureAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_date_ll) {
            // The dialog opens on the date shown in the text, not on the calendar, so a date
            // picked earlier is kept.
            final String dateStr = dateText.getText().toString();
            // Only one picker dialog is kept; one still showing is cancelled before a new one
            // replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The window attributes and content are set after show().
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
         // 宽度铺满屏幕，高度自适应
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 这个设置可以让窗口从下面弹出
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setContentView(R.layout.layout_wheel_datepick);
            DatePickerWheel pick = new DatePickerWheel(CheckAddInfoActivity.this, window
                    .getDecorView());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The wheel covers the last 100 years up to the current year; no future year can be
            // chosen.
            pick.setStartYear(year - 100);
            pick.setEndYear(year + 0);
            if (!TextUtils.isEmpty(dateStr)) {
                try {
                    String[] strs = dateStr.split("-");
                    // The text is expected as yyyy-MM-dd; with fewer than three parts, or a part
                    // that fails to parse, today's date is used. Month is stored 1-based in the
                    // text and 0-based in Calendar, so "2020-03-05" gives month 2.
                    if (strs != null && strs.length > 2) {
                        year = Integer.parseInt(strs[0]);
                        month = Integer.parseInt(strs[1]) - 1;
                        day = Integer.parseInt(strs[2]);
                    }
                } catch (Exception e) {
                }
            }
            pick.setDate(year, month, day);
            TextView cancel = (TextView)window.findViewById(R.id.neural);
            TextView ok = (TextView)window.findViewById(R.id.ok);
            cancel.setOnClickListener(new CheckDateCancelListener(this));
            ok.setOnClickListener(new CheckDateConfirmListener(this, pick));
        }
    }

    
    @Override
    public final void onPrepare() {
        MobclickAgent.onEvent(this.getApplicationContext(), "clickHealthcenterChecklistSavebutton");
        // The record is saved only with a date set; the saving flag stops a second save thread
        // from starting while one is in progress.
        if (TextUtils.isEmpty(dateText.getText())) {
            showToast("日期不能为空");
        } else {
                    if (!saving) {
                        saving = true;
                        progressDialog = DialogUtils.showLoadingDialog(this, "正在保存检查单，请稍等...");
                        new Thread(new CheckSaveRunnable(this)).start();
                    }
        }
    }
    
    boolean saving;
    
    AlertDialog progressDialog;

    Handler handler = new CheckAddHandler(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 拍照返回
            if (requestCode == 10) {
                if (photoFile != null && PictureSelection.pictures.size() < PictureSelection.maxCount) {
                    Picture picture = new Picture();
                    picture.imagePath = photoFile.getPath();
                    picture.thumbnailPath = photoFile.getPath();
                    PictureSelection.pictures.add(picture);
                }
                adapter.setData(PictureSelection.pictures);
            // 从相册选择返回
            } else if (requestCode == 12) {
                adapter.setData(PictureSelection.pictures);
            }
        }
    }
    
    private CheckPictureAdapter adapter;
    /** 临时图片文件 */
    File photoFile;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PictureSelection.pictures is shared static state, so it is emptied here before another
        // add screen starts from it.
        PictureSelection.pictures.clear();
        new Thread(new CheckCleanupRunnable(this)).start();
    }

}
