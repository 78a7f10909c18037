/*
 * Covers two flows of the health screens: check pictures gathered from the album and the camera,
 * and a column value entered on a form. HealthScreens starts the server and signs in a fresh user
 * before each test. Screens are opened one by one from the intent the previous screen launched,
 * and results are fed back with receiveResult. What was saved is then read back from the list
 * rows, the info screens, the record's first page and, for checks, straight from
 * HealthRecordService. Days are compared with LocalDate.now() in ISO form.
 */
package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.file.CheckItem;
import com.altevan.ungout.pic.GraphSelActivity;
import com.altevan.ungout.pic.Picture;
import com.altevan.ungout.pic.PictureSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks with pictures (from the camera and the album of pic's selection screens), a column's values added, listed and shown,
 * and the record's first page showing what they saved.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthChecksTest extends HealthScreens {

    @Test
    public void checkWithAPictureIsUploadedListedAndShown() throws Exception {
        CheckListActivity list = Screens.open(CheckListActivity.class, new Intent());
        // The list holds the add row, found by its text, and after saving one row per day.
        ListView rows = (ListView) list.findViewById(R.id.mycard_list_view);
        Screens.click(Screens.text(rows, "＋检查单照片"));
        CheckAddInfoActivity add = Screens.open(CheckAddInfoActivity.class, Screens.started(list, CheckAddInfoActivity.class));

        // the grid's last cell adds a picture; the album is pic's selection screen
        GridView grid = (GridView) add.findViewById(R.id.act_pic_gridview);
        // The add cell is always the grid's last position, hence count - 1; before any picture it
        // is the only cell.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // In the chooser, item 1 leads to the album and item 0, used below, to the camera.
        shadowOf(choose).clickOnItem(1);
        Intent album = Screens.started(add, GraphSelActivity.class);
        // For checks the selection screen is asked for image type "2", unlike the avatar's "1".
        assertEquals("2", album.getStringExtra("extra_image_type"));

        // what the album ticks lands in PictureSelection
        File photo = new File(add.getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are enough, as only the file's path travels through the selection.
            out.write(new byte[]{1, 2, 3});
        }
        Picture picture = new Picture();
        picture.path = photo.getPath();
        // PictureSelection.pictures is a static list the screen reads when the album returns, so
        // adding to it here does what ticking a picture in the album would; the result intent
        // itself is null.
        PictureSelection.pictures.add(picture);
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, null);
        // One picture plus the add cell makes two.
        assertEquals(2, grid.getAdapter().getCount());

        // the camera writes its photo into the file the screen hands it
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // photoFile is the file the screen handed to the capture intent; the test writes it before
        // returning OK, as the camera app would.
        try (FileOutputStream out = new FileOutputStream(add.photoFile)) {
            out.write(new byte[]{4, 5, 6});
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // Two pictures plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        save(add, R.id.common_title_layout);
        Screens.waitUntil(add::isFinishing);
        // The list is handed an OK result for the add screen, after which it reloads from the
        // server.
        shadowOf(list).receiveResult(new Intent(list, CheckAddInfoActivity.class), Activity.RESULT_OK, null);
        String today = LocalDate.now().toString();
        Screens.waitUntil(() -> Screens.rows(rows).size() == 1);
        // The day's single row counts both pictures.
        assertEquals(Arrays.asList(today, "2张检查单"), Screens.rows(rows).get(0));
        // Page 1 of 10, with the signed-in account's id and token; the data maps each day's date
        // to its check items.
        Map<String, List<CheckItem>> stored = api().listCheckItems(account.id, 1, 10, account.token)
                .toBlocking().single().getData();
        assertEquals(2, stored.get(today).size());

        Screens.click(Screens.row(rows, today));
        // Tapping the day's row opens that day's info screen, whose grid holds both pictures.
        CheckInfoActivity info = Screens.open(CheckInfoActivity.class, Screens.started(list, CheckInfoActivity.class));
        assertEquals(today, text(info, R.id.common_date_text));
        assertEquals(2, ((GridView) info.findViewById(R.id.act_pic_gridview)).getAdapter().getCount());
    }

    @Test
    public void columnValuesAreAddedListedShownAndOnTheRecord() throws Exception {
        HealthRecordActivity record = Screens.open(HealthRecordActivity.class, new Intent());
        // A new user has no base info, so the name shows its prompt text; waiting on it also waits
        // for the record to load.
        Screens.waitUntil(() -> text(record, R.id.health_name_text).equals("请填写患者姓名"));
        Screens.click(record.findViewById(R.id.health_uric_layout));
        HealthListActivity list = Screens.open(HealthListActivity.class, Screens.started(record, HealthListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.mycard_list_view);
        // The add row only appears once the list has loaded, hence the wait.
        Screens.waitUntil(() -> Screens.text(rows, "＋添加血尿酸数据") != null);

        Screens.click(Screens.text(rows, "＋添加血尿酸数据"));
        HealthAddInfoActivity add = Screens.open(HealthAddInfoActivity.class, Screens.started(list, HealthAddInfoActivity.class));
        ListView form = (ListView) add.findViewById(R.id.common_list_view);
        // This column's form has a single value row.
        Screens.waitUntil(() -> form.getChildCount() == 1);
        ((EditText) form.getChildAt(0).findViewById(R.id.health_item_value_text)).setText("480");
        save(add, R.id.common_title_layout);
        Screens.waitUntil(add::isFinishing);

        shadowOf(list).receiveResult(new Intent(list, HealthAddInfoActivity.class), Activity.RESULT_OK, null);
        String today = LocalDate.now().toString();
        Screens.waitUntil(() -> Screens.rows(rows).size() == 1);
        // 480 is listed with two decimals, the unit and an up arrow beside it.
        assertEquals(Arrays.asList(today, "血尿酸 480.00μmol/L↑"), Screens.rows(rows).get(0));

        Screens.click(Screens.row(rows, today));
        HealthInfoActivity info = Screens.open(HealthInfoActivity.class, Screens.started(list, HealthInfoActivity.class));
        ListView values = (ListView) info.findViewById(R.id.common_list_view);
        Screens.waitUntil(() -> Screens.rows(values).size() == 1);
        assertEquals(Arrays.asList("血尿酸", "480.00 μmol/L ↑"), Screens.rows(values).get(0));

        // the record's first page reads the same file
        HealthRecordActivity again = Screens.open(HealthRecordActivity.class, new Intent());
        // A fresh first page shows the same value with two decimals and its unit, in the view with
        // id health_pressure_text.
        Screens.waitUntil(() -> text(again, R.id.health_pressure_text).equals("480.00μmol/L"));
    }
}
