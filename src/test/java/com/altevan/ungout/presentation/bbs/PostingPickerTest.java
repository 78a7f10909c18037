/*
 * Runs the post editor together with the image selector against a stub server. The device's
 * pictures are supplied by a content provider, registered under the media store authority, that
 * returns the paths the test wrote. A test writes small JPEG files into folders under the app's
 * files directory and opens the editor. It taps the add tile and the album choice to get the
 * picker intent, then drives the picker's grid, folder list and large view by finding views by
 * their text. The picker's result is handed to the editor with receiveResult, and the published
 * post is read back from the server to count its uploaded images. Single-pick mode is reached
 * through the inspection list's upload action.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Images for a post are picked on the image picker, through its in-tree adapters (the folder list,
 * the grid and the large view), and the picked images go up with the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingPickerTest {

    /**
     * One server for the class; posts from earlier tests stay in its store.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The device's pictures, as the media store lists them (newest first). */
    public static class MediaImages extends ContentProvider {
        /**
         * Static and shared by every query, so each test clears it before adding pictures; paths
         * keep the order in which they were added.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready to serve queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is given. The folder rows the tests expect, such as Camera and
            // Screenshots, are the parent directory names of these paths.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Ignores the uri, projection, selection and sort order; every query returns all paths
            // in insertion order.
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * This provider only answers queries: the write and type methods return null or zero.
         */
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

    /** Pictures on the device, in the folder given, newest first. */
    private static void pictures(String folder, String... names) throws IOException {
        // Folders are created under the app's files directory, so an argument such as DCIM/Camera
        // nests two levels down.
        File dir = new File(app().getFilesDir(), folder);
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            // Writes a real 8-by-8 JPEG, so anything that decodes or uploads the file finds valid
            // image data.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
            MediaImages.PATHS.add(file.getPath());
        }
        // Registers the provider under MediaStore.AUTHORITY on every call, so media queries reach
        // MediaImages.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
    }

    /** The picker's lists: the image grid, then the folder list. */
    private static List<RecyclerView> lists(View root) {
        // Walks the views depth first, so the tests rely on the grid coming before the folder list
        // in the layout.
        List<RecyclerView> lists = new ArrayList<>();
        if (root instanceof RecyclerView) {
            lists.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return lists;
    }

    private static View root(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    /** The confirm button of the picker, which counts what is ticked. */
    private static String counted(ImageSelectorActivity picker) {
        return confirm(root(picker)).getText().toString();
    }

    private static Button confirm(View root) {
        // Matches the first button whose label starts with the confirm prefix; its label carries
        // the count, as in (0/9).
        if (root instanceof Button && ((Button) root).getText().toString().startsWith("确定")) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first search; returns the first match found, or null when no such button
                // exists.
                Button found = confirm(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tick(RecyclerView grid, int position) {
        // The rows result is dropped; the call comes before getChildAt, which reaches only
        // attached item views.
        rows(grid);
        // Clicks the tick box, not the image, because clicking the image opens the large view
        // instead.
        click(grid.getChildAt(position).findViewById(R.id.iv_select));
    }

    @Test
    public void imagesPickedInAFolderAndInTheLargeViewGoUpWithThePost() throws Exception {
        MediaImages.PATHS.clear();
        // Three pictures in two folders, so the all-images entry counts three.
        pictures("DCIM/Camera", "cherry.jpg", "celery.jpg");
        pictures("Pictures/Screenshots", "report.jpg");
        signIn(server, "13900000401");
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "3", "饮食交流"));
        ((EditText) posting.findViewById(R.id.edittext_bbs_posting_title)).setText("樱桃和芹菜");
        ((EditText) posting.findViewById(R.id.edittext_bbs_posting_content)).setText("这两样哪个更好？");
        Intent album = pickerOf(posting);
        ImageSelectorActivity picker = open(ImageSelectorActivity.class, album);

        RecyclerView images = lists(root(picker)).get(0);
        RecyclerView folders = lists(root(picker)).get(1);
        // All three images are shown before any folder is chosen, and the counter starts at zero
        // of nine with confirm disabled.
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals("确定(0/9)", counted(picker));
        assertTrue(!confirm(root(picker)).isEnabled());
        // Tapping the all-images label opens the folder list.
        click(text(root(picker), "全部图片"));
        assertEquals(Arrays.asList(Arrays.asList("全部图片", "3张"), Arrays.asList("Camera", "2张"),
                Arrays.asList("Screenshots", "1张")), rows(folders));
        // Choosing a folder hides the list and narrows the grid to that folder's two images.
        click(row(folders, "Camera"));
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals(2, images.getAdapter().getItemCount());

        tick(images, 0);
        assertEquals("确定(1/9)", counted(picker));
        // Clicking the image itself opens the large view, where the select action ticks it as a
        // second image.
        click(images.getChildAt(1));
        click(text(root(picker), "选择"));
        assertTrue(text(root(picker), "已选择").isShown());
        assertEquals("确定(2/9)", counted(picker));
        click(text(root(picker), "确定(2/9)"));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the editor as the result of the album
        // request.
        shadowOf(posting).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView grid = (RecyclerView) posting.findViewById(R.id.recyclerview_posting);
        // Two images plus the add tile; an editor with no images holds only the tile.
        assertEquals(3, grid.getAdapter().getItemCount());

        // The toolbar's right title publishes the post.
        click(posting.findViewById(R.id.toolbar_right_title));
        waitUntil(() -> "发帖成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject feed = BbsTesting.feed(server, "3", "樱桃和芹菜");
        // The server keeps image URLs comma-joined, so two entries means both picks were uploaded.
        assertEquals(2, feed.get("imageUrls").getAsString().split(",").length);
    }

    @Test
    public void theGridKeepsToTheCallersMaximumAndInSingleModeANewTickReplacesTheOld() throws Exception {
        MediaImages.PATHS.clear();
        pictures("DCIM/Camera", "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg");
        signIn(server, "13900000402");
        ImageSelectorActivity posting = open(ImageSelectorActivity.class, pickerOf(open(PostingActivity.class,
                PostingActivity.newIntent(app()))));
        RecyclerView images = lists(root(posting)).get(0);
        // Ticking all ten stops at nine: the tenth tick is refused at the caller's maximum.
        for (int i = 0; i < 10; i++) {
            tick(images, i);
        }
        assertEquals("确定(9/9)", counted(posting));
        // Unticking the first frees a place for the tenth, so the count stays at nine.
        tick(images, 0);
        tick(images, 9);
        assertEquals("确定(9/9)", counted(posting));
        click(text(root(posting), "确定(9/9)"));
        List<Image> picked = shadowOf(posting).getResultIntent().getParcelableArrayListExtra("select_result");
        // The tenth picture, picked last, comes back at index 8, the end of the selection order.
        assertEquals(new File(MediaImages.PATHS.get(9)).getName(), new File(picked.get(8).getPath()).getName());

        InspectionListActivity inspections = open(InspectionListActivity.class, InspectionListActivity.newIntent(app()));
        inspections.findViewById(R.id.textview_inspection_upload).performClick();
        // The inspection list's upload opens the picker in single mode; its intent is taken from
        // the started activity.
        ImageSelectorActivity single = open(ImageSelectorActivity.class,
                shadowOf(inspections).getNextStartedActivityForResult().intent);
        RecyclerView grid = lists(root(single)).get(0);
        tick(grid, 2);
        tick(grid, 5);
        // A second tick replaces the first, so the counter shows one of one and the result holds
        // only the sixth path.
        assertEquals("确定(1/1)", counted(single));
        click(text(root(single), "确定(1/1)"));
        picked = shadowOf(single).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(Arrays.asList(MediaImages.PATHS.get(5)), Arrays.asList(picked.get(0).getPath()));
    }

    @Test
    public void inSingleModeATickInAnotherFolderReplacesTheOneTickedBefore() throws Exception {
        MediaImages.PATHS.clear();
        pictures("DCIM/Camera", "cherry.jpg");
        pictures("Pictures/Screenshots", "report.jpg");
        signIn(server, "13900000405");
        InspectionListActivity inspections = open(InspectionListActivity.class, InspectionListActivity.newIntent(app()));
        inspections.findViewById(R.id.textview_inspection_upload).performClick();
        ImageSelectorActivity single = open(ImageSelectorActivity.class,
                shadowOf(inspections).getNextStartedActivityForResult().intent);
        RecyclerView grid = lists(root(single)).get(0);
        // Ticks the first image while all folders are shown, then switches to Screenshots and
        // ticks its only image.
        tick(grid, 0);
        click(text(root(single), "全部图片"));
        click(row(lists(root(single)).get(1), "Screenshots"));
        tick(grid, 0);
        // The tick from the other folder was dropped, leaving one of one.
        assertEquals("确定(1/1)", counted(single));
    }

    @Test
    public void pickedImagesWaitInTheDraftAndOneTakenOutOfTheGridStaysOutOfThePost() throws Exception {
        MediaImages.PATHS.clear();
        pictures("DCIM/Camera", "plum.jpg", "pear.jpg");
        signIn(server, "13900000403");
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "3", "饮食交流"));
        Intent album = pickerOf(posting);
        ImageSelectorActivity picker = open(ImageSelectorActivity.class, album);
        RecyclerView images = lists(root(picker)).get(0);
        tick(images, 0);
        tick(images, 1);
        click(text(root(picker), "确定(2/9)"));
        shadowOf(posting).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Leaving with images picked keeps them as a draft.
        posting.onBackPressed();
        // the draft is written in the background: the screen opens again once it is kept
        waitUntil(() -> app().getSharedPreferences("app_status", 0).getString("feed_draft", "").contains("pear.jpg"));

        PostingActivity again = open(PostingActivity.class, PostingActivity.newTopicIntent(app(), "3", "饮食交流"));
        RecyclerView grid = (RecyclerView) again.findViewById(R.id.recyclerview_posting);
        // The reopened editor restores both images from the draft, plus the add tile.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        rows(grid);
        // Removes the first image through its delete button; the post must then upload only the
        // one left.
        click(grid.getChildAt(0).findViewById(R.id.imageview_item_delete));
        assertEquals(2, grid.getAdapter().getItemCount());
        ((EditText) again.findViewById(R.id.edittext_bbs_posting_title)).setText("李子和梨");
        ((EditText) again.findViewById(R.id.edittext_bbs_posting_content)).setText("哪个能多吃？");
        click(again.findViewById(R.id.toolbar_right_title));
        waitUntil(() -> "发帖成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        String urls = BbsTesting.feed(server, "3", "李子和梨").get("imageUrls").getAsString();
        assertEquals(urls, 1, urls.split(",").length);
    }

    @Test
    public void withNoPicturesOnTheDeviceNothingCanBeConfirmedAndBackLeavesThePostAsItWas() throws Exception {
        MediaImages.PATHS.clear();
        // No pictures are written here, so the provider is registered directly instead of through
        // pictures.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        signIn(server, "13900000404");
        PostingActivity posting = open(PostingActivity.class, PostingActivity.newIntent(app()));
        Intent album = pickerOf(posting);
        ImageSelectorActivity picker = open(ImageSelectorActivity.class, album);
        assertEquals(0, lists(root(picker)).get(0).getAdapter().getItemCount());
        assertTrue(!confirm(root(picker)).isEnabled());
        // Back from an empty picker still delivers a result, which the editor receives below.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        shadowOf(posting).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The editor still holds only its add tile.
        assertEquals(1, ((RecyclerView) posting.findViewById(R.id.recyclerview_posting)).getAdapter().getItemCount());
    }

    /** Taps the add tile and the album choice; the picker's intent. */
    private static Intent pickerOf(PostingActivity posting) {
        RecyclerView grid = (RecyclerView) posting.findViewById(R.id.recyclerview_posting);
        rows(grid);
        // With no images yet, position 0 is the add tile, which opens a dialog of choices.
        click(grid.getChildAt(0));
        RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows(choices);
        // The second choice is the album; its start-for-result intent is returned so tests can
        // open the picker and later route its result back.
        click(choices.getChildAt(1));
        return shadowOf(posting).getNextStartedActivityForResult().intent;
    }
}
