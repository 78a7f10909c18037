package com.altevan.ungout.pic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.view.TitleLayout;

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

        photoManager = AlbumHelper.getInstance();
        photoManager.init(getApplicationContext());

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
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
