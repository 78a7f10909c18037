/*
 * Lets the user tick several pictures, from the "extra_image_list" extra or from the newest
 * pictures loaded off the main thread. Taps go to the adapter, which reports the tick count to
 * SelectChangeListener. That listener updates the counter and makes the done button clickable once
 * the count is above zero. Done copies every ticked item into the static SelectedImages.items and
 * returns RESULT_OK with no data, and GraphSelActivity reads that shared list.
 */
package com.altevan.ungout.pic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.view.TitleLayout;

import java.util.Iterator;
import java.util.List;

public class GraphSelItemsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LoadSelectableImagesTask loadTask;
    private TitleLayout titleLayout;
    View confirmButton;
    AlbumHelper photoManager;
    GridView gridView;
    SelectableImageAdapter adapter;
    TextView titleView, countView, selectedView;
    List imageList;

    @Override
    public final void onPrepare() {
        // Returns without adding anything. The album screen then reports RESULT_OK only if
        // SelectedImages.items already held items.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Does nothing while imageList is null, which covers the time before the background load
        // finishes, or while the list is empty.
        if (v.getId() == R.id.done_button) {
            if (imageList == null || imageList.size() == 0) {
                return;
            }
            // Selected items are appended. The static list is not cleared here, so entries from
            // earlier picks stay in it.
            for (Iterator iterator = imageList.iterator(); iterator.hasNext(); ) {
                ImageItem vh = (ImageItem) iterator.next();
                if (vh.selected) {
                    SelectedImages.items.add(vh);
                }
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_add_sel_items);
        imageList = (List) getIntent().getSerializableExtra("extra_image_list");
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        countView = (TextView) findViewById(R.id.select_count);
        selectedView = (TextView) findViewById(R.id.selected);
        titleView = (TextView) findViewById(R.id.text);
        confirmButton = findViewById(R.id.done_button);
        confirmButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again; swapped, done
        // would start out clickable.
        confirmButton.setClickable(false);
        gridView = (GridView) findViewById(R.id.select_grid_view);
        adapter = new SelectableImageAdapter(this);
        gridView.setAdapter(adapter);
        // The adapter handles the taps itself and reports the new tick count through the listener
        // set on the next line.
        gridView.setOnItemClickListener(adapter);
        adapter.setOnSelectChangeListener(new SelectChangeListener(this));
        if (imageList == null) {
            titleLayout.setTitle("\u6700\u65b0\u7167\u7247");
            titleLayout.setLeftText("\u76f8\u518c");
            photoManager = AlbumHelper.getInstance();
            photoManager.init(getApplicationContext());
            loadTask = new LoadSelectableImagesTask(this);
            loadTask.execute();
        } else {
            adapter.setImages(imageList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /** Reads the newest pictures off the main thread; they are the list the done button reads. */
    static final class LoadSelectableImagesTask extends AsyncTask<Void, Void, List<ImageItem>> {
        private final GraphSelItemsActivity activity;

        LoadSelectableImagesTask(GraphSelItemsActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<ImageItem> doInBackground(Void... params) {
            return activity.photoManager.getImages();
        }

        @Override
        protected void onPostExecute(List<ImageItem> images) {
            // Assigns the loaded list so the done button reads the same items the grid shows.
            activity.imageList = images;
            activity.adapter.setImages(images);
        }
    }

    /** Shows how many pictures are ticked; the done button takes clicks once one is. */
    static final class SelectChangeListener implements SelectableImageAdapter.OnSelectChangeListener {
        private final GraphSelItemsActivity activity;

        SelectChangeListener(GraphSelItemsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelectChanged(int count) {
            activity.countView.setText(String.valueOf(count));
            // For example, a count of 3 shows "3" and enables done; a count of 0 hides the counter
            // and disables done.
            activity.countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            activity.confirmButton.setClickable(count > 0);
        }
    }
}
