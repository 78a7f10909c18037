/*
 * Downloads an update package in the background and reports progress and the result through one
 * notification. onStartCommand prepares the target file, shows a notification with a custom
 * progress layout, then starts a worker thread that calls downloadApk. That thread talks back only
 * through the handler, with message codes 0 (done), 1 (failed) and 2 (progress, percent in obj).
 * The handler updates notification id 0 in place and stops the service on done or failure; on done
 * it also launches the installer.
 */
package com.altevan.ungout.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.presentation.main.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

	/**
	 * Read from the "downLoadPath" extra of the starting intent.
	 */
	String downloadUrl;
	PendingIntent pendingIntent;
	// 文件储存
	private File cacheDir = null;
	/**
	 * Set only when external storage is mounted; the success branch of the handler builds the
	 * install Uri from it, and downloadApk writes the same directory and file name.
	 */
	private File apkFile = null;
	// 通知栏
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	/**
	 * Shared by onStartCommand and downloadApk so both refer to the same file inside
	 * Constants.CACHE_DIR.
	 */
	String apkFileName = "btf_upd.apk";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// 创建文件
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheDir = new File(Constants.CACHE_DIR);
				if (!cacheDir.exists()) {
					// mkdir creates only the last directory level, so the parent of CACHE_DIR has
					// to exist already.
					cacheDir.mkdir();
				}
				apkFile = new File(cacheDir.getPath(), apkFileName);
			}
			// 获取传值
			downloadUrl = intent.getStringExtra("downLoadPath");
			// 创建通知栏
			notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notification = new Notification.Builder(this)
					.setSmallIcon(R.drawable.ic_logo)
					.setTicker("下载更新")
					.setContent(new RemoteViews(getPackageName(), R.layout.activity_download)).build();
			// Id 0 is reused by every later update, so each notify replaces this entry instead of
			// adding a new one.
			notificationManager.notify(0, notification);
			// 开启一个新的线程下载
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// A null result means external storage was not mounted; any exception
						// thrown during the download is reported as failure code 1 as well.
						if (downloadApk(downloadUrl) == null) {
							// 下载失败
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
		} catch (Exception e) {
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the service and
	 * all notification work runs there, not on the download thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// 下载完成，配置PendingIntent，点击通知栏可安装apk
				Uri data = Uri.fromFile(apkFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(data, "application/vnd.android.package-archive");
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, installIntent, 0);
				notification = new Notification.Builder(DownloadService.this)
						.setSmallIcon(R.drawable.ic_logo)
						.setContentTitle("别痛风")
						.setTicker("下载完成,点击安装")
						.setContentIntent(pendingIntent).build();
				notificationManager.notify(0, notification);
				// 安装应用程序
				installApk(apkFile);
				// 停止服务
				stopSelf();
			} else if (msg.what == 1) {
				// 提示下载失败
				Intent intent = new Intent(DownloadService.this, MainActivity.class);
				pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, 0);
				notification = new Notification.Builder(DownloadService.this)
						.setSmallIcon(R.drawable.ic_logo)
						.setContentTitle("别痛风")
						.setTicker("下载失败")
						.setContentIntent(pendingIntent).build();
				notificationManager.notify(0, notification);
				// 停止服务
				stopSelf();
			} else if (msg.what == 2) {
				// obj holds the autoboxed int from downloadApk; the progress bar max is 100, so
				// rate is a plain percentage written into the RemoteViews set up in onStartCommand
				// and re-posted.
				int rate = (int) msg.obj;
				notification.contentView.setTextViewText(R.id.content_view_text1, rate + "%");
				notification.contentView.setProgressBar(R.id.content_view_progress, 100, rate, false);
				notificationManager.notify(0, notification);
			} else {
				stopSelf();
			}
		}
	};

	/**
	 * 安装apk
	 */
	public void installApk(File file) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Streams the resource at path into CACHE_DIR in 1024-byte chunks, posting progress messages
	 * as it goes, and returns the written file, or null when external storage is not mounted;
	 * exceptions propagate to the caller.
	 */
	public File downloadApk(String path) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			// 创建连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			InputStream is = conn.getInputStream();
			File file = new File(Constants.CACHE_DIR, apkFileName);
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			int showRate = 0;
			int totalSize = conn.getContentLength();
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// The long cast keeps total * 100 within range for files above about 21 MB; e.g.
				// 5,000,000 of 10,000,000 bytes gives 50. With no length from the server,
				// getContentLength is -1 and rate stays 0.
				int rate = totalSize > 0 ? (int) ((long) total * 100 / totalSize) : 0;
				// 按2%的步长更新通知栏进度
				if (showRate == 0 || rate >= showRate) {
					Message msg = handler.obtainMessage(2);
					msg.obj = rate;
					handler.sendMessage(msg);
					showRate += 2;
				}
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}

	}

}
