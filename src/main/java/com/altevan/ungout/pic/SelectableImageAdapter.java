package com.altevan.ungout.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an album in a grid, each ticked or unticked by a tap; no more can be ticked than
 * the picked pictures still leave room for (PicturePool.maxCount).
 */
public class SelectableImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /** Told the number of ticked pictures whenever it changes. */
    public interface OnSelectChangeListener {
        void onSelectChanged(int count);
    }

    private final Context context;
    private final ImageLoader imageLoader;
    private final List<ImageItem> images = new ArrayList<ImageItem>();
    private OnSelectChangeListener listener;

    public SelectableImageAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setImages(List<ImageItem> list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectChanged(selectedCount());
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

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
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_image, parent, false);
        }
        ImageItem item = images.get(position);
        convertView.findViewById(R.id.image_check).setSelected(item.selected);
        imageLoader.display(item.thumbPath, (ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
