/*
 * Shows one health-record entry as a grid of rows and lets the user save edited values or delete
 * the entry. The static factories pack extras, and setupActivityComponent reads them once to pick
 * a mode: column data parsed from JSON, or a list of image paths, each headed by a date row. save
 * collects the edits, and both save and del open the shared confirm popup, whose confirm button
 * calls the presenter according to isDeleting. Results come back through the overridden
 * showLoading, hideLoading and showFileInfo, and showFileInfo refills the same items list the
 * adapter was given.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.FileDesc;
import com.altevan.ungout.model.entity.file.FileDetailItem;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FileInfoActivity extends FileBaseActivity {


    /**
     * Keys for the intent extras written by the factory methods and read back in
     * setupActivityComponent and showFileInfo.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DESC = "desc";
    private static final String EXTRA_IMAGE = "image";
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_COLUMN_ID = "columnid";
    private static final String EXTRA_WEIGHT = "weight";
    private static final String EXTRA_HEIGHT = "height";
    private static final String EXTRA_BMI = "bmi";
    private static final String EXTRA_INFO = "info";

    /**
     * Chooses between the delete path and the modify path. del sets it true before asking to
     * confirm a deletion, and save sets it false. Both showLoading and the confirm button in
     * setupPopups branch on it.
     */
    private boolean isDeleting;
    /**
     * One popup is the confirm prompt for both saving and deleting, so tipText is rewritten before
     * each show.
     */
    private PopupWindow modifyPopup;
    /**
     * Notice-only popup that del shows while the entry is not flagged deleted. Its single button
     * only dismisses it.
     */
    private PopupWindow deletePopup;
    private TextView deleteTipText;
    private TextView tipText;
    private MaterialDialog deleteDialog;
    private MaterialDialog modifyDialog;
    /**
     * date and columnId come from the extras and are passed unchanged to the presenter's delete
     * and save calls.
     */
    private String date;
    private String columnId;
    /**
     * Grid rows in order: a date header, then ColumnData rows or image path strings, then a
     * FileDesc footer for column data. The binder registered for each element class decides how
     * the row is drawn.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Image paths shown as grid cells. The same list goes to ImageBrowserActivity together with
     * the clicked position.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Carries column id, date, desc and title but neither data nor images, so
     * setupActivityComponent takes the image branch and shows only the date row.
     */
    public static Intent createIntent(Context context, String columnId, String date, String desc, String title) {

        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID, columnId);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_DESC, desc);
        intent.putExtra(EXTRA_TITLE, title);

        return intent;
    }

    /**
     * Adds the JSON array of ColumnData as EXTRA_DATA, which selects the editable column-data
     * mode. Note that title and date come in the opposite order to createIntent's parameters.
     */
    public static Intent createFullIntent(Context context, String columnId, String title, String date, String desc, String data) {

        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID, columnId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_DESC, desc);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    /**
     * Sets data but no date or column id, so the column-data branch runs with date and columnId
     * left null.
     */
    public static Intent createDetailIntent(Context context, String title, String data, String desc) {
        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_DESC, desc);
        return intent;
    }

    /**
     * The image list is shown only when date is non-empty, because setupActivityComponent checks
     * date before it reads the images.
     */
    public static Intent createImageIntent(Context context, String title, String date, ArrayList<String> image) {
        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DATE, date);
        intent.putStringArrayListExtra(EXTRA_IMAGE, image);
        return intent;
    }


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_file_info)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_view)
    View view;
    @BindView(R.id.ll_tool_view)
    LinearLayout llToolView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar(getIntent().getStringExtra(EXTRA_TITLE));

        MobclickAgent.onEvent(this, "clickHealthcenterDateInfo");
        MobclickAgent.onEvent(this, "clickHealthcenterIntoDateDetail");

        // A non-empty EXTRA_DATA selects column-data mode. Otherwise a non-empty date selects
        // image mode, and with neither extra the list stays empty.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_DATA))) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ColumnData objects rather than maps.
            Type type = new TypeToken<ArrayList<ColumnData>>() {
            }.getType();
            date = getIntent().getStringExtra(EXTRA_DATE);
            columnId = getIntent().getStringExtra(EXTRA_COLUMN_ID);
            items.add(new FileDetailItem(getString(R.string.all_date), getIntent().getStringExtra(EXTRA_DATE)));
            List<ColumnData> data = (List<ColumnData>) gson.fromJson(getIntent().getStringExtra(EXTRA_DATA), type);
            // The deleted flag of the first column row stands for the whole entry and later
            // decides which popup del shows.
            isDeleted = data.get(0).isDelete();
            items.addAll(data);
            items.add(new FileDesc(getIntent().getStringExtra(EXTRA_DESC)));
        } else {
            if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_DATE))) {
                date = getIntent().getStringExtra(EXTRA_DATE);
                columnId = getIntent().getStringExtra(EXTRA_COLUMN_ID);
                items.add(new FileDetailItem(getString(R.string.all_date), getIntent().getStringExtra(EXTRA_DATE)));
                ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGE);
                if (images != null) {
                    imagePaths = images;
                    items.addAll(imagePaths);
                }
            }
        }

        // Each element class maps to one binder, so any String in items is drawn as an image cell.
        multiTypeAdapter.register(FileDetailItem.class, fileDetailItemView);
        multiTypeAdapter.register(String.class, fileDetailImageView);
        multiTypeAdapter.register(FileDesc.class, fileTipsView);
        multiTypeAdapter.register(ColumnData.class, detailItemEditView);

        fileDetailImageView.setListener(imageClickListener);

        // The adapter receives this same list object, which showFileInfo later refills in place.
        multiTypeAdapter.setItems(items);
        setupRecyclerView();

        // Popups and dialogs are created last. del, save, showLoading and hideLoading all
        // dereference them, so they have to exist before any click or load.
        setupPopups();

        deleteDialog = new MaterialDialog.Builder(this).content("正在删除中...").progress(true, 0).build();
        modifyDialog = new MaterialDialog.Builder(this).content("正在修改中...").progress(true, 0).build();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_file_info,
                null, false);
    }

    /**
     * Number of grid columns. Image strings take one span each, and every other row takes all of
     * them.
     */
    private int spanCount = 2;

    /**
     * Whether the shown entry is flagged deleted. It is set from the first ColumnData at startup
     * and from FileInfo in showFileInfo, and del offers real deletion only when it is true.
     */
    private boolean isDeleted = false;

    private FileDetailImageViewProvider.ImageListener imageClickListener = new FileDetailImageViewProvider.ImageListener() {
        @Override
        public void onImageClick(int position) {
            // Opens the browser over imagePaths at the position reported by the image binder.
            Intent intent = ImageBrowserActivity.newIntent(FileInfoActivity.this, imagePaths, position);
            startActivity(intent);
        }
    };

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // Span sizes are looked up from items at layout time, so rows added later by showFileInfo
        // get the right width. For example, with spanCount 2 and items [date, "a.jpg", "b.jpg",
        // "c.jpg"], the date fills one row, a and b share the next, and c sits alone on the last.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof String) {
                    return 1;
                } else {
                    return spanCount;
                }
            }
        });

        k.a(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    public void showLoading() {
        // Shows the progress dialog that matches the pending action, so isDeleting must be set
        // before loading starts.
        if (isDeleting) {
            deleteDialog.show();
        } else {
            modifyDialog.show();
        }

        super.showLoading();
    }



    @Override
    public void hideLoading() {
        // Both dialogs are dismissed, whichever one was shown.
        deleteDialog.dismiss();
        modifyDialog.dismiss();
        super.hideLoading();
    }

    @Override
    public void showFileInfo(FileInfo fileInfo) {
        // Rebuilds the rows from fileInfo: the date header, the returned data rows, and the
        // description from the original intent.
        isDeleted = fileInfo.isIs_delete();
        // items is cleared and refilled rather than reassigned, because it is the object passed to
        // setItems.
        items.clear();
        items.add(new FileDetailItem("日期", date));
        items.addAll(fileInfo.getDatas());
        items.add(new FileDesc(getIntent().getStringExtra(EXTRA_DESC)));
        multiTypeAdapter.notifyDataSetChanged();

        // ll_tool_view is made visible only here, once a result has been shown.
        llToolView.setVisibility(View.VISIBLE);

        super.showFileInfo(fileInfo);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @OnClick(R.id.btn_del)
    public void del() {
        // If the entry is not flagged deleted, only a notice appears, with its text picked by
        // whether date is after the fixed cutoff. If it is flagged, the shared confirm popup asks
        // before deleteFileItem runs.
        if (!isDeleted) {
            if (DateUtils.isAfter(date, "2017-12-21")) {
                deleteTipText.setText(getString(R.string.fileinfodels));
            } else {
                deleteTipText.setText(getString(R.string.fileinfodel));
            }
            deletePopup.showAsDropDown(view);
        } else {
            // Set before the popup shows, so the confirm button and showLoading follow the delete
            // path.
            isDeleting = true;
            tipText.setText("删除后将不可恢复，确认删除该数据？");
            modifyPopup.showAsDropDown(view);
        }
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // Leaves delete mode so the confirm button saves.
        isDeleting = false;
        // Rebuilt from scratch on every tap, so earlier taps leave no entries behind.
        modifiedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ColumnData) {
                ColumnData columnData = (ColumnData) item;
                // Only ColumnData rows whose value is non-empty and does not contain — are sent.
                // Each row becomes one entry formatted from typeId and value. For example, typeId
                // 5 with 阳性 fills the format with 5 and "1", while a value of 6.2 is sent as is.
                if (!StringUtils.isEmpty(columnData.getData()) && !columnData.getData().contains("—")) {
                    // 阴性记为 0，阳性记为 1
                    if (columnData.getData().equals("阴性")) {
                        modifiedItems.add(String.format(getString(R.string.file_column_add_data), columnData.getTypeId(), "0"));
                    } else if (columnData.getData().equals("阳性")) {
                        modifiedItems.add(String.format(getString(R.string.file_column_add_data), columnData.getTypeId(), "1"));
                    } else {
                        modifiedItems.add(String.format(getString(R.string.file_column_add_data), columnData.getTypeId(), columnData.getData()));
                    }

                }
            }
        }

        // With nothing to send, no popup opens, and the file_column_add_empty_info string is
        // passed to k.e instead.
        if (modifiedItems.size() > 0) {
            // The keyboard is hidden first so it does not cover the confirm popup. This is skipped
            // when no view has focus.
            if (isKeyboardVisible() && getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Reuses the confirm popup, which del may have left showing its delete prompt, so the
            // text is reset here.
            tipText.setText("确认修改数据吗？");
            modifyPopup.showAsDropDown(view);
        } else {
            k.e(getString(R.string.file_column_add_empty_info));
        }
    }

    /**
     * Formatted entries built by save. The confirm button passes this list itself to
     * saveHealthData.
     */
    List<String> modifiedItems = new ArrayList<>();

    private void setupPopups() {
        View contentView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_dialog_ua_item, null);
        // Full-width, content-height popup that does not take focus.
        modifyPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modifyPopup.setContentView(contentView);
        modifyPopup.setFocusable(false);

        // tipText is kept in a field because del and save set its text before each show.
        tipText = (TextView) contentView.findViewById(R.id.tv_content);
        TextView popUp = (TextView) contentView.findViewById(R.id.tv_pop_up);
        TextView sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView pop = (TextView) contentView.findViewById(R.id.tv_pop);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on isDeleting as last set by del or save, logs the matching analytics
                // event, calls the presenter, and then closes the popup.
                if (isDeleting) {
                    MobclickAgent.onEvent(FileInfoActivity.this, "clickHealthcenterDateDelete");
                    mPresenter.deleteFileItem(columnId, date);
                } else {
                    MobclickAgent.onEvent(FileInfoActivity.this, "clickHealthcenterDateModification");
                    mPresenter.saveHealthData(columnId, date, modifiedItems);
                }
                modifyPopup.dismiss();
            }
        });

        // Cancel and the two other controls in this layout only dismiss the popup.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPopup.dismiss();
            }
        });

        popUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPopup.dismiss();
            }
        });

        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPopup.dismiss();
            }
        });

        // Second popup with a single button that only dismisses it. del fills in deleteTipText
        // before showing it.
        View contentView2 = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.pop_dialog_file_info_del_item, null);
        deletePopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setContentView(contentView2);
        deletePopup.setFocusable(false);
        TextView sureButton = (TextView) contentView2.findViewById(R.id.tv_sures);
        deleteTipText = (TextView) contentView2.findViewById(R.id.tv_contents);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePopup.dismiss();
            }
        });

    }


    private boolean isKeyboardVisible() {
        int currentScreenHeight = getWindow().getDecorView().getHeight();
        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        // Subtracts the bottom of the visible frame and the navigation bar height from the decor
        // height, and treats any nonzero remainder as the keyboard. For example, a height of 1920,
        // a visible bottom of 1100 and a bar of 0 give 820, so it returns true.
        int keyboardHeight = currentScreenHeight - visibleRect.bottom - getNavigationBarHeight();
        return !(keyboardHeight == 0);
    }

    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // The same DisplayMetrics object is overwritten here, so the usable height has to be read
        // first.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Bar height is the real height minus the usable height, e.g. 1920 − 1794 = 126. It is 0
        // when the real height is not larger.
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    private void setupToolbar(String title) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow finishes the activity, and the title goes into the toolbar_title view
        // inside the toolbar.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        textView.setText(title);
    }
}
