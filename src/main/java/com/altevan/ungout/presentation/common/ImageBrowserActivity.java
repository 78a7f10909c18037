/*
 * Shows a full-screen, swipeable gallery of image URLs passed in through newIntent, starting at a
 * given index. onCreate reads the list and index from the intent and sets an ImagePagerAdapter
 * whose pages are zoomable PhotoViews loaded by Glide. A page-change listener keeps a
 * "current/total" indicator and currentIndex in step with swipes. A tap on a photo closes the
 * screen, and a long press opens a list dialog whose first entry calls saveImage, which fetches
 * the full bitmap on a background task and passes it to CameraUtils.saveBitmap. The static
 * shouldFinish flag closes the screen on its next resume.
 */
package com.altevan.ungout.presentation.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.CameraUtils;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

public class ImageBrowserActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by newIntent and onCreate; both sides must use these same constants
     * or the list and index arrive empty.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_INDEX = "index";
    /**
     * Static, so any code can set it; onResume checks it, resets it and then finishes the
     * activity.
     */
    public static boolean shouldFinish = false;
    @BindView(R.id.viewpager_image_browser)
    HackyViewPager mViewPager;
    @BindView(R.id.textview_image_browser_indicator)
    TextView mTextViewIndicator;
    /**
     * Written on the save task's background thread in doInBackground and read on the main thread
     * in onPostExecute; it holds the last bitmap fetched.
     */
    private Bitmap savedBitmap = null;


    /**
     * Zero-based index of the page on screen. It starts from the intent extra and is updated in
     * onPageSelected, and the save menu reads it to pick which URL to save.
     */
    private int currentIndex;
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * currentIndex is zero-based, so passing 0 opens the first URL in imageUrls.
     */
    public static Intent newIntent(Context context, ArrayList<String> imageUrls, int currentIndex) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, imageUrls);
        intent.putExtra(EXTRA_INDEX, currentIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);

        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // If the caller left out the index extra, the gallery opens at page 0.
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

        PagerAdapter mPagerAdapter = new ImagePagerAdapter();
        // The adapter is set before setCurrentItem so that the pager has pages to select.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentIndex);

        // The indicator shows a one-based position. For example, with index 2 and 5 URLs it is
        // filled with "3" and "5".
        mTextViewIndicator.setText(String.format(k.d(R.string.imageview_browser_indicator), String.valueOf(currentIndex + 1), String.valueOf(imageUrls.size())));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on each swipe. Selecting position 0 of 4 pages fills the indicator with "1"
                // and "4", and currentIndex becomes 0 for a later save.
                mTextViewIndicator.setText(String.format(k.d(R.string.imageview_browser_indicator), String.valueOf(position + 1), String.valueOf(imageUrls.size())));
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Subscribes to a Boolean stream built for READ_EXTERNAL_STORAGE. The first callback handles
     * the emitted value, and the second only prints errors.
     */
    private void saveImage(String url) {
        new com.b.a.d(this)
                .c(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean granted) {
                                   // When the value is true, the image is fetched on an AsyncTask
                                   // so the blocking Glide call stays off the main thread. When it
                                   // is false, the R.string.permission_storage text is passed to
                                   // k.d.
                                   if (granted) {
                                       new AsyncTask<Void, Void, Void>() {

                                           @Override
                                           protected Void doInBackground(Void... params) {
                                               // pooled worker threads may already have a Looper
                                               if (Looper.myLooper() == null) {
                                                   Looper.prepare();
                                               }
                                               try {
                                                   // get() blocks the worker until Glide delivers the
                                                   // bitmap or fails. On ExecutionException or
                                                   // InterruptedException the trace is only printed and
                                                   // savedBitmap keeps whatever value it had before.
                                                   savedBitmap = Glide.with(ImageBrowserActivity.this).load(url)
                                                           .asBitmap()
                                                           .into(-1, -1)
                                                           .get();
                                               } catch (ExecutionException e) {
                                                   e.printStackTrace();
                                               } catch (InterruptedException e) {
                                                   e.printStackTrace();
                                               }
                                               return null;
                                           }

                                           @Override
                                           protected void onPostExecute(Void result) {
                                               // The null check skips saving when no bitmap has
                                               // been fetched. k.d is called only if
                                               // CameraUtils.saveBitmap returns true.
                                               if (savedBitmap != null && CameraUtils.saveBitmap(ImageBrowserActivity.this, savedBitmap))
                                                   k.d("保存成功");
                                           }
                                       }.execute();
                                   } else {
                                       k.d(getString(R.string.permission_storage));

                                   }
                               }
                           },
                        new Action1<Throwable>() {

                            @Override
                            public void call(Throwable t) {
                                t.printStackTrace();
                            }
                        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finish, so it closes only the one instance that resumes next.
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }
    }

    /**
     * Creates one page per URL on demand. Each page's view is also the key object the pager
     * tracks, which is why isViewFromObject compares by identity and destroyItem removes that same
     * view from the container.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Reads imageUrls each time it is called, so an empty list gives zero pages.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 进行页面初始化
         */
        public View createPage(ViewGroup container, final int position) {
            // Creates a PhotoView and starts an asynchronous Glide load, with a cross-fade, of the
            // URL at this position. It then attaches zoom handling and tap and long-press
            // handlers, adds the view to the container and returns it as the page key.
            final Context context = container.getContext();
            uk.co.senab.photoview.PhotoView photoView = new uk.co.senab.photoview.PhotoView(context);
            Glide.with(ImageBrowserActivity.this).load(imageUrls.get(position)).crossFade().into(photoView);

            uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
            attacher.update();

            // Allows zooming out to half the base scale.
            attacher.setMinimumScale(0.5f);

            // 点击图片退出预览模式
            attacher.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ImageBrowserActivity.this.finish();
                }

            });
            // 长按图片点击保存
            attacher.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    new MaterialDialog.Builder(ImageBrowserActivity.this)
                            .items(R.array.save)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // Only the first dialog entry, which == 0, triggers a save;
                                    // the other entries do nothing here.
                                    if (which == 0) {
                                        // Saves the URL at currentIndex, the page last reported by
                                        // onPageSelected, not the position this page was created
                                        // for.
                                        saveImage(imageUrls.get(currentIndex));
                                    }

                                }
                            })
                            .show();
                    // Returning true consumes the long press so that no other handler acts on it.
                    return true;
                }
            });

            // The page has to be in the container before it is returned, because the pager only
            // tracks the returned view.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

    }
}
