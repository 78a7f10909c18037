package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.pic.GraphSelActivity;
import com.altevan.ungout.pic.Picture;
import com.altevan.ungout.pic.PictureItem;
import com.altevan.ungout.pic.PictureSelection;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.DatePickerWheel;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                    picture.path = photoFile.getPath();
                    picture.thumbPath = photoFile.getPath();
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

	/** Messages of the save. */
	static final int MSG_SAVED = 1;
	static final int MSG_FAILED = 2;

	/**
	 * The picked photos and, while fewer than PictureSelection.maxCount, a last cell that adds one: from the camera
	 * (request 10, into photoFile) or from the album (request 12, pic.GraphSelActivity fills PictureSelection).
	 */
	static final class CheckPictureAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private final Context context;
		private final CheckAddInfoActivity activity;
		private final ImageLoader imageLoader;
		private final List<PictureItem> pictures = new ArrayList<PictureItem>();

		CheckPictureAdapter(Context context, CheckAddInfoActivity activity) {
			this.context = context;
			this.activity = activity;
			imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
		}

		void setData(List<? extends PictureItem> list) {
			pictures.clear();
			pictures.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return pictures.size() < PictureSelection.maxCount ? pictures.size() + 1 : pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return position < pictures.size() ? pictures.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int size = AppUtils.dp2px(context, 80);
			if (position < pictures.size()) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				PictureItem picture = pictures.get(position);
				imageLoader.display(picture.thumbPath != null ? picture.thumbPath : picture.path, image);
				return image;
			}
			TextView add = new TextView(context);
			add.setLayoutParams(new AbsListView.LayoutParams(size, size));
			add.setGravity(Gravity.CENTER);
			add.setBackgroundColor(0xFFEEEEEE);
			add.setText("＋添加照片");
			return add;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < pictures.size()) {
				return;
			}
			new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从相册选择"},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								activity.takePhoto();
							} else {
								Intent intent = new Intent(activity, GraphSelActivity.class);
								intent.putExtra("extra_image_type", "2");
								activity.startActivityForResult(intent, 12);
							}
						}
					}).show();
		}
	}

	/** Starts the camera into a new photo file (request 10), as the current screens do (CameraUtils). */
	final void takePhoto() {
		photoFile = new File(Constants.CACHE_DIR + File.separator + "check_" + System.currentTimeMillis() + ".jpg");
		try {
			CameraUtils.takePhoto(this, 10, photoFile);
		} catch (RuntimeException e) {
			showToast("无法打开相机");
		}
	}

	static final class CheckDateCancelListener implements View.OnClickListener {
		private final CheckAddInfoActivity activity;

		CheckDateCancelListener(CheckAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dialog.cancel();
		}
	}

	/** Takes the picked date as the check's date. */
	static final class CheckDateConfirmListener implements View.OnClickListener {
		private final CheckAddInfoActivity activity;
		private final DatePickerWheel picker;

		CheckDateConfirmListener(CheckAddInfoActivity activity, DatePickerWheel picker) {
			this.activity = activity;
			this.picker = picker;
		}

		@Override
		public void onClick(View v) {
			activity.date = picker.getDate();
			activity.dateText.setText(activity.date);
			activity.dialog.cancel();
		}
	}

	/** Uploads the check's date and photos and hands the answer to the handler. */
	static final class CheckSaveRunnable implements Runnable {
		private final CheckAddInfoActivity activity;

		CheckSaveRunnable(CheckAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			List<File> files = new ArrayList<File>();
			for (PictureItem picture : new ArrayList<PictureItem>(PictureSelection.pictures)) {
				if (picture.path != null && new File(picture.path).isFile()) {
					files.add(new File(picture.path));
				}
			}
			Map<String, String> form = new HashMap<String, String>();
			form.put("date", activity.date);
			JSONObject json = HealthUtils.postFiles(HealthUtils.url("userchecklist/add/%s"), form, "imgs", files);
			activity.handler.obtainMessage(HealthUtils.ok(json) ? MSG_SAVED : MSG_FAILED, HealthUtils.message(json))
					.sendToTarget();
		}
	}

	/** The answer of the save: saved returns RESULT_OK to the list, a refusal is shown and saving may start again. */
	static final class CheckAddHandler extends Handler {
		private final CheckAddInfoActivity activity;

		CheckAddHandler(CheckAddInfoActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.saving = false;
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			if (msg.what == MSG_SAVED) {
				activity.showToast("保存成功");
				activity.setResult(RESULT_OK);
				activity.finish();
			} else {
				activity.showToast((String) msg.obj);
			}
		}
	}

	/** Deletes the camera's photo file once the screen is gone. */
	static final class CheckCleanupRunnable implements Runnable {
		private final File photoFile;

		CheckCleanupRunnable(CheckAddInfoActivity activity) {
			photoFile = activity.photoFile;
		}

		@Override
		public void run() {
			if (photoFile != null && photoFile.exists()) {
				photoFile.delete();
			}
		}
	}
}
