/*
 * Builds its screen in code and reads MediaStore on the main thread inside onCreate, whereas the
 * library inflates its own layouts and loads images on a background thread.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.adapter.FolderAdapter;
import com.donkingliang.imageselector.adapter.ImageAdapter;
import com.donkingliang.imageselector.adapter.ImagePagerAdapter;
import com.donkingliang.imageselector.entry.Folder;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the image selector library's picker screen (the library is not served): lists the
 * device's images (MediaStore) in a grid through the in-tree ImageAdapter, one folder at a time
 * (the in-tree FolderAdapter lists "全部图片" and each folder; the bottom bar opens it), shows a tapped
 * image large through the in-tree ImagePagerAdapter, where it can be ticked too, lets the user tick
 * up to the maximum (one in single mode) and hands the chosen ones back as the parcelable list
 * extra "select_result". Back closes the folder list or the large view first, else leaves without
 * a result.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_IS_SINGLE = "is_single";

    private ImageAdapter adapter;
    private Button confirm;
    private int maxCount;
    private boolean single;

    private TextView folderName;
    private RecyclerView folderList;

    private View preview;
    private ViewPager pager;
    private TextView previewSelect;
    private ArrayList<Image> previewImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        single = getIntent().getBooleanExtra(EXTRA_IS_SINGLE, false);
        maxCount = single ? 1 : getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#00CE9A"));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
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

        FrameLayout content = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageAdapter(this, maxCount, single);
        adapter.setOnSelectChangeListener(new ImageAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(Image image, boolean state, int count) {
                updateConfirm(count);
            }
        });
        adapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(Image image, int pos) {
                showPreview(pos);
            }
        });
        list.setAdapter(adapter);
        content.addView(list);
        folderList = new RecyclerView(this);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setBackgroundColor(Color.WHITE);
        folderList.setVisibility(View.GONE);
        content.addView(folderList);
        content.addView(createPreview(pad));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        folderName = new TextView(this);
        folderName.setBackgroundColor(Color.parseColor("#333333"));
        folderName.setTextColor(Color.WHITE);
        folderName.setPadding(pad, pad, pad, pad);
        folderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        root.addView(folderName);
        setContentView(root);

        ArrayList<Folder> folders = loadFolders();
        FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        folderAdapter.setOnFolderSelectListener(new FolderAdapter.OnFolderSelectListener() {
            @Override
            public void onFolderSelected(Folder folder) {
                showFolder(folder);
                folderList.setVisibility(View.GONE);
            }
        });
        folderList.setAdapter(folderAdapter);
        showFolder(folders.get(0));
        updateConfirm(0);
    }

    private View createPreview(int pad) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePreviewSelect();
            }
        });
        box.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        previewSelect = new TextView(this);
        previewSelect.setTextColor(Color.WHITE);
        previewSelect.setGravity(Gravity.RIGHT);
        previewSelect.setPadding(pad, pad, pad, pad);
        previewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePreviewImage();
            }
        });
        box.addView(previewSelect);
        box.setVisibility(View.GONE);
        preview = box;
        return box;
    }

    private void showFolder(Folder folder) {
        folderName.setText(folder.getName());
        adapter.setImages(folder.getImages());
    }

    /**
     * A tapped image opens as an overlay inside this screen rather than in the library's separate
     * preview activity; its ViewPager holds every image of the folder now shown, and the back key
     * or a tap on the image hides it again.
     */
    private void showPreview(int position) {
        previewImages = adapter.getImages();
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, previewImages);
        pagerAdapter.setOnItemClickListener(new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Image image) {
                preview.setVisibility(View.GONE);
            }
        });
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position, false);
        preview.setVisibility(View.VISIBLE);
        updatePreviewSelect();
    }

    /** The large view ticks the shown image in the grid's selection, with the grid's limits. */
    private void togglePreviewImage() {
        Image image = previewImages.get(pager.getCurrentItem());
        ArrayList<Image> selected = adapter.getSelectedImages();
        if (selected.contains(image)) {
            selected.remove(image);
        } else if (single) {
            selected.clear();
            selected.add(image);
        } else if (maxCount <= 0 || selected.size() < maxCount) {
            selected.add(image);
        }
        adapter.notifyDataSetChanged();
        updateConfirm(selected.size());
        updatePreviewSelect();
    }

    private void updatePreviewSelect() {
        boolean selected = adapter.getSelectedImages().contains(previewImages.get(pager.getCurrentItem()));
        previewSelect.setText(selected ? "已选择" : "选择");
    }

    private void updateConfirm(int count) {
        confirm.setText(maxCount > 0 ? "确定(" + count + "/" + maxCount + ")" : "确定(" + count + ")");
        confirm.setEnabled(count > 0);
    }

    /** "全部图片" (the device's images, newest first; files that are gone are left out), then each folder. */
    private ArrayList<Folder> loadFolders() {
        ArrayList<Image> images = new ArrayList<>();
        Map<String, ArrayList<Image>> byFolder = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // Without storage permission the query throws and the grid stays empty, whereas the
            // library asks the user for the permission before it loads any images.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = path == null ? null : new File(path);
                if (file != null && file.exists()) {
                    Image image = new Image(path);
                    images.add(image);
                    String name = file.getParentFile() == null ? "" : file.getParentFile().getName();
                    if (!byFolder.containsKey(name)) {
                        byFolder.put(name, new ArrayList<Image>());
                    }
                    byFolder.get(name).add(image);
                }
            }
        } catch (SecurityException e) {
            // no storage permission: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder("全部图片", images));
        for (Map.Entry<String, ArrayList<Image>> entry : byFolder.entrySet()) {
            folders.add(new Folder(entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    @Override
    public void onBackPressed() {
        if (preview.getVisibility() == View.VISIBLE) {
            preview.setVisibility(View.GONE);
        } else if (folderList.getVisibility() == View.VISIBLE) {
            folderList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void confirm() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT, adapter.getSelectedImages());
        setResult(RESULT_OK, data);
        finish();
    }
}
