package com.altevan.ungout.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the pictures on the phone from the media store, newest first: all of them, or grouped into
 * albums (the folders they are in).
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private ContentResolver resolver;

    /**
     * Created lazily; synchronized so two threads cannot create two instances. init must run
     * before any query returns pictures.
     */
    public static synchronized AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Without this call, query() finds no resolver and every list is empty. A later call replaces
     * the resolver.
     */
    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /** Every picture, newest first. */
    public List<ImageItem> getImages() {
        List<ImageItem> images = new ArrayList<ImageItem>();
        for (String[] row : query()) {
            images.add(newItem(row[0]));
        }
        return images;
    }

    /** The albums in the order of their newest picture, each with its pictures newest first. */
    public List<Album> getAlbums() {
        // LinkedHashMap keeps albums in first-seen order, and rows come newest first, so albums
        // end up ordered by their newest picture.
        Map<String, Album> albums = new LinkedHashMap<String, Album>();
        for (String[] row : query()) {
            // Pictures with no bucket name all go into one album named by the empty string.
            String name = TextUtils.isEmpty(row[1]) ? "" : row[1];
            Album album = albums.get(name);
            if (album == null) {
                album = new Album();
                album.name = name;
                albums.put(name, album);
            }
            album.images.add(newItem(row[0]));
        }
        return new ArrayList<Album>(albums.values());
    }

    /**
     * The full picture doubles as its own thumbnail.
     */
    private static ImageItem newItem(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        item.thumbPath = path;
        return item;
    }

    /** Path and album name of each picture, newest first; none when the store can't be read. */
    private List<String[]> query() {
        List<String[]> rows = new ArrayList<String[]>();
        if (resolver == null) {
            return rows;
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The cursor can be null when the query fails; the list then stays empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so they never reach an album.
                if (!TextUtils.isEmpty(path)) {
                    rows.add(new String[]{path, cursor.getString(1)});
                }
            }
        } catch (RuntimeException e) {
            // no permission to read the pictures: no albums
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /** One album: its name and pictures. */
    public static class Album {
        public String name;
        public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    }
}
