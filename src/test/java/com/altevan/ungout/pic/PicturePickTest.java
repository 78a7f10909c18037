/*
 * Serves the album screens pictures from a media store provider backed by PHOTOS and drives them
 * by clicking list rows and grid cells. Multi-pick (type "2") goes through GraphSelItemsActivity
 * and ends in PictureSelection.pictures. Single pick (type "1") goes through GraphSelItemActivity
 * and ends in the result intent's extra_image_path. PHOTOS and PicturePool.pictures are static, so
 * both are reset before each test and the pool again after it. A test that changes PHOTOS must do
 * so before a screen queries the store.
 */
package com.altevan.ungout.pic;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking pictures from the phone's albums (pic's selection screens): several for the health check
 * screen's pictures (PictureSelection, the same store as PicturePool), one for the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePickTest {

    /**
     * Started for the class; its address goes to the app through the ungout.api property.
     */
    private static StubServer server;

    /** The pictures the media store holds, newest first: path, album. */
    static final List<String[]> PHOTOS = new ArrayList<>();

    /** The phone's media store, holding PHOTOS. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the caller asks for, but each row has two values.
            // The projection must therefore name exactly two columns, path then album, since
            // MatrixCursor rejects rows of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored: every query returns all of PHOTOS
            // in list order.
            for (String[] photo : PHOTOS) {
                cursor.addRow(new Object[]{photo[0], photo[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void photos() {
        // Registered under the media store's authority, so the app's media queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        PHOTOS.clear();
        // Two pictures in one album and one in another give the album list its expected counts of
        // 2 and 1.
        PHOTOS.addAll(Arrays.asList(new String[]{"/sdcard/DCIM/a.jpg", "相机"},
                new String[]{"/sdcard/DCIM/b.jpg", "相机"}, new String[]{"/sdcard/wx/c.jpg", "微信"}));
        // Cleared before as well as after each test, so a pick left from an earlier test cannot
        // count against the limit.
        PicturePool.pictures.clear();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
        PicturePool.pictures.clear();
    }

    private static Intent albums(String type) {
        return new Intent(app(), GraphSelActivity.class).putExtra("extra_image_type", type);
    }

    private static List<String> paths(List<PictureItem> pictures) {
        List<String> paths = new ArrayList<>();
        for (PictureItem picture : pictures) {
            // Only paths are compared, so tests need not build matching PictureItem objects.
            paths.add(picture.path);
        }
        return paths;
    }

    @Test
    public void tickedPicturesBecomeTheCheckScreensPictures() throws Exception {
        GraphSelActivity albums = open(GraphSelActivity.class, albums("2"));
        // The albums screen starts the newest-pictures grid as it opens; the intent is kept so the
        // grid's result can be sent back later.
        Intent newest = started(albums, GraphSelItemsActivity.class);
        ListView albumList = (ListView) albums.findViewById(R.id.list_view);
        waitUntil(() -> albumList.getCount() == 2);
        // Albums are grouped from PHOTOS, each with its picture count.
        assertEquals(Arrays.asList(Arrays.asList("相机", "2"), Arrays.asList("微信", "1")), rows(albumList));

        GraphSelItemsActivity grid = open(GraphSelItemsActivity.class, newest);
        GridView images = (GridView) grid.findViewById(R.id.select_grid_view);
        waitUntil(() -> images.getCount() == 3);
        rows(images);
        click(images.getChildAt(0));
        // Cells 0 and 2 are a.jpg and c.jpg in PHOTOS order, so the count shows 2 and these two
        // paths are expected in that order.
        click(images.getChildAt(2));
        assertEquals("2", ((TextView) grid.findViewById(R.id.select_count)).getText().toString());
        click(grid.findViewById(R.id.done_button));

        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/wx/c.jpg"), paths(PictureSelection.pictures));
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // the albums screen closes with the pictures picked
        shadowOf(albums).receiveResult(newest, Activity.RESULT_OK, null);
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
    }

    @Test
    public void noMoreCanBeTickedThanThePickedPicturesLeaveRoomFor() throws Exception {
        // Starting at 1 adds maxCount minus 1 pictures: if maxCount is N, N-1 are added and room
        // is left for exactly one more tick.
        for (int i = 1; i < PicturePool.maxCount; i++) {
            PictureItem picked = new PictureItem();
            picked.path = "/sdcard/old" + i + ".jpg";
            PicturePool.pictures.add(picked);
        }
        GraphSelItemsActivity grid = open(GraphSelItemsActivity.class, new Intent(app(), GraphSelItemsActivity.class));
        GridView images = (GridView) grid.findViewById(R.id.select_grid_view);
        waitUntil(() -> images.getCount() == 3);
        rows(images);
        click(images.getChildAt(0));
        click(images.getChildAt(1));
        // The second tick is refused with the limit toast, and the count stays at 1.
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) grid.findViewById(R.id.select_count)).getText().toString());
        click(images.getChildAt(0));
        // Unticking the only ticked picture hides the count instead of showing 0.
        assertEquals(View.GONE, grid.findViewById(R.id.select_count).getVisibility());
    }

    @Test
    public void oneAlbumsPictureIsPickedForTheAvatar() throws Exception {
        GraphSelActivity albums = open(GraphSelActivity.class, albums("1"));
        // Single pick also starts a grid straight away as the screen opens, here
        // GraphSelItemActivity.
        started(albums, GraphSelItemActivity.class);
        ListView albumList = (ListView) albums.findViewById(R.id.list_view);
        waitUntil(() -> albumList.getCount() == 2);
        click(Screens.row(albumList, "微信"));
        Intent album = started(albums, GraphSelItemActivity.class);

        GraphSelItemActivity grid = open(GraphSelItemActivity.class, album);
        GridView images = (GridView) grid.findViewById(R.id.grid_view);
        // The album holds only c.jpg, so the grid has one cell.
        assertEquals(1, images.getCount());
        rows(images);
        click(images.getChildAt(0));
        // One tap returns the picture at once, with no done button.
        Intent picked = shadowOf(grid).getResultIntent();
        assertEquals("/sdcard/wx/c.jpg", picked.getStringExtra("extra_image_path"));
        // the albums screen hands the picture on
        shadowOf(albums).receiveResult(album, Activity.RESULT_OK, picked);
        assertEquals("/sdcard/wx/c.jpg", shadowOf(albums).getResultIntent().getStringExtra("extra_image_path"));
        // Single pick leaves the shared pool untouched.
        assertTrue(PicturePool.pictures.isEmpty());
    }

    @Test
    public void aPhoneWithoutPicturesShowsNoAlbums() throws Exception {
        // Cleared after photos() ran but before the screen queries, so the provider returns an
        // empty cursor.
        PHOTOS.clear();
        GraphSelActivity albums = open(GraphSelActivity.class, albums("2"));
        Intent newest = started(albums, GraphSelItemsActivity.class);
        waitUntil(() -> albums.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) albums.findViewById(R.id.list_view)).getCount());
        // leaving the newest pictures with Back keeps the albums open
        shadowOf(albums).receiveResult(newest, Activity.RESULT_CANCELED, null);
        // A cancelled result keeps the albums open, where OK closed them in the first test.
        assertFalse(albums.isFinishing());
    }

    @Test
    public void cancellingTheTickedPicturesAddsNone() throws Exception {
        GraphSelItemsActivity grid = open(GraphSelItemsActivity.class, new Intent(app(), GraphSelItemsActivity.class));
        GridView images = (GridView) grid.findViewById(R.id.select_grid_view);
        waitUntil(() -> images.getCount() == 3);
        rows(images);
        click(images.getChildAt(1));
        // The cancel control is found by its text inside the title bar.
        click(Screens.text(grid.findViewById(R.id.title_layout), "取消"));
        assertTrue(grid.isFinishing());
        // The ticked picture does not reach the pool.
        assertTrue(PicturePool.pictures.isEmpty());
    }
}
