/*
 * Lists photo albums loaded off the main thread. On start, it also opens a picture screen over
 * itself for the newest pictures: the multi-select screen for image type "2", the single-pick
 * screen otherwise. Tapping an album opens the same kind of screen with that album's images. Both
 * launches use request code 13, which onActivityResult does not check. A RESULT_OK from the child
 * is passed up to this screen's caller and this screen finishes; any other result keeps the album
 * list open.
 */
package com.altevan.ungout.pic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.view.TitleLayout;

import java.util.List;

public class GraphSelActivity extends BaseFragmentActivity {
    ListView listView;
    AlbumListAdapter adapter;
    TextView emptyView;
    AlbumHelper photoManager;
    String imageType;
    private LoadAlbumsTask loadTask;
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (data == null) {
                // The multi-select screen returns no data; its picks sit in the static
                // SelectedImages.items. If that list is empty, or the type is not "2", this screen
                // finishes without setting a result, so the caller gets RESULT_CANCELED.
                if ("2".equals(imageType)) {
                    if (SelectedImages.items.size() > 0) {
                        setResult(RESULT_OK);
                    }
                }
                finish();
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_add_sel);
        imageType = getIntent().getStringExtra("extra_image_type");
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        emptyView = (TextView) findViewById(R.id.empty_view);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new AlbumListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlbumItemClickListener(this));

        // AlbumHelper is a shared instance and is given the application context rather than this
        // activity.
        photoManager = AlbumHelper.getInstance();
        photoManager.init(getApplicationContext());

        // The load starts before the child screen opens, so the album list fills in behind it.
        loadTask = new LoadAlbumsTask(this);
        loadTask.execute();
        if ("2".equals(imageType)) {
            startActivityForResult(new Intent(this, GraphSelItemsActivity.class), 13);
        } else {
            startActivityForResult(new Intent(this, GraphSelItemActivity.class), 13);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadTask) {
            // cancel(true) keeps onPostExecute from running once the activity is gone.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /** Reads the albums off the main thread and shows them; the empty text when there are none. */
    static final class LoadAlbumsTask extends AsyncTask<Void, Void, List<AlbumHelper.Album>> {
        private final GraphSelActivity activity;

        LoadAlbumsTask(GraphSelActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<AlbumHelper.Album> doInBackground(Void... params) {
            return activity.photoManager.getAlbums();
        }

        @Override
        protected void onPostExecute(List<AlbumHelper.Album> albums) {
            activity.adapter.setAlbums(albums);
            // albums.isEmpty() is called directly, so getAlbums must return a list, not null.
            activity.emptyView.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** An album opens its pictures: to tick several (image type "2") or to pick one. */
    static final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
        private final GraphSelActivity activity;

        AlbumItemClickListener(GraphSelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The child reads this list from "extra_image_list" and then skips its own background
            // load.
            AlbumHelper.Album album = activity.adapter.getItem(position);
            Intent intent = new Intent(activity, "2".equals(activity.imageType)
                    ? GraphSelItemsActivity.class : GraphSelItemActivity.class);
            intent.putExtra("extra_image_list", album.images);
            activity.startActivityForResult(intent, 13);
        }
    }
}
