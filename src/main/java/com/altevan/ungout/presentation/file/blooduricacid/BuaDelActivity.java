/*
 * Shows one uric acid value (the screen title 尿酸值 means "uric acid value") taken from its launch
 * intent on a number display linked to a ruler. The user can nudge or re-enter the value, then
 * save the change or delete the record through the presenter inherited from FileBaseActivity.
 * createIntent packs the value, the date and a delete flag; initData unpacks them, and changeBua
 * handles every button press. Saving and deleting both pass through the shared savePopup, whose
 * confirm button checks the deleting field to choose deleteFile or submitChange; showLoading reads
 * the same field to pick its progress dialog. When the delete flag is false, the delete button
 * only shows an informational popup and no delete request is made.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.Ruler.BooheeRuler;
import com.altevan.ungout.common.view.Ruler.NumberLayout;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class BuaDelActivity extends FileBaseActivity {
    /**
     * Extra keys shared by createIntent and initData; each extra must be written and read under
     * the same key.
     */
    private static final String VALUE_KEY = "buavalue";
    private static final String DATE_KEY = "buadate";
    private static final String DEL_KEY = "buadel";
    private String value;
    private String date;
    /**
     * Set by changeBua before a popup opens; true sends the savePopup confirm to deleteFile and
     * makes showLoading pick deleteDialog, false sends it to a save and picks saveDialog.
     */
    private boolean deleting;
    /**
     * Read from DEL_KEY in initData; when false the delete button shows only deletePopup, so no
     * delete request can be sent from this screen.
     */
    private boolean deleteMode = false;
    /**
     * Confirmation popup used for both saving and deleting; changeBua sets its text through
     * popupContent before showing it.
     */
    private PopupWindow savePopup;
    //文件删除提示
    private PopupWindow deletePopup;
    private TextView popupContent;
    /**
     * Text of deletePopup, chosen in changeBua by comparing the record date against a fixed cutoff
     * date.
     */
    private TextView deleteContent;
    private MaterialDialog deleteDialog, saveDialog;

    @BindView(R.id.number_layout)
    NumberLayout numberLayout;
    @BindView(R.id.bh_ruler)
    BooheeRuler booheeRuler;
    @BindView(R.id.toolbar_bua_add)
    Toolbar mToolBar;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_bua_suggest)
    TextView tvBuaSuggest;
    @BindView(R.id.iv_bua)
    ImageView ivBua;

    /**
     * The value must be an integer string such as "450", because initData parses it with both
     * Integer.parseInt and Float.parseFloat.
     */
    public static Intent createIntent(Context context, String value, String date, boolean delete) {
        Intent intent = new Intent(context, BuaDelActivity.class);
        intent.putExtra(VALUE_KEY, value);
        intent.putExtra(DATE_KEY, date);
        intent.putExtra(DEL_KEY,delete);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the extras written by createIntent; a missing delete flag defaults to false, which
        // leaves the delete button informational.
        date = getIntent().getStringExtra(DATE_KEY);
        value = getIntent().getStringExtra(VALUE_KEY);
        deleteMode = getIntent().getBooleanExtra(DEL_KEY,false);
        tvTestTime.setText(date);
        // The parsed value is applied to both the number display and the ruler through a Handler
        // post 1000 ms later, not at once; "450" becomes 450 on numberLayout and 450.0f on
        // booheeRuler.
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {
                numberLayout.setValue(Integer.parseInt(value));
                booheeRuler.setCurrentScale(Float.parseFloat(value));
            }

        }, 1000);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Both popups and their button listeners are built here, so popupContent and deleteContent
        // are non-null only after this call.
        initPopups();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bua_del, null, false);
    }

    @Override

    protected void initViews() {
        // Links numberLayout to booheeRuler; initData still sets both of them explicitly.
        numberLayout.bindRuler(booheeRuler);
        TextView tvTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        tvTitle.setText("尿酸值");
        ImageView rightPic = (ImageView) mToolBar.findViewById(R.id.toolbar_right_pic);
        rightPic.setImageResource(R.mipmap.ic_list);
        // The list icon opens BuaListActivity on top of this screen without finishing it.
        rightPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BuaListActivity.createIntent(BuaDelActivity.this));
            }
        });
        mToolBar.setNavigationIcon(R.drawable.ic_left_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Maps the displayed integer to an advice string and icon in bands: above 540, 481 to 540,
        // 421 to 480, 360 to 420, and below 360. For example, 450 falls in the third band and
        // shows bua420 with ic_tishi_bua. The bands cover every int, so exactly one branch runs.
        numberLayout.setListener(new NumberLayout.tvTextListener() {
            @Override
            public void tvContent(int content) {
                if (content > 540) {
                    tvBuaSuggest.setText(R.string.bua540);
                    ivBua.setImageResource(R.mipmap.ic_jingshi);
                } else if (content > 480 && content <= 540){
                    tvBuaSuggest.setText(R.string.bua480);
                    ivBua.setImageResource(R.mipmap.ic_jingshi);
                }else if (content > 420 && content <= 480){
                    tvBuaSuggest.setText(R.string.bua420);
                    ivBua.setImageResource(R.mipmap.ic_tishi_bua);
                }else if (content >= 360 && content <= 420){
                    tvBuaSuggest.setText(R.string.bua360);
                    ivBua.setImageResource(R.mipmap.ic_tishi_bua);
                }else if (content < 360){
                    tvBuaSuggest.setText(R.string.bua320);
                    ivBua.setImageResource(R.mipmap.ic_zhengchang);
                }
            }
        });

        // Both progress dialogs are built once here, then shown and dismissed by showLoading and
        // hideLoading; progress(true, 0) makes them indeterminate.
        deleteDialog = new MaterialDialog.Builder(this)
                .content("正在删除中...")
                .progress(true, 0)
                .build();
        saveDialog = new MaterialDialog.Builder(this)
                .content("正在修改中...")
                .progress(true, 0)
                .build();

    }

    /**
     * Builds savePopup and deletePopup from separate layouts. -1 and -2 are the platform's
     * MATCH_PARENT and WRAP_CONTENT sizes, so each popup spans the window width and wraps its
     * content height. setFocusable(false) leaves focus where it was.
     */
    private void initPopups() {
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_ua_item, null);
        savePopup = new PopupWindow(-1,
                -2);
        savePopup.setContentView(popupView);
        savePopup.setFocusable(false);

        popupContent = (TextView) popupView.findViewById(R.id.tv_content);
        TextView tvPopup = (TextView) popupView.findViewById(R.id.tv_pop_up);
        TextView tvSures = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tvCanels = (TextView) popupView.findViewById(R.id.tv_cancel);
        TextView tvPops = (TextView) popupView.findViewById(R.id.tv_pop);
        // The confirm button dispatches on deleting, which the button that opened the popup set; a
        // save also posts AuthEvent(1) on RxBus right after submitChange. The popup is dismissed
        // in both cases.
        tvSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleting) {
                    mPresenter.deleteFile("1", date);
                } else {
                    submitChange();
                    RxBus.getDefault().post(new AuthEvent(1));
                }
                savePopup.dismiss();
            }
        });
        // Cancel and the two other views in this layout, tv_pop_up and tv_pop, only dismiss the
        // popup and send no request.
        tvCanels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
            }
        });
        tvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
            }
        });
        tvPops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
            }
        });

        View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_file_info_del_item, null);
        deletePopup = new PopupWindow(-1,
                -2);
        deletePopup.setContentView(popView);
        deletePopup.setFocusable(false);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sures);
        deleteContent = (TextView) popView.findViewById(R.id.tv_contents);
        // The only button wired in deletePopup just dismisses it, so this popup never triggers
        // deleteFile.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopup.dismiss();
            }
        });

    }

    /**
     * Single handler for the four bound buttons. The displayed value is read and checked first, so
     * an empty display blocks all four actions, delete included.
     */
    @OnClick({R.id.img_bua_del, R.id.img_bua_add, R.id.btn_del, R.id.btn_save})
    public void changeBua(View view) {
        String value = numberLayout.getValue();
        if (value.equals(""))
            k.d("尿酸值不能为空！");
        else {
            int current = Integer.valueOf(value);
            switch (view.getId()) {
                // Minus and plus step by one within 0 to 1500; minus is refused at 0 and plus at
                // 1500. For example, 1499 plus gives 1500, and a further plus is refused.
                case R.id.img_bua_del:
                    if (current == 0)
                        k.d("尿酸值最低值只能为0");
                    else
                        numberLayout.setValue(current-1);
                    break;
                case R.id.img_bua_add:
                    if (current == 1500)
                        k.d("尿酸值最高值只能为1500");
                    else
                        numberLayout.setValue(current+1);
                    break;
                // deleting is set before a popup is chosen, so cancelling leaves it true until the
                // save button resets it.
                case R.id.btn_del:
                    deleting = true;
                    if (!deleteMode) {
                        // With deleteMode false, the text is fileinfodels for dates after a fixed
                        // cutoff and fileinfodel otherwise, and only the informational popup
                        // appears.
                        if (DateUtils.isAfter(date,"2017-12-21"))
                            deleteContent.setText(getString(R.string.fileinfodels));
                        else
                            deleteContent.setText(getString(R.string.fileinfodel));
                        deletePopup.showAsDropDown(tvLine);
                    } else {
                        popupContent.setText("删除后将不可恢复，确认删除该数据？");
                        savePopup.showAsDropDown(tvLine);
                    }
                    break;
                // A save needs network, a non-empty value and at most 1500; only then is the
                // keyboard hidden and the confirm popup shown. popupContent is set before these
                // checks, so a refused save still changes that text.
                case R.id.btn_save:
                    deleting = false;
                    popupContent.setText("确定修改数据吗？");
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        String uaValue = numberLayout.getValue();
                        if (k.a(uaValue))
                            k.e("数据不能为空！");
                        else if (Integer.parseInt(uaValue) > 1500) {
                            k.e("尿酸值不能超过1500！");
                        }
                       else  {
                            // hideSoftInputFromWindow needs a window token, hence the check for a
                            // focused view.
                            View focus = getCurrentFocus();
                            if (isKeyboardVisible() && focus != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            savePopup.showAsDropDown(tvLine);
                        }
                    } else {
                        k.e("网络异常，请检查网络状况后重试！");
                    }
                    break;
            }
        }
    }

    /**
     * Builds a one-entry operation list from the file_column_add_data format filled with "1" and
     * the current display value, then passes it to saveHealthData with the record date.
     */
    private void submitChange() {
        List<String> operates = new ArrayList<>();
        operates.add(String.format(getString(R.string.file_column_add_data), "1", numberLayout.getValue()));
        mPresenter.saveHealthData("1", date, operates);
    }

    //监听软键盘是否弹出
    private boolean isKeyboardVisible() {
        // Treats the keyboard as shown when the decor view height minus the visible frame bottom
        // minus the navigation bar height is positive. For example, 1920 − 1100 − 0 = 820 means
        // shown, while 1920 − 1920 − 0 = 0 means hidden.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int bottom = r.bottom;
        int navigationBarHeight = getNavigationBarHeight();
        int softH = screenHeight - bottom - navigationBarHeight;
        if (softH <= 0)
            return false;
        else
            return true;
    }


    /**
     * Estimates the navigation bar as real display height minus usable height, returning 0 when
     * real is not larger; 2160 real and 2040 usable give 120.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    @Override
    public void showFileInfo(FileInfo fileInfo) {
        super.showFileInfo(fileInfo);
    }

    @Override
    public void showLoading() {
        // deleting reflects the last delete or save press in changeBua and picks the matching
        // dialog.
        if (deleting) {
            deleteDialog.show();
        } else {
            saveDialog.show();
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Dismisses both dialogs, so nothing here needs to know which one showLoading opened.
        deleteDialog.dismiss();
        saveDialog.dismiss();
        super.hideLoading();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK is set before handing over to the base class.
        setResult(RESULT_OK);
        super.finishWithResult();
    }
}
