/*
 * Collects text and optional images about one food and submits them through the presenter's
 * submitFeedback. createIntent stores the food id, and initViews reads it back, registers image
 * and add-tile binders on the injected adapter and shows a four-column grid that starts with only
 * the add tile. Tapping the tile offers the camera or the image selector. Their results arrive in
 * onActivityResult and are inserted at the front of items, so the tile stays last. The commit
 * button validates the text and sends it with the user id, token, food id and Image items, and
 * finishRefresh closes the screen after a delay.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodComponent;
import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.common.ImageAddViewProvider;
import com.altevan.ungout.presentation.common.ImageViewProvider;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenter;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.k;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.functions.Action1;

public class FoodRecoveryActivity extends BaseActivity<FoodDetailPresenter>
        implements FoodDetailsContract.FoodDetailsView {
    /**
     * Must match the request code that onActivityResult checks for selector results; the camera
     * path uses 0 instead.
     */
    private static final int REQUEST_SELECT_IMAGE = 2000;
    /**
     * Four grid columns, so the images and the add tile wrap after every fourth item.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Bound fields must stay non-private because FoodRecoveryActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.toolbar_recovery_commit)
    TextView mCommit;

    @BindView(R.id.rv_food_recovery)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_food_recovery)
    Toolbar mToolBar;
    @BindView(R.id.et_recovery_content)
    AppCompatEditText edContent;

    /**
     * Filled by injection before initViews uses it; must stay non-private because the members
     * injector writes it directly.
     */
    @Inject
    MultiTypeAdapter adapter;
    private MaterialDialog progressDialog;
    /**
     * Path of the photo being taken. It is set just before CameraUtils.takePhoto, read in
     * onActivityResult, and carried across recreation through the saved state.
     */
    private File cameraFile;

    /**
     * Read from the intent in initViews; it stays null if the intent was not built by
     * createIntent.
     */
    private String foodId;

    /**
     * Key shared by createIntent and initViews; changing one without the other leaves foodId null.
     */
    private static String EXTRA_ID = "id";

    /**
     * Backing list handed to the adapter. Every insertion or removal here is followed by the
     * matching notify call, as in the listeners and addSelectedImages.
     */
    private List<Object> items = new ArrayList<>();

    @OnClick(R.id.toolbar_recovery_commit)
    public void onClick() {

            // Empty text, or text of 255 characters or more, is refused with a message and nothing
            // is sent. Because the comparison is strict, 254 characters pass and 255 are rejected.
            String content = edContent.getText().toString();
            if (!content.isEmpty()) {
                if (content.length() < 255) {
                    // The user id and token come from the current user on WeApplication.
                    // getSelectedImages passes only Image items, never the add tile.
                    mPresenter.submitFeedback(((WeApplication) getApplication()).getCurrentUser().getUserId(), ((WeApplication) getApplication()).getCurrentUser().getUserToken(),
                            foodId, edContent.getText().toString(),
                            getSelectedImages());
                }else
                    k.e("纠错内容字数过多，请将字数删减至255字以下提交！");
            }else
                k.d("纠错内容不能为空！");

    }

    public static Intent createPostingIntent(Context context) {
        return new Intent(context, PostingActivity.class);
    }

    /**
     * The id is stored under EXTRA_ID, which is where initViews looks for it.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context,FoodRecoveryActivity.class);

        intent.putExtra(EXTRA_ID,id);

        return intent;
    }

    /**
     * Opens a choice list built from R.array.photo. Index 0 passes CAMERA and
     * READ_EXTERNAL_STORAGE to c and acts on the Boolean it emits; any other index goes to the
     * image selector.
     */
    private View.OnClickListener addImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new MaterialDialog.Builder(FoodRecoveryActivity.this)
                    .items(R.array.photo)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (which == 0) {
                                new com.b.a.d(FoodRecoveryActivity.this)
                                        .c(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean granted) {
                                                if (granted) {
                                                    // Named by the current time in milliseconds with a
                                                    // .JPG suffix, so each photo gets its own file in
                                                    // the cache directory.
                                                    cameraFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                                    // Request code 0 here is the one onActivityResult
                                                    // treats as a camera result.
                                                    CameraUtils.takePhoto(FoodRecoveryActivity.this,
                                                            0, cameraFile);
                                                } else {
                                                    // On denial the camera permission string is shown
                                                    // and cameraFile is left unchanged.
                                                    k.d(getString(R.string.permission_camera));
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                throwable.printStackTrace();

                                            }
                                        });
                            } else {
                                // Passes REQUEST_SELECT_IMAGE, so the result lands in the selector
                                // branch of onActivityResult.
                                com.donkingliang.imageselector.d.b_2.a(FoodRecoveryActivity.this,
                                        REQUEST_SELECT_IMAGE, false, 9);
                            }
                        }
                    }).show();
        }
    };

    private ImageViewProvider.OnImageActionListener imageDeleteListener =
            new ImageViewProvider.OnImageActionListener() {
        @Override
        public void onDeleteClick(int position) {
            // remove(int) removes by index. An out-of-range position throws, and the exception is
            // only printed, which leaves both the list and the adapter unchanged.
            try {
                items.remove(position);
                adapter.notifyItemRemoved(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(int position) {

        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // FoodDetailsModule gets this activity twice. Injection fills the presenter and adapter
        // that initViews and onClick rely on.
        DaggerFoodComponent.builder()
                .initialize(appComponent)
                .foodDetailsModule(new FoodDetailsModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this)
                .inflate(R.layout.activity_food_recovery,
                        null, false);
    }

    @Override
    protected void initViews() {
        // The adapter is used below without a null check, so injection must already have happened
        // by this point.
        foodId = getIntent().getStringExtra(EXTRA_ID);

        mToolBar.setNavigationIcon(R.drawable.ic_left_back);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edContent.getWindowToken(),0);//强制隐藏键盘

        // Both binders are registered before setItems, so every item type that can appear in items
        // has a binder.
        adapter.register(ImageAdd.class,new ImageAddViewProvider(addImageListener));
        adapter.register(Image.class,new ImageViewProvider(imageDeleteListener, this));
        // The add tile is the only initial item; new images are always inserted before it.
        items.add(new ImageAdd());
        adapter.setItems(items);

        setupRecyclerView();
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused, and show is skipped while it is visible, so
        // repeated calls do not stack dialogs.
        if(progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content("正在提交。。。")
                    .progress(true, 0)
                    .build();
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress never ran or the dialog is already closed.
        if(progressDialog != null){
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showHeader(PurineHeader purineHeader) {

    }

    @Override
    public void showItems(List<Object> objects) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        // The error argument is ignored; the same fixed network-failure message is shown for every
        // error.
        k.d("上传失败，请检查网络！");
    }

    @Override
    public void showItemsWithTitle(List<Object> objects, String title, boolean b) {

    }

    @Override
    public void showSuccessMessage(String success) {

    }

    @Override
    public void showItemsWithFlag(List<Object> list, boolean flag) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {
        // After the success message the screen finishes 1500 ms later. new Handler() uses the
        // calling thread's Looper, so this must run on a thread that has one, such as the main
        // thread.
        k.d("提交成功，我们会尽快处理您反馈的问题");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void appendItems(List<Object> objects, String s, boolean b) {

    }

    @Override
    public void showFailure(String failure) {

    }

    @Override
    public void clearList() {

    }


    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this,SPAN_COUNT);
        // The grid manager with four spans is created here and passed to k.a together with the
        // list; the adapter is attached afterwards.
        k.a(mRecyclerView,layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selector results insert the list from the select_result extra. Camera results rely on
        // cameraFile having been set before the photo was taken, and insert one image at position
        // 0. super is still called for every request code.
        if (requestCode == REQUEST_SELECT_IMAGE
                && resultCode == RESULT_OK
                && data != null) {  //选择器结果
            addSelectedImages(data.getParcelableArrayListExtra("select_result"));
        } else if (requestCode == 0 &&
                resultCode == RESULT_OK) {    //拍照结果
            items.add(0, new Image(cameraFile.getPath()));
            adapter.notifyItemInserted(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraFile goes into the saved state so that onRestoreInstanceState can set it again if
        // the activity is recreated while a photo is being taken.
        CameraUtils.savePhotoFile(outState, cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = CameraUtils.restorePhotoFile(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this activity after the base class has finished its
        // own cleanup.
        UMShareAPI.get(this).release();
    }

    /**
     * Inserting at index 0 keeps the add tile last. With items [add] and two chosen images, the
     * list becomes [img1, img2, add], and positions 0 and 1 are announced as inserted.
     */
    private void addSelectedImages(List<Image> images) {
        items.addAll(0, images);
        adapter.notifyItemRangeInserted(0, images.size());
    }


    /**
     * Keeps only Image objects, in list order, and drops the add tile; when no photo was added it
     * returns an empty list.
     */
    private List<Image> getSelectedImages() {
        List<Image> data = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Image) {
                data.add((Image) item);
            }
        }
        return data;
    }

    private ArrayList<String> getSelectedImagePaths() {
        ArrayList<String> data = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Image) {
                data.add(((Image) item).c());
            }
        }
        return data;
    }

}
