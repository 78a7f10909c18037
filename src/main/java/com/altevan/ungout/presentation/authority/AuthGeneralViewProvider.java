/*
 * Binds ItemGeneral settings rows and picks each row's tap action by comparing its title with
 * label string values from k.d: guide opens a web page, about opens an activity, font opens a
 * picker, update fetches the latest version and clear-cache deletes files. Clear-cache runs in
 * order: the loading dialog goes into a field, a worker thread deletes the cache, then a delayed
 * message to the handler dismisses the dialog. All rows share the loadingDialog and handler
 * fields.
 */
package com.altevan.ungout.presentation.authority;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.AuthorityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.Version;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.altevan.ungout.service.DownloadService;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@AuthorityScope
public class AuthGeneralViewProvider extends
		ItemViewBinder<ItemGeneral, AuthGeneralViewProvider.ViewHolder> {

	private Application application;
	private f activity;
	private AuthorityContract.Model versionService;

	@Inject
	AuthGeneralViewProvider(Application application, f activity,
	                        AuthorityContract.Model versionService) {
		this.application = application;
		this.activity = activity;
		this.versionService = versionService;
	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
	                                                          @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_general, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ItemGeneral user) {
		holder.tvTitle.setText(user.getTitle());
		// getIcon is used as a drawable resource id for the start side; 0 for the other three
		// sides means no drawable.
		holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(user.getIcon(), 0, 0, 0);

		//字体样式设置
		if (user.getTitle().equals(k.d(R.string.more_label_font))){
			// Only the font row gets a subtitle, read from key is_font_big in the app_status
			// preferences with default false, and the callback sets the text once the value
			// arrives. A null title throws NullPointerException at the equals check above.
			SharedPrefsUtil.getBooleanAsync(application,
					"app_status",
					"is_font_big",
					false,
					new ValueCallback<Boolean>() {
						@Override
						public void accept(Boolean isBigFont) {
							if (isBigFont) {
								holder.tvSubtitle.setText(k.d(R.string.more_font_big));
							}else {
								holder.tvSubtitle.setText(k.d(R.string.more_font_normal));
							}
						}
					});
		}

		// Branches are tried in order by exact title equality; a title matching none of the labels
		// makes the tap do nothing.
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (user.getTitle().equals(k.d(R.string.more_label_guide))) {
					// Records a clickQA analytics event before opening the QA list page at apiUrl
					// plus qa/list.
					MobclickAgent.onEvent(activity, "clickQA");
					Intent intent = CommonWebActivity.createIntent(activity, WeApplication.apiUrl() + "qa/list");
					activity.startActivity(intent);
				}else if (user.getTitle().equals(k.d(R.string.more_label_about))){
					Intent intent = AboutUsActivity.newIntent(activity);
					activity.startActivity(intent);
				}else if (user.getTitle().equals(k.d(R.string.more_label_font))){
					// Picker over R.array.font: choosing an entry stores true only when its text
					// equals the more_font_big value, and the subtitle shows the chosen text at
					// once; cancel closes without saving.
					new MaterialDialog.Builder(activity)
							.items(R.array.font)
							.itemsCallback(new MaterialDialog.ListCallback() {
								@Override
								public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
									// Same preferences file and key as the read during binding, so
									// the next bind of this row shows the saved choice.
									SharedPrefsUtil.saveBoolean(application,
											"app_status",
											"is_font_big",
											text.toString().equals(k.d(R.string.more_font_big)));
									holder.tvSubtitle.setText(text.toString());

								}
							})
							.negativeText(k.d(R.string.all_cancel)).show();
				}else if (user.getTitle().equals(k.d(R.string.more_label_update))){
					// 检查版本
					versionService.getLatestVersion()
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.compose(activity.bindToLifecycle())
					.subscribe(
							//onResponse
							new Action1() {
								// The request is subscribed on the io scheduler and observed on
								// the Android main thread, so the dialog below is built on the UI
								// thread. The raw Action1 receives Object, and the cast throws
								// ClassCastException for any other type.
								@Override
								public void call(Object version) {
									showUpdateDialog((Version) version);
								}

								public void showUpdateDialog(final Version version) {
									// Not cancelable, so only a button closes it. Level "1" labels
									// the negative button all_quit and pressing it calls
									// finishAffinity; any other level labels it
									// more_update_next_time and pressing it only dismisses. A null
									// level throws at equals.
									new MaterialDialog.Builder(activity)
										.title((CharSequence) version.getTitle())
										.content(version.getRemark())
										.cancelable(false)
										.positiveText(R.string.more_update_right_now)
										.negativeText(version.getLevel().equals("1") ? R.string.all_quit : R.string.more_update_next_time)
										.onNegative(new MaterialDialog.SingleButtonCallback() {
											@Override
											public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
												// 强制更新
												if (version.getLevel().equals("1")) {
													activity.finishAffinity();
												}
											}
										})
										.onPositive(new MaterialDialog.SingleButtonCallback() {
											@Override
											public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
												// 确认更新
												Intent intent = new Intent(activity, DownloadService.class);
												// Extra keys are case-sensitive, so the download
												// address can be read back only under exactly
												// downLoadPath.
												intent.putExtra("downLoadPath", version.getDownload());
												activity.startService(intent);
												// The activity finishes right after the service is
												// started, and a started service keeps running
												// without it.
												activity.finish();
											}
										})
										.show();
								}
							},
							//onError
							new Action1() {
								@Override
								public void call(Object throwable) {
									handleError((Throwable) throwable);
								}

								public void handleError(Throwable error) {
									// An ApiException passes its own message to k.d; any other
									// error passes the k.d value of exception_server_unreached
									// instead.
									if (error instanceof ApiException)
										k.d(error.getMessage());
									else {
										k.d(k.d(R.string.exception_server_unreached));
									}
								}
							}
					);
				}else if (user.getTitle().equals(k.d(R.string.more_label_clear_cache))){
					// Stored in a field so the handler can dismiss it later; a second tap before
					// dismissal replaces the reference.
					loadingDialog = DialogUtils.showLoadingDialog(activity, "缓存清理中...");
					new Thread(new Runnable() {
						@Override
						public void run() {
							AppUtils.deleteFile(Constants.CACHE_DIR, false);
							// Message what 1 is posted 900 ms after deletion ends, so the loading
							// dialog stays up at least that long after the files are gone.
							handler.sendEmptyMessageDelayed(1, 900);
						}
					}).start();
				}
			}
		});
	}

	private AlertDialog loadingDialog;

	/**
	 * Cancels and clears only a dialog that is showing; once the field is null, later calls do
	 * nothing.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates
	 * this provider, and handleMessage runs there rather than on the worker thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled; other messages are ignored.
			if (msg.what == 1) {
				dismissLoadingDialog();
				k.d("清除成功");
			}
		}
	};

	/**
	 * Fields are package-private so the generated ViewBinding class can assign them.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.textview_user_general_title)
		TextView tvTitle;
		@BindView(R.id.textview_user_general_sub_title)
		TextView tvSubtitle;
		@BindView(R.id.relativelayout_user_general)
		RelativeLayout contentView;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
        }
    }
}
