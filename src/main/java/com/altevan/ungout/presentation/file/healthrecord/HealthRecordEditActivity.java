/*
 * Shows an editable health record as a RecyclerView list of five items in fixed order (header,
 * record, remark, image list and a "commit" string), each drawn by its registered provider. The
 * list is filled from a JSON SignInformation passed in the intent, or from empty placeholders
 * while the presenter loads the record for a date and later calls showSignInformation. Provider
 * callbacks route back here: header and record changes go straight to the presenter, the image
 * provider opens a camera-or-gallery choice whose result returns in onActivityResult, and commit
 * checks height before asking the presenter to save with recordDate.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.view.MyLinearLayoutManger;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.file.HealthRecordEditHeader;
import com.altevan.ungout.model.entity.file.HealthRecordEditRecord;
import com.altevan.ungout.model.entity.file.HealthRecordEditRemark;
import com.altevan.ungout.model.entity.file.RecordImgList;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.altevan.ungout.presentation.common.ImageViewProvider;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.donkingliang.imageselector.d.b_2;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HealthRecordEditActivity extends FileBaseActivity {
    private final static String DATA_KEY = "data";
    private final static String DATE_KEY = "date";
    /**
     * These request codes let onActivityResult tell a gallery pick apart from a camera capture.
     */
    private final static int REQUEST_SELECT_IMAGE = 2000;
    private final static int REQUEST_TAKE_PHOTO = 2001;
    /**
     * Cap on images per record, used by the add-click check, the value passed to b_2.a and the
     * trimming of picker results.
     */
    private final static int MAX_IMAGE_COUNT = 4;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_pic_select)
    RecyclerView mRecyclerView;
    /**
     * Backs the adapter; onCommit reads positions 1 and 2 by index, so the order built in initData
     * and fillItems must be kept.
     */
    private List<Object> items = new ArrayList<>();
    private MyLinearLayoutManger layoutManager;
    private HealthRecordEditImgProvider imgProvider;
    private HealthRecordEditRecordViewProvider recordViewProvider;
    private SignInformation signInformation;
    /**
     * Date sent with every presenter call; it comes from the intent extra or from parseDate when a
     * SignInformation is shown.
     */
    private String recordDate;
    /**
     * Comma-separated string; onDeleteClick appends to it and onCommit overwrites it from the
     * image provider before saving.
     */
    private String imagePaths;
    /**
     * Target file of the pending camera capture; kept in instance state so it survives the
     * activity being recreated before the result arrives.
     */
    private File photoFile;
    private MaterialDialog progressDialog;
    ////adapter点击监听实现
    private HealthRecordEditCommitViewProvider.OnCommitListener commitListener = new HealthRecordEditCommitViewProvider.OnCommitListener() {
        @Override
        public void onCommit() {
            // The casts rely on the fixed item order; a reordered list would throw
            // ClassCastException here.
            HealthRecordEditRecord record = (HealthRecordEditRecord) (items.get(1));
            HealthRecordEditRemark remark = (HealthRecordEditRemark) (items.get(2));
            List<Image> images = getUnuploadedImages();

            // Saving stops when height is null, empty or exactly "0"; weight and remark are passed
            // on unchecked.
            if (record.getHeight() == null || record.getHeight().isEmpty() || (record.getHeight().equals("0"))) {
                k.e("身高不能为空！");
                return;
            }

            imagePaths = imgProvider.getImageIds();
            MobclickAgent.onEvent(getApplicationContext(),"HeathRecordsClickSaveRecord");
            mPresenter.saveFileRecord(record.getHeight(), record.getWeight(), remark.getMark(), images, recordDate, imagePaths);
        }
    };
    private HealthRecordEditHeaderViewProvider.PainTypeListener headerListener = new HealthRecordEditHeaderViewProvider.PainTypeListener() {
        @Override
        public void onPainTypeSelected(int painType) {
            // The pain type becomes a string by concatenation, e.g. 3 gives "3", and is passed
            // with recordDate to saveSignAndReload.
            mPresenter.saveSignAndReload("" + painType, recordDate);
        }
    };
    private HealthRecordEditRecordViewProvider.RecordChangeListener recordListener = new HealthRecordEditRecordViewProvider.RecordChangeListener() {
        @Override
        public void onRecordChanged(ArrayList<String> images, String type) {
            mPresenter.saveItemList(images, recordDate, type);
        }
    };
    private HealthRecordEditImgProvider.ImageAddListener imgListener = new HealthRecordEditImgProvider.ImageAddListener() {
        @Override
        public void onImageAddClick() {
            MobclickAgent.onEvent(getApplicationContext(),"HeathRecordsClickUploadPhoto");
            recordViewProvider.clearHeightFocus();
            // With MAX_IMAGE_COUNT images already selected the chooser dialog is not shown.
            if (imgProvider.getSelectedImages().size() == MAX_IMAGE_COUNT) {
                k.e("最多选择四张图片！");
            } else {
                new MaterialDialog.Builder(HealthRecordEditActivity.this)
                        .items(R.array.photo)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Item 0 of R.array.photo leads to the camera path; every other
                                // index calls b_2.a with REQUEST_SELECT_IMAGE, whose result comes
                                // back under that request code.
                                if (which == 0) {
                                    new com.b.a.d(HealthRecordEditActivity.this) // where this is an Activity or Fragment instance
                                            .c("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                            .subscribe(new Action1() {
                                                @Override
                                                public void call(Object o) {
                                                    // The emitted value is cast to Boolean, so a
                                                    // non-Boolean emission would throw here.
                                                    onPermissionResult((Boolean) o);
                                                }

                                                public void onPermissionResult(Boolean cameraPermissionGranted) {
                                                    if (cameraPermissionGranted) {
                                                        // Names the file by the current time in milliseconds
                                                        // under the cache directory, giving each capture a
                                                        // new path that onActivityResult later reads back.
                                                        photoFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                                        CameraUtils.takePhoto(HealthRecordEditActivity.this, REQUEST_TAKE_PHOTO, photoFile);
                                                    } else {
                                                        k.d(HealthRecordEditActivity.this.getString(R.string.permission_camera));
                                                    }
                                                }
                                            }, new Action1() {
                                                @Override
                                                public void call(Object o) {
                                                    onError((Throwable) o);
                                                }

                                                public void onError(Throwable e) {
                                                    // Errors from the subscription are only printed; no
                                                    // photo is taken.
                                                    e.printStackTrace();
                                                }
                                            });
                                } else {
                                    b_2.a(HealthRecordEditActivity.this, REQUEST_SELECT_IMAGE, false, MAX_IMAGE_COUNT);
                                }
                            }
                        })
                        .show();
            }
        }
    };
    private ImageViewProvider.OnImageActionListener imageListener = new ImageViewProvider.OnImageActionListener() {
        @Override
        public void onDeleteClick(int position) {
            // A cast or index failure is printed and ignored; if it happens at the cast, items is
            // left unchanged.
            try {
                Image image = (Image) items.get(position);
                items.remove(position);
                multiTypeAdapter.notifyItemRemoved(position);
                // When image.a() is true its b() is appended, e.g. "x" plus "y" gives "x,y"; a
                // null or empty imagePaths simply takes b().
                if (image.a()) {
                    if (imagePaths != null && !imagePaths.isEmpty()) {
                        imagePaths = imagePaths + "," + image.b();
                    } else {
                        imagePaths = image.b();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(int position) {
            // The browser receives the URLs from getImageUrls and opens at the tapped position.
            Intent intent = ImageBrowserActivity.newIntent(HealthRecordEditActivity.this, getImageUrls(), position);
            startActivity(intent);
        }
    };

    public static Intent newIntent(Context context, String sign_information) {
        Intent intent = new Intent(context, HealthRecordEditActivity.class);
        intent.putExtra(DATA_KEY, sign_information);
        return intent;
    }

    public static Intent newIntentForDate(Context context, String record_date, boolean needInitData) {
        Intent intent = new Intent(context, HealthRecordEditActivity.class);
        intent.putExtra(DATE_KEY, record_date);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        initToolbar();

        // Built once here, then shown and cancelled by showLoading and hideLoading; progress(true,
        // 0) makes it an indeterminate spinner.
        progressDialog = new MaterialDialog.Builder(this)
                .content("正在保存...")
                .progress(true, 0)
                .build();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void showSignInformation(SignInformation data) {
        // Clearing first means a reload replaces the five items instead of appending a second set
        // after them.
        items.clear();
        fillItems(data);
        multiTypeAdapter.notifyDataSetChanged();
        super.showSignInformation(data);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_health_record_edit, null, false);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_left_back);
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText("健康记录");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override

    protected void initData() {
        // The JSON extra takes priority; without it the record is fetched by date and placeholders
        // are shown until showSignInformation arrives.
        String sign_information = getIntent().getStringExtra(DATA_KEY);
        recordDate = getIntent().getStringExtra(DATE_KEY);

        if (sign_information != null && sign_information.length() > 0) {
            Gson gson = new Gson();
            signInformation = gson.fromJson(sign_information, SignInformation.class);
        } else {
            mPresenter.loadSignInformation(recordDate);
        }

        recordViewProvider = new HealthRecordEditRecordViewProvider(recordListener, getApplicationContext());
        imgProvider = new HealthRecordEditImgProvider(this, imgListener);
        // Each item class maps to one provider; the trailing "commit" String is what selects the
        // commit-button provider.
        multiTypeAdapter.register(HealthRecordEditHeader.class, new HealthRecordEditHeaderViewProvider(headerListener));
        multiTypeAdapter.register(HealthRecordEditRecord.class, recordViewProvider);
        multiTypeAdapter.register(HealthRecordEditRemark.class, new HealthRecordEditRemarkViewProvider());
        multiTypeAdapter.register(RecordImgList.class, imgProvider);
        multiTypeAdapter.register(String.class, new HealthRecordEditCommitViewProvider(commitListener));

        // Empty placeholders keep positions 1 and 2 castable in onCommit even before the load
        // finishes.
        if (signInformation == null) {
            mPresenter.loadSignInformation(recordDate);
            items.add(new HealthRecordEditHeader());
            items.add(new HealthRecordEditRecord());
            items.add(new HealthRecordEditRemark());
            items.add(new RecordImgList());
            items.add("commit");
        } else {
            fillItems(signInformation);
        }

        multiTypeAdapter.setItems(items);
        layoutManager = new MyLinearLayoutManger(getApplicationContext());
        k.a(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        progressDialog.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo path so a recreated activity can still read it in
        // onActivityResult.
        CameraUtils.savePhotoFile(outState, photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = CameraUtils.restorePhotoFile(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results need RESULT_OK and a non-null intent; the camera branch needs only
        // RESULT_OK because the path is already held in photoFile.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
            // Results beyond the free slots are cut to the first remainingCount; e.g. with 3
            // selected and 3 picked, remainingCount is 1 and only the first pick is added.
            int remainingCount = MAX_IMAGE_COUNT - imgProvider.getSelectedImages().size();
            if (images.size() > remainingCount) {
                ArrayList<Image> selectedImages = new ArrayList<>();
                for (int i = 0; i < remainingCount; i++) {
                    Image image = images.get(i);
                    selectedImages.add(image);
                }
                imgProvider.addImages(selectedImages);
                k.e("最多只能添加四张图片！");
            } else {
                imgProvider.addImages(images);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            ArrayList<Image> images = new ArrayList<>();
            Image image = new Image(photoFile.getPath());
            images.add(image);
            imgProvider.addImages(images);
        }
    }

    private void parseDate(SignInformation data) {
        // Turns a date_string shaped like Y年M月D日 into Y-M-D by splitting on each marker in turn; a
        // string lacking 年 or 月 throws ArrayIndexOutOfBoundsException.
        String[] date = data.getDate_string().split("年");
        String[] date2 = date[1].split("月");
        String[] date3 = date2[1].split("日");
        recordDate = date[0] + "-" + date2[0] + "-" + date3[0];
    }

    private List<Image> getUnuploadedImages() {
        List<Image> images = new ArrayList<>();
        for (Image image : imgProvider.getSelectedImages()) {
            // Keeps only the selected images whose a() is false.
            if (!image.a()) {
                images.add(image);
            }
        }
        return images;
    }

    private ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        // Only Image objects held directly in items contribute their c() value; other item types
        // are skipped.
        for (Object o : items) {
            if (o instanceof Image) {
                Image image = (Image) o;
                urls.add(image.c());
            }
        }
        return urls;
    }

    /**
     * Appends without clearing, so a caller reusing the list must clear it first, as
     * showSignInformation does.
     */
    private void fillItems(SignInformation data) {
        // parseDate runs first so recordDate matches the shown record before any listener sends
        // it.
        parseDate(data);
        items.add(new HealthRecordEditHeader(data));
        items.add(new HealthRecordEditRecord(data));
        items.add(new HealthRecordEditRemark(data.getSign_remark()));
        List<Image> images = new ArrayList<>();
        if (data.getImgs().size() > 0) {
            for (SignInformation.ImgsBean b : data.getImgs()) {
                // Each ImgsBean becomes an Image built from its URL, its id and true; getImgs must
                // not return null or size() above throws.
                Image image = new Image(b.getImg_url(), b.getImg_id(), true);
                images.add(image);
            }
        }
        items.add(new RecordImgList(images));
        items.add("commit");
    }
}
