package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.adapter.ImageAdapter;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the image selector library's picker screen (the library is not served): lists the
 * device's images (MediaStore) in a grid through the in-tree ImageAdapter, lets the user tick up
 * to the maximum (one in single mode) and hands the chosen ones back as the parcelable list extra
 * "select_result". Back leaves without a result.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_IS_SINGLE = "is_single";

    private ImageAdapter adapter;
    private Button confirm;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra(EXTRA_IS_SINGLE, false);
        maxCount = single ? 1 : getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#00CE9A"));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageAdapter(this, maxCount, single);
        adapter.setOnSelectChangeListener(new ImageAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(Image image, boolean state, int count) {
                updateConfirm(count);
            }
        });
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter.setImages(loadImages());
        updateConfirm(0);
    }

    private void updateConfirm(int count) {
        confirm.setText(maxCount > 0 ? "确定(" + count + "/" + maxCount + ")" : "确定(" + count + ")");
        confirm.setEnabled(count > 0);
    }

    /** The device's images, newest first; files that are gone are left out. */
    private ArrayList<Image> loadImages() {
        ArrayList<Image> images = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path));
                }
            }
        } catch (SecurityException e) {
            // no storage permission: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    private void confirm() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT, adapter.getSelectedImages());
        setResult(RESULT_OK, data);
        finish();
    }
}
