/*
 * Screen for entering one uric acid reading. A ruler-driven number field picks the value, which
 * the step buttons and the save check keep between 0 and 1500, and a label holds the test date.
 * Pressing save asks the presenter whether a record exists for that date. A non-empty result opens
 * a popup asking to replace the old value, and the exact message "没有重复数据" submits directly. Both
 * submit paths save through the presenter under column "1" and post AuthEvent(1) on RxBus. The
 * popup is built in setupActivityComponent because showExistItems writes into it.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.Ruler.BooheeRuler;
import com.altevan.ungout.common.view.Ruler.NumberLayout;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.altevan.ungout.presentation.file.FilePresenter;
import com.jess.arms.d.k;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BuaAddActivity extends FileBaseActivity {

  @BindView(R.id.toolbar_bua_add)
  Toolbar mToolBar;
  @BindView(R.id.number_layout)
  NumberLayout numberLayout;
  @BindView(R.id.bh_ruler)
  BooheeRuler booheeRuler;
  @BindView(R.id.tv_test_time)
  TextView tvTestTime;
  @BindView(R.id.tv_line)
  TextView tvLine;
  @BindView(R.id.tv_bua_suggest)
  TextView tvBuaSuggest;
  @BindView(R.id.iv_bua)
  ImageView ivBua;
  private SimpleDateFormat dateFormat;

  /**
   * Taken from the date label when save is pressed; showExistItems and submitBuaData read it
   * afterwards, so a date picked after pressing save is not used until save is pressed again.
   */
  private String testTime;//检测时间
  private PopupWindow popupWindow;
  private TextView popupContent;
  /**
   * Shared with the date picker: it supplies the dialog's starting date and receives the picked
   * one.
   */
  private Calendar calendar;

  public static Intent newIntent(Context context) {
    return new Intent(context, BuaAddActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    super.initData();
    // Starts the label at the current date; testTime is later read from this label, so whatever
    // format the label holds is what gets sent.
    tvTestTime.setText(DateUtils.getCurrentDate());
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
    // showExistItems dereferences popupWindow and popupContent, so they are created during
    // component setup.
    initPopupWindow();
  }

  @Override
  protected View createContentView() {
    View inflate = LayoutInflater.from(this).inflate(
        R.layout.activity_bua_add, null, false);
    return inflate;
  }

  @Override
  public void showExistItems(List<ExistItem> items) {
    // An empty list does nothing. Otherwise the first item's data is shown as the old value next
    // to the ruler's current value, e.g. data 420 and ruler 450 read "从420μmol/L 修改为450.00μmol/L".
    if (items.size() != 0) {
      popupContent.setText(
          "您确定要将" + testTime + "的尿酸值\n从" + items.get(
          0).getData() + "μmol/L 修改为" + numberLayout.getValue() + ".00μmol/L吗？");
      // Anchored just below tvLine.
      popupWindow.showAsDropDown(tvLine);
    }
  }

  @Override
  public void showMessage(String message) {
    // Only this exact message triggers a save and the update event; any other message is ignored
    // here.
    if (message.equals("没有重复数据")) {
      submitBuaData();//提交新数据
      RxBus.getDefault().post(new AuthEvent(1));//发送更新数据的通知
    }
  }

  @Override

  protected void initViews() {
    // Label format for picked dates; chooseTime writes the label with it.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    calendar = Calendar.getInstance();//获取当前时间对象
    numberLayout.bindRuler(booheeRuler);
    //Toolbar标题及右上角图片点击
    ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setText("尿酸值");
    ImageView ivRightPic = (ImageView) mToolBar.findViewById(R.id.toolbar_right_pic);
    ivRightPic.setImageResource(R.mipmap.ic_list_white);
    ivRightPic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(BuaListActivity.createIntent(BuaAddActivity.this));
      }
    });
    mToolBar.setNavigationIcon(R.drawable.ic_left_back);
    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // 根据数值更新建议文字和图标
    numberLayout.setListener(new NumberLayout.tvTextListener() {
      @Override
      public void tvContent(int change) {
        // Bands are checked top-down: above 540, 481–540, 421–480, 360–420, and below 360, so
        // every integer matches exactly one. For example, 500 falls in the second band and shows
        // bua480 with the same icon as above 540, while 360 is the lowest value in the bua360
        // band.
        if (change > 540) {
          tvBuaSuggest.setText(R.string.bua540);
          ivBua.setImageResource(R.mipmap.ic_jingshi);
        } else if (change > 480 && change <= 540) {
          tvBuaSuggest.setText(R.string.bua480);
          ivBua.setImageResource(R.mipmap.ic_jingshi);
        } else if (change > 420 && change <= 480) {
          tvBuaSuggest.setText(R.string.bua420);
          ivBua.setImageResource(R.mipmap.ic_tishi_bua);
        } else if (change >= 360 && change <= 420) {
          tvBuaSuggest.setText(R.string.bua360);
          ivBua.setImageResource(R.mipmap.ic_tishi_bua);
        } else if (change < 360) {
          tvBuaSuggest.setText(R.string.bua320);
          ivBua.setImageResource(R.mipmap.ic_zhengchang);
        }
      }
    });
  }

  /**
   * 初始化PopupWindow
   */
  private void initPopupWindow() {
    View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_ua_item, null);
    // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT: full width,
    // and height of its content.
    popupWindow = new PopupWindow(-1, -2);
    popupWindow.setContentView(popupView);
    popupWindow.setFocusable(false);
    popupContent = (TextView) popupView.findViewById(R.id.tv_content);
    TextView tvPopUp = (TextView) popupView.findViewById(R.id.tv_pop_up);
    TextView tvSure = (TextView) popupView.findViewById(R.id.tv_sure);
    TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
    TextView tvPop = (TextView) popupView.findViewById(R.id.tv_pop);
    //确定更改数据的点击
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitBuaData();
        RxBus.getDefault().post(new AuthEvent(1));//发送更新数据的通知
        popupWindow.dismiss();
      }
    });
    //取消更改数据的点击
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    // tv_pop_up, tv_pop and cancel only close the popup, so no data is submitted.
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

  @OnClick(R.id.rl_choose_time)
  public void chooseTime() {
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // calendar is updated before validation, so the next dialog opens on this date even
            // when the date is rejected.
            calendar.set(year, monthOfYear, dayOfMonth);//设置日历的年月日
            // Year, month and day are run together with no separators; this compact form is what
            // DateUtils.isNotBeforeToday receives.
            SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyyMMdd");
            String time = sdfDateFormat.format(calendar.getTime());
            // Only an accepted date reaches the label; otherwise the text goes to k.e and the
            // label keeps its previous date.
            if (DateUtils.isNotBeforeToday(time)) {
              tvTestTime.setText(dateFormat.format(calendar.getTime()));
            } else {
              k.e("选择的日期不能超过今日！");
            }
          }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    );
    // The picker cannot go past the moment the dialog opened.
    datePickerDialog.setMaxDate(Calendar.getInstance());
    datePickerDialog.vibrate(false);
    datePickerDialog.show(getFragmentManager(), "DateYearMonthPicker");
  }

  @OnClick({R.id.img_bua_del, R.id.img_bua_add, R.id.btn_save})
  public void changeBua(View v) {
    // One handler serves decrement, increment and save, told apart by view id; an empty value
    // stops all three at k.d.
    String decimalStr = numberLayout.getValue();
    if (decimalStr.equals("")) {
      k.d("尿酸值不能为空！");
    } else {
      // This parse expects the field to hold digits only.
      int value = Integer.valueOf(decimalStr);
      switch (v.getId()) {
        case R.id.img_bua_del:
          // Steps stop at 0 and 1500. Pressing add at 1500 only calls k.d and leaves the value
          // unchanged, while at 1499 it becomes 1500.
          if (value == 0) {
            k.d("尿酸值最低值只能为0");
          } else {
            numberLayout.setValue(--value);
          }
          break;
        case R.id.img_bua_add:
          if (value == 1500) {
            k.d("尿酸值最高值只能为1500");
          } else {
            numberLayout.setValue(++value);
          }
          break;
        case R.id.btn_save:
          // Without a network nothing is checked or saved; control falls to the k.e call below.
          if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String dialogContent = numberLayout.getValue();
            if (k.a((Object) dialogContent)) {
              k.e("数据不能为空！");
              return;
            }
            // Save enforces the 1500 cap itself rather than relying on the step buttons.
            if (Integer.parseInt(dialogContent) > 1500) {
              k.e("尿酸值不能超过1500！");
              return;
            }
            //隐藏键盘
            if (isKeyboardShown() && getCurrentFocus() != null) {
              InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The date is captured now so that the duplicate check and the later save use the same
            // day.
            testTime = tvTestTime.getText().toString();
            List<String> columns = new ArrayList<>();
            // Same column id that submitBuaData saves under.
            columns.add("1");
            mPresenter.checkExistItems(testTime, columns);
          } else {
            k.e("网络异常，请检查网络状况后重试！");
          }
          break;
      }
    }
  }

  /**
   * 提交BUA数据
   */
  private void submitBuaData() {
    List<String> list = new ArrayList<>();
    // One entry built from the file_column_add_data template with column "1" and the ruler value.
    // The value is read at submit time, not when save was pressed.
    list.add(String.format(getString(R.string.file_column_add_data), "1", numberLayout.getValue()));
    mPresenter.saveHealthData("1", testTime, list);
  }

  /**
   * 判断软键盘是否显示
   */
  private boolean isKeyboardShown() {
    // Subtracts the visible frame's bottom and the navigation bar from the decor height. For
    // example, decor 2160, visible bottom 2040 and bar 120 give 0, so no keyboard is reported. A
    // 900-pixel keyboard lowers the bottom to 1140 and gives 900.
    int decorHeight = getWindow().getDecorView().getHeight();
    Rect rect = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    int heightDiff = decorHeight -
        rect.bottom - getNavigationBarHeight();
    // Any nonzero difference, negative included, counts as shown.
    if (heightDiff != 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 获取虚拟按键的高度
   */
  private int getNavigationBarHeight() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // The usable height excludes the navigation bar and the real height includes it, so their
    // difference is the bar. For example, 2160 real and 2040 usable give 120, and equal heights
    // give 0.
    int usableHeight = metrics.heightPixels;
    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int realHeight = metrics.heightPixels;
    if (realHeight > usableHeight) {
      return realHeight - usableHeight;
    } else {
      return 0;
    }
  }

  @Override
  public void finishWithResult() {
    // RESULT_OK is set before control passes to the base class's finishWithResult.
    setResult(RESULT_OK);
    super.finishWithResult();
  }
}
