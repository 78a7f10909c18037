/*
 * Fills a list view with one row per album. setAlbums copies the albums into the adapter's own
 * list and asks the view to redraw, and getView then binds each row's name, picture count and
 * cover. Rows are recycled, so every call sets all three views again rather than only on new rows.
 */
package com.altevan.ungout.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums: the newest picture of each, its name and how many pictures it holds.
 */
public class AlbumListAdapter extends BaseAdapter {

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * This is the adapter's own copy, so later changes to the list passed to setAlbums don't show
     * until setAlbums is called again.
     */
    private final List<AlbumHelper.Album> albums = new ArrayList<AlbumHelper.Album>();

    public AlbumListAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setAlbums(List<AlbumHelper.Album> list) {
        albums.clear();
        albums.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public AlbumHelper.Album getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because an album has only a name and pictures and no id
        // of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_album, parent, false);
        }
        AlbumHelper.Album album = albums.get(position);
        ((TextView) convertView.findViewById(R.id.album_name)).setText(album.name);
        ((TextView) convertView.findViewById(R.id.album_count)).setText(String.valueOf(album.images.size()));
        // An empty album passes null as the cover path. Otherwise the cover is the first picture,
        // which is the newest because AlbumHelper orders by date added, descending.
        imageLoader.display(album.images.isEmpty() ? null : album.images.get(0).thumbPath,
                (ImageView) convertView.findViewById(R.id.album_cover));
        return convertView;
    }
}
