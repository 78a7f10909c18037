package com.altevan.ungout.pic;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

/**
 * The pictures of an album in a grid, each ticked or unticked by a tap; no more can be ticked than
 * the picked pictures still leave room for (PicturePool.maxCount).
 */
public class SelectableImageAdapter extends ImageGridAdapter implements AdapterView.OnItemClickListener {

    /** Told the number of ticked pictures whenever it changes. */
    public interface OnSelectChangeListener {
        void onSelectChanged(int count);
    }

    private final Context context;
    private OnSelectChangeListener listener;

    public SelectableImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A new list may arrive with ticks already set, so the listener hears the count at once.
     */
    @Override
    public void setImages(List<ImageItem> list) {
        super.setImages(list);
        if (listener != null) {
            listener.onSelectChanged(selectedCount());
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Scans every image on each call, so the count always matches the ticks.
     */
    private int selectedCount() {
        int count = 0;
        for (ImageItem item : images) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        // The limit counts pictures picked earlier. With maxCount 9 and 4 already picked, room is
        // 5, so a sixth tick is refused. Unticking is always allowed.
        int room = PicturePool.maxCount - SelectedImages.items.size();
        if (!item.selected && selectedCount() >= room) {
            Toast.makeText(context, "最多选择" + PicturePool.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        item.selected = !item.selected;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectChanged(selectedCount());
        }
    }

    @Override
    void showCheck(View check, ImageItem item) {
        check.setSelected(item.selected);
    }
}
