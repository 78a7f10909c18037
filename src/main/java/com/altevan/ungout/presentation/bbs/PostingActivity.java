/*
 * Lets the user write a new feed post with a title, body, topic and a grid of images, then sends
 * it through the presenter's publishFeed. The imageItems list backs the grid adapter. Picked or
 * photographed images go in at the front, and one ImageAdd tile at the end opens the camera or the
 * gallery. The topic comes from the launching intent or, as a result, from TopicSelectActivity. A
 * back press saves the title, body and images as a draft, which is loaded back into the fields and
 * grid the next time the screen is set up.
 */
package com.altevan.ungout.presentation.bbs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.bbs.FeedDraft;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.altevan.ungout.presentation.common.ImageAddViewProvider;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.ImageViewProvider;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PostingActivity extends BaseActivity implements BbsContract.View {

  /**
   * Request codes that let onActivityResult tell the gallery picker, the camera and topic
   * selection apart.
   */
  private static final int REQUEST_PICK_IMAGE = 2000;
  private static final int REQUEST_TAKE_PHOTO = 2001;
  private static final int REQUEST_SELECT_TOPIC = 2002;
  /**
   * Four image tiles per grid row.
   */
  private static final int SPAN_COUNT = 4;

  private static final String ARG_ID = "id";
  private static final String ARG_NAME = "name";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.edittext_bbs_posting_title)
  AppCompatEditText mEditTextTitle;
  @BindView(R.id.edittext_bbs_posting_content)
  AppCompatEditText mEditTextContent;
  @BindView(R.id.textview_posting_select_topic)
  TextView mTextViewTopic;
  @BindView(R.id.recyclerview_posting)
  RecyclerView mRecyclerView;

  /**
   * File the camera writes to. It is saved and restored with the instance state, so the camera
   * result can still find it if the activity is recreated while the camera is open.
   */
  private File photoFile;
  private MaterialDialog loadingDialog;
  private List<Object> imageItems = new ArrayList<>();
  private String topicId;
  /**
   * Each flag lets its analytics event fire only once per activity instance, on the first edit of
   * that field.
   */
  private boolean titleTracked = true;
  private boolean contentTracked = true;

  /**
   * Starts with no topic, and publishing is refused until one is picked.
   */
  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, PostingActivity.class);
    return intent;
  }

  /**
   * Pre-selects a topic: the id is sent on publish and the name is shown in the topic label.
   */
  public static Intent newTopicIntent(Context context,String id, String name) {
    Intent intent = new Intent(context, PostingActivity.class);
    intent.putExtra(ARG_ID, id);
    intent.putExtra(ARG_NAME, name);
    return intent;
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);

    initToolbar();
    // This listener replaces the one set in initToolbar; both only finish the activity.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    topicId = getIntent().getStringExtra(ARG_ID);
    // The name is read only when an id was passed with the intent.
    if (topicId != null) {
      mTextViewTopic.setText(getIntent().getStringExtra(ARG_NAME));
    }

    // Adapter包含多个ViewType,且数据源中有无未知ViewType时需要先注册
    adapter.register(ImageAdd.class, new ImageAddViewProvider(addImageClickListener));
    adapter.register(Image.class, new ImageViewProvider(imageActionListener, this));

    mEditTextTitle.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (titleTracked) {
          MobclickAgent.onEvent(PostingActivity.this, "inputFeedTitle");
          titleTracked = false;
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    mEditTextContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (contentTracked) {
          MobclickAgent.onEvent(PostingActivity.this, "inputWordsshequ");
          contentTracked = false;
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The draft arrives through a callback, possibly after the ImageAdd tile below has been added.
    // Inserting its images at index 0 keeps that tile last in either order.
    SharedPrefsUtil.getObjectAsync(this, "app_status", "feed_draft", FeedDraft.class,
            new ValueCallback<FeedDraft>() {
              @Override
              public void accept(FeedDraft draft) {
                mEditTextTitle.setText(draft.getTitle());
                mEditTextContent.setText(draft.getContent());
                imageItems.addAll(0, draft.getImages());
                adapter.notifyItemRangeInserted(0, draft.getImages().size());
              }
            });

    // The add tile is appended last, and every image insertion uses index 0, so the tile stays at
    // the end of the grid.
    imageItems.add(new ImageAdd());
    adapter.setItems(imageItems);
    initRecyclerView();
  }

  @Override
  protected View createContentView() {
    View view = LayoutInflater.from(this).inflate(R.layout.activity_posting, null, false);
    return view;
  }

  private void initRecyclerView() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
    com.jess.arms.d.k.a(mRecyclerView, layoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void showLoading() {
    // The dialog is built on first use and then reused. The isShowing check keeps a repeated
    // showLoading from showing it twice.
    if (loadingDialog == null) {
      loadingDialog = new MaterialDialog.Builder(this)
              .content(getString(R.string.bbs_posting_loading))
              .progress(true, 0).build();
    }

    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    // Does nothing if showLoading never ran or if the dialog is already closed.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public void closePage() {
    finish();
  }

  @OnClick(R.id.linearlayout_posting_select_topic)
  public void selectTopic() {
    Intent intent = TopicSelectActivity.newIntent(this);
    startActivityForResult(intent, REQUEST_SELECT_TOPIC);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeping the path lets a camera result that arrives after the activity is recreated still use
    // the same file.
    CameraUtils.savePhotoFile(outState, photoFile);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    photoFile = CameraUtils.restorePhotoFile(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Gallery picks arrive as an Image list under "select_result" and are put at the front in
    // picker order.
    if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
      ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
      addImages(images);
    } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
      // The camera has written to photoFile, so its path becomes a new Image at the front of the
      // grid.
      imageItems.add(0, new Image(photoFile.getPath()));
      adapter.notifyItemInserted(0);
    } else if (requestCode == REQUEST_SELECT_TOPIC && resultCode == RESULT_OK) {
      // Reads the "ID" and "NAME" extras that TopicSelectActivity.returnResult puts in its result.
      topicId = data.getStringExtra("ID");
      mTextViewTopic.setText(data.getStringExtra("NAME"));
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void addImages(List<Image> images) {
    // Example: with [A, ImageAdd], picking [B, C] gives [B, C, A, ImageAdd] and reports positions
    // 0 and 1 as inserted.
    imageItems.addAll(0, images);
    adapter.notifyItemRangeInserted(0, images.size());
  }

  private View.OnClickListener addImageClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      new MaterialDialog.Builder(PostingActivity.this).items(R.array.photo)
              .itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                  // Item 0 of the photo array leads to the camera, and any other item opens the
                  // gallery picker.
                  if (position == 0) {
                    RxPermissions rxPermissions = new RxPermissions(PostingActivity.this);
                    // The camera path needs both permissions. The callback gets true only when
                    // every requested permission is granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                              @Override
                              public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                  // A timestamped name under the cache directory gives each shot
                                  // its own file.
                                  photoFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                  CameraUtils.takePhoto(PostingActivity.this, REQUEST_TAKE_PHOTO, photoFile);
                                } else {
                                  com.jess.arms.d.k.d(getString(R.string.permission_camera));
                                }
                              }
                            }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                throwable.printStackTrace();
                              }
                            });
                  } else {
                    // Opens the picker in multi-select mode with at most 9 images per pick. The
                    // limit applies to each pick, not to the grid total.
                    ImageSelectorUtils.openPhoto(PostingActivity.this, REQUEST_PICK_IMAGE, false, 9);
                  }
                }
              })
              .show();
    }
  };

  /**
   * Skips the ImageAdd tile and keeps the images in grid order.
   */
  private List<Image> getSelectedImages() {
    List<Image> selectedImages = new ArrayList<>();
    for (Object item : imageItems) {
      if (item instanceof Image) {
        selectedImages.add((Image) item);
      }
    }
    return selectedImages;
  }

  /**
   * Paths in grid order. Because the add tile stays last, an image's grid position equals its
   * index in this list.
   */
  private ArrayList<String> getImagePaths() {
    ArrayList<String> imagePaths = new ArrayList<>();
    for (Object item : imageItems) {
      if (item instanceof Image) {
        imagePaths.add(((Image) item).getPath());
      }
    }
    return imagePaths;
  }

  private ImageViewProvider.OnImageActionListener imageActionListener = new ImageViewProvider.OnImageActionListener() {
    @Override
    public void onDeleteClick(int position) {
      try {
        // An out-of-range position throws here and is caught and logged, which leaves the list and
        // the adapter unchanged.
        imageItems.remove(position);
        adapter.notifyItemRemoved(position);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onItemClick(int position) {
      // The clicked grid position is also the index into getImagePaths, because every image sits
      // before the add tile.
      Intent intent = ImageBrowserActivity.newIntent(PostingActivity.this, getImagePaths(), position);
      startActivity(intent);
    }
  };

  /**
   * Stores the title, body and images, but not the topic, under "feed_draft", the key that
   * setupActivityComponent reads back.
   */
  private void saveDraft() {
    FeedDraft draft = new FeedDraft(mEditTextTitle.getText().toString(),
            mEditTextContent.getText().toString(), getSelectedImages());
    SharedPrefsUtil.saveObject(this, "app_status", "feed_draft", draft);
  }

  @Override
  public void onBackPressed() {
    // Every back press overwrites the stored draft, even when the fields are empty.
    super.onBackPressed();
    saveDraft();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    imageItems.clear();
  }

  // 初始化标题栏.
  private void initToolbar()  {
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    final TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
    final TextView rightTitle = (TextView) mToolbar.findViewById(R.id.toolbar_right_title);
    rightTitle.setText("发帖");
    title.setText("发表主贴");
    // Publishing needs a non-empty title and body, then a chosen topic, then an available network.
    // With no network nothing is sent and no message is shown.
    rightTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!StringUtils.isEmpty(mEditTextTitle.getText().toString())
                && !StringUtils.isEmpty(mEditTextContent.getText().toString())) {
          if (topicId == null) {
            com.jess.arms.d.k.d("请选择话题!");
            return;
          }
          if (NetworkUtils.isNetworkAvailable(PostingActivity.this)) {
            MobclickAgent.onEvent(PostingActivity.this, "clickCheckNewfeed");
            // The token and the user id come from the application's current user, and the image
            // list leaves out the add tile.
            mPresenter.publishFeed(((WeApplication) getApplication()).getCurrentUser().getUserToken(), topicId,
                    mEditTextTitle.getText().toString(), mEditTextContent.getText().toString(),
                    ((WeApplication) getApplication()).getCurrentUser().getUserId(), getSelectedImages());
          }
        } else {
          com.jess.arms.d.k.d(getString(R.string.bbs_posting_empty_info));
        }
      }
    });
  }
}
