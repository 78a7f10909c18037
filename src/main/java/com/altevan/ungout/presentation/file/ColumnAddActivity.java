/*
 * Screen for entering one or more values of a health-data column for a chosen date and saving
 * them. The intent carries the column title, its id and optionally a date, and the presenter fills
 * the adapter list through showItems. Saving takes two steps. The toolbar save action collects the
 * ids of the filled rows and asks the presenter to check for existing entries on that date. Then
 * either the overwrite popup opened from showExistItems or the exact message handled in
 * showMessage leads to submitElements, which sends formatted id-value pairs to the presenter.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileDate;
import com.altevan.ungout.model.entity.file.HealthElement;
import com.altevan.ungout.model.event.AuthEvent;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型数据添加界面
 */

public class ColumnAddActivity extends FileBaseActivity {
    /**
     * Intent extra keys read back in setupActivityComponent; only the four-argument createIntent
     * sets EXTRA_DATE, so otherwise selectedDate starts as null.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ID = "id";

    private static final String EXTRA_DATE = "date";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_column_add)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_tv)
    TextView llTv;
    /**
     * Handed to the adapter by setItems and refilled in place by showItems, so the adapter and
     * this activity always see the same list.
     */
    private List<Object> elements = new ArrayList<>();

    private String title;

    private String recordId;

    private String selectedDate;


    private MaterialDialog loadingDialog;


    private PopupWindow popupWindow;
    private TextView tvContent;
    /**
     * Non-empty values typed by the user at the last save tap, in row order; showExistItems quotes
     * the first one.
     */
    private List<String> values = new ArrayList<>();

    /**
     * @param title   类型名称
     * @param id      类型id
     */
    public static Intent createIntent(Context context, String title, String id) {
        Intent intent = new Intent(context, ColumnAddActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    public static Intent createIntent(Context context, String title, String id, String selectedDate) {
        Intent intent = new Intent(context, ColumnAddActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_DATE, selectedDate);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        recordId = getIntent().getStringExtra(EXTRA_ID);
        selectedDate = getIntent().getStringExtra(EXTRA_DATE);
        // The title is read from the intent just above so that the header text can include it.
        initToolbar(String.format(getString(R.string.file_add_header), title));
        // Maps each item type in elements to its view provider; the date row's listener keeps
        // selectedDate current.
        multiTypeAdapter.register(HealthElement.class, columnElementView);
        multiTypeAdapter.register(FileDate.class, fileDateView);
        fileDateView.setListener(dateListener);
        multiTypeAdapter.setItems(elements);
        // The popup is built once here and reused each time showExistItems needs it.
        initPopupWindow();
        setupRecyclerView();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_column_add, null, false);
    }

    private void setupRecyclerView() {
        k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    /**
     * Loads the column's input rows for the current selectedDate, which the date row may have
     * changed since launch.
     */
    @Override
    protected void loadData() {
        mPresenter.loadAddData(recordId, selectedDate);
    }


    @Override
    public void showItems(List<Object> list) {
        // Replaces the contents rather than the list object, because the adapter holds this same
        // list; notifyDataSetChanged then rebinds every row.
        elements.clear();
        elements.addAll(list);
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void submitElements() {
        // Each entry is the file_column_add_data format filled with one row's id and value, and
        // rows with empty values are skipped.
        List<String> datas = new ArrayList<>();
        //取出codeids和values
        for (int i = 1; i < elements.size(); i++) {
            HealthElement element = (HealthElement) elements.get(i);
            if (!StringUtils.isEmpty(element.getValue())) {
                datas.add(String.format(getString(R.string.file_column_add_data), element.getId(), element.getValue()));
            }
        }
        if (datas.size() > 0) {
            // The keyboard is hidden only when isKeyboardShown says it is up and a view has focus.
            if (isKeyboardShown() && getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Sends recordId, the current selectedDate and the formatted pairs.
            mPresenter.saveHealthData(recordId, selectedDate, datas);
        } else {
            // Reached when every input row is empty.
            k.e(getString(R.string.file_column_add_empty_info));
        }
    }


    @Override
    public void showLoading() {
        // Built lazily on first use and then reused; the isShowing check keeps repeated calls from
        // showing it again while it is already up.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.file_column_add_loading))
                    .progress(true, 0)
                    .build();
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void showExistItems(List<ExistItem> list) {
        // The popup opens only when the check returned entries and the last save tap collected at
        // least one value; the parent's handling runs afterwards in every case.
        if (list.size() != 0 && values.size() != 0) {
            // For the column with exactly this title, the text quotes the first existing entry and
            // the first entered value, so an existing 420 and a new 380 give a prompt from 420 to
            // 380; every other column gets a generic overwrite prompt. Both anchor the popup below
            // llTv.
            if (title.equals("血尿酸")) {
                tvContent.setText("您确定要将" + selectedDate + "的尿酸值\n从" + list.get(0).getData() + "μmol/L 修改为" + values.get(0) + "μmol/L吗？");
                popupWindow.showAsDropDown(llTv);
            } else {
                tvContent.setText(selectedDate + "," + title + "已有数据，您确定要覆盖已有数据吗？");
                popupWindow.showAsDropDown(llTv);

            }
        }
        super.showExistItems(list);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Only this exact message text submits straight away and posts AuthEvent(1), which matches
        // what the popup's confirm button does.
        if (message.equals("没有重复数据")) {
            submitElements();
            RxBus.getDefault().post(new AuthEvent(1));
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never built the dialog or if the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK is set before finishing so that the launching screen receives a successful
        // result.
        setResult(RESULT_OK);
        super.finishWithResult();

    }

    /**
     * Keeps selectedDate in step with the date row, so later checks and saves use the date the
     * user picked.
     */
    private FileDateViewProvider.DateListener dateListener = new FileDateViewProvider.DateListener() {
        @Override
        public void onDateChanged(String date) {
            selectedDate = date;
        }
    };

    private void showConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ua_item, null);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        builder.setView(view);
        // Back presses and outside taps do not close this dialog; only the cancel view dismisses
        // it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitElements();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_ua_item, null);
        //实例化popupWindow对象，并设置view，width，height
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Not focusable, so the input rows keep focus and the keyboard while the popup is shown.
        popupWindow.setFocusable(false);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvPopUp = (TextView) view.findViewById(R.id.tv_pop_up);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvPop = (TextView) view.findViewById(R.id.tv_pop);
        // Confirming the overwrite submits the rows, posts AuthEvent(1) and closes the popup; each
        // of the other three views only closes it.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitElements();
                RxBus.getDefault().post(new AuthEvent(1));
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Treats any gap below the visible frame other than the navigation bar as the soft keyboard.
     * For example, a decor height of 1920, a visible bottom of 1000 and a bar height of 0 give
     * 920, which returns true; a visible bottom of 1920 gives 0, which returns false.
     */
    private boolean isKeyboardShown() {
        int dh = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return (dh - r.bottom - getNavigationBarHeight()) != 0;
    }

    /**
     * Derives the navigation bar height as real display height minus usable height. For example,
     * 1920 real and 1794 usable give 126; the result is 0 when the two heights are equal.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    private void initToolbar(String title) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        TextView toolbarRightTitle = (TextView) mToolbar.findViewById(R.id.toolbar_right_title);
        toolbarRightTitle.setText("保存");
        toolbarRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check runs before anything is collected, so an offline tap
                // leaves values unchanged.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    k.e("网络异常，请检查网络情况后重试！");
                } else {
                    // values is rebuilt on every tap so that showExistItems quotes the latest
                    // input; data holds the matching row ids in the same order.
                    values.clear();
                    List<String> data = new ArrayList<>();
                    for (int i = 1; i < elements.size(); i++) {
                        HealthElement element = (HealthElement) elements.get(i);
                        if (!StringUtils.isEmpty(element.getValue())) {
                            data.add(element.getId());
                            values.add(element.getValue());
                        }
                    }
                    if (data.size() == 0) {
                        k.d("数据内容至少填一项！");
                    } else {
                        // Uses the same keyboard check as submitElements before the existence
                        // check starts.
                        if (isKeyboardShown() && getCurrentFocus() != null) {
                            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // Only the date and the ids go to the check; the typed values stay in the
                        // rows until submitElements formats them.
                        mPresenter.checkExistItems(selectedDate, data);
                    }
                }

            }
        });
        toolbarTitle.setText(title);
    }
}
