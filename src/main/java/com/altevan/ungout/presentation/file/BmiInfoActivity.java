/*
 * Shows one saved height-and-weight record as a two-column grid of rows built from intent extras:
 * date, editable height, editable weight, BMI and a description. The delete and save buttons set
 * the isDeleting flag and open the same confirmation popup with different text. The popup's
 * confirm button then reads that flag and calls either deleteRecord with the record id or
 * saveFileDetail with the edited values. The same flag later picks which progress dialog
 * showLoading displays, and loadItems runs before setItems so the adapter first sees a complete
 * list.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.BmiDetailItem;
import com.altevan.ungout.model.entity.file.FileDesc;
import com.altevan.ungout.model.entity.file.FileDetailItem;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class BmiInfoActivity extends FileBaseActivity {
    private static final String DATE_EXTRA = "date";
    private static final String HEIGHT_EXTRA = "height";
    private static final String WEIGHT_EXTRA = "weight";
    private static final String BMI_EXTRA = "bmi";
    /**
     * Keys read in loadItems; they must match the ones written by createIntent.
     */
    private static final String ID_EXTRA = "id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_file_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_view)
    View view;
    @BindView(R.id.ll_tool_view)
    LinearLayout llToolView;

    /**
     * editPopup serves as the confirmation for both delete and save, with popupContent swapped
     * before it is shown.
     */
    private PopupWindow editPopup, deletePopup;
    private TextView popupContent;
    private MaterialDialog deletingDialog, savingDialog;

    private List<Object> items = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Filled from extras; save overwrites height and weight with the edited values, so the confirm
     * handler sends the latest input.
     */
    private String date, height, weight, bmi, id;
    private int spanCount = 2;
    List<String> pendingChanges = new ArrayList<>();
    /**
     * Set by del and save and read later by the confirm handler and showLoading; whichever button
     * was pressed last decides both.
     */
    private boolean isDeleting;

    public static Intent createIntent(Context context, String date, String height, String weight, String bmi, String id) {
        Intent intent = new Intent(context, BmiInfoActivity.class);
        intent.putExtra(DATE_EXTRA, date);
        intent.putExtra(HEIGHT_EXTRA, height);
        intent.putExtra(WEIGHT_EXTRA, weight);
        intent.putExtra(BMI_EXTRA, bmi);
        intent.putExtra(ID_EXTRA, id);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_file_info, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar("身高体重");
        loadItems();

        multiTypeAdapter.register(FileDetailItem.class, fileDetailItemView);
        multiTypeAdapter.register(FileDesc.class, fileTipsView);
        multiTypeAdapter.register(BmiDetailItem.class, bmiEditView);

        fileDetailImageView.setListener(imageClickListener);
        multiTypeAdapter.setItems(items);

        setupRecyclerView();
        setupPopups();

        // Both dialogs are built up front, so showLoading and hideLoading can use them without
        // null checks.
        deletingDialog = new MaterialDialog.Builder(this)
                .content("正在删除中...")
                .progress(true, 0)
                .build();
        savingDialog = new MaterialDialog.Builder(this)
                .content("正在修改中...")
                .progress(true, 0)
                .build();
    }

    private void setupRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position) instanceof String ? 1 : spanCount;
            }
        });
        com.jess.arms.d.k.a(mRecyclerView, manager);
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    private FileDetailImageViewProvider.ImageListener imageClickListener = new FileDetailImageViewProvider.ImageListener() {
        @Override
        public void onImageClick(int position) {
            // Opens the image browser over imageUrls, starting at the tapped position.
            Intent intent = ImageBrowserActivity.newIntent(BmiInfoActivity.this, imageUrls, position);
            startActivity(intent);
        }
    };

    @OnClick(R.id.btn_del)
    public void del() {
        // The record is deleted only after the popup's confirm button is pressed.
        isDeleting = true;
        popupContent.setText("删除后将不可恢复，确认删除该数据？");
        editPopup.showAsDropDown(view);
    }

    @OnClick(R.id.btn_save)
    public void save() {
        isDeleting = false;
        pendingChanges.clear();
        // Reads the edited values from rows 1 and 2, which loadItems fills with BmiDetailItem; the
        // casts depend on that order.
        BmiDetailItem heightItem = (BmiDetailItem) items.get(1);
        BmiDetailItem weightItem = (BmiDetailItem) items.get(2);
        height = heightItem.getValue();
        weight = weightItem.getValue();

        // An empty field is reported on its own and stops the save; the confirmation popup opens
        // only when both values are non-empty.
        if (StringUtils.isEmpty(height)) com.jess.arms.d.k.e("身高不能为空");
        else if (StringUtils.isEmpty(weight)) com.jess.arms.d.k.e("体重不能为空");
        else {
            popupContent.setText("确认修改数据吗？");
            editPopup.showAsDropDown(view);
        }
    }

    @Override
    public void showLoading() {
        // Picks the dialog by the flag from the last button press, so a delete shows the deleting
        // message and a save the saving one.
        if (isDeleting) deletingDialog.show();
        else savingDialog.show();
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Dismisses both, since nothing records which one was shown.
        deletingDialog.dismiss();
        savingDialog.dismiss();
        super.hideLoading();
    }

    private void setupPopups() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_dialog_ua_item, null);
        editPopup = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        editPopup.setContentView(contentView);
        // Not focusable, so the popup does not take key focus from the screen.
        editPopup.setFocusable(false);
        popupContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvPopUp = (TextView) contentView.findViewById(R.id.tv_pop_up);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvPop = (TextView) contentView.findViewById(R.id.tv_pop);

        // Confirm runs the action chosen by isDeleting, using either the id or the height and
        // weight that save stored together with the date field.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleting) mPresenter.deleteRecord(id);
                else mPresenter.saveFileDetail(height, weight, date);
                editPopup.dismiss();
            }
        });
        // Cancel and the other two popup views only close the popup and change no state.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
            }
        });
        tvPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
            }
        });
        tvPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
            }
        });

        View deleteContentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_dialog_file_info_del_item, null);
        deletePopup = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        deletePopup.setContentView(deleteContentView);
        deletePopup.setFocusable(false);
        // This popup's single button only closes it.
        TextView tvSures = (TextView) deleteContentView.findViewById(R.id.tv_sures);
        tvSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopup.dismiss();
            }
        });
    }

    private boolean isKeyboardShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int heightDifference = screenHeight - rect.bottom - getNavigationBarHeight();

        return heightDifference != 0;
    }

    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    private void loadItems() {
        date = getIntent().getStringExtra(DATE_EXTRA);
        height = getIntent().getStringExtra(HEIGHT_EXTRA);
        weight = getIntent().getStringExtra(WEIGHT_EXTRA);
        bmi = getIntent().getStringExtra(BMI_EXTRA);
        id = getIntent().getStringExtra(ID_EXTRA);

        // Row order here fixes the indexes that save reads: 0 date, 1 height, 2 weight, 3 BMI, 4
        // description.
        items.add(new FileDetailItem("日期", date));
        items.add(new BmiDetailItem(com.jess.arms.d.k.d(R.string.file_detail_bmi_height), height));
        items.add(new BmiDetailItem(com.jess.arms.d.k.d(R.string.file_detail_bmi_weight), weight));
        items.add(new FileDetailItem("BMI", bmi));
        items.add(new FileDesc(com.jess.arms.d.k.d(R.string.file_detail_bmi_desc)));
    }

    private void setupToolbar(String title) {
        // The back icon finishes the activity without saving.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(title);
    }
}
