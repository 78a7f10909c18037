/*
 * Shows a grid of pictures for picking one. The pictures come from the "extra_image_list" extra,
 * or, without that extra, from the newest pictures loaded off the main thread. A tap returns that
 * picture's path in "extra_image_path" with RESULT_OK. onPrepare returns RESULT_OK with no data,
 * which GraphSelActivity treats as finishing without a pick.
 */
package com.altevan.ungout.pic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.view.TitleLayout;

import java.util.List;

public class GraphSelItemActivity extends BaseFragmentActivity {

    private LoadImagesTask loadTask;
    private List imageList;
    private TitleLayout titleLayout;
    private GridView gridView;
    AlbumHelper photoManager;
    ImageGridAdapter adapter;

    @Override
    public final void onPrepare() {
        // With no data and an image type other than "2", the album screen also finishes without
        // setting a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_add_sel_item);
        // Null when GraphSelActivity opens this screen at its own start; only then are the title
        // texts changed and the newest pictures loaded.
        imageList = (List) getIntent().getSerializableExtra("extra_image_list");
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new ImageGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
        if (imageList == null) {
            titleLayout.setTitle("\u6700\u65b0\u7167\u7247");
            titleLayout.setLeftText("\u76f8\u518c");
            photoManager = AlbumHelper.getInstance();
            photoManager.init(getApplicationContext());
            loadTask = new LoadImagesTask(this);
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

    /** Reads the newest pictures off the main thread and shows them. */
    static final class LoadImagesTask extends AsyncTask<Void, Void, List<ImageItem>> {
        private final GraphSelItemActivity activity;

        LoadImagesTask(GraphSelItemActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<ImageItem> doInBackground(Void... params) {
            // Runs on a worker thread, and photoManager has already been initialised in onCreate.
            return activity.photoManager.getImages();
        }

        @Override
        protected void onPostExecute(List<ImageItem> images) {
            activity.adapter.setImages(images);
        }
    }

    /** The tapped picture is the one picked: its path goes back as "extra_image_path". */
    static final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
        private final GraphSelItemActivity activity;

        ImageGridItemClickListener(GraphSelItemActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent data = new Intent();
            // Only the path of the item at the tapped position goes back.
            data.putExtra("extra_image_path", activity.adapter.getItem(position).path);
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }
}
