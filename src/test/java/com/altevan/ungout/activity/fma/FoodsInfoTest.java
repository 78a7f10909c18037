/*
 * Robolectric tests of the food info page against one StubServer started for the class, using the
 * stub's foods 102, 103 and 104 and the id 999, which the stub does not have. Each test opens the
 * page with a FOODS_ID, waits until a value from the server's answer is shown, then checks
 * drawables by the resource they were made from, text colours and which parts are hidden. After
 * every test the screens are closed and "ungout.api" is pointed back at the stub, because three
 * tests point it at a port where nothing listens.
 */
package com.altevan.ungout.activity.fma;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the old food info page: the level picks the icon, the purine colour and what a share says, an empty nutrient shows
 * "----" without its label, parts the food has nothing for stay hidden, and a food or server that isn't there
 * leaves the page as it was (the latter told).
 */
@RunWith(RobolectricTestRunner.class)
public class FoodsInfoTest {

    /**
     * Started once for the class; its log records each request as method, space, path.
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
        // Reset here too, because some tests change the address and a failed assertion would leave
        // it changed.
        System.setProperty("ungout.api", server.url());
    }

    private static FoodsInfoActivity openFood(String id) {
        return open(FoodsInfoActivity.class, new Intent(app(), FoodsInfoActivity.class).putExtra("FOODS_ID", id));
    }

    private static TextView view(FoodsInfoActivity screen, int id) {
        // Looked up from the decor view, so any view in the window is found.
        return (TextView) screen.getWindow().getDecorView().findViewById(id);
    }

    private static int icon(View view) {
        // The shadow gives the resource id the ImageView's drawable was made from, so icons can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFoodToAvoidIsMarkedSoAndItsEmptyPartsAreHidden() throws Exception {
        FoodsInfoActivity screen = openFood("102");
        View page = screen.getWindow().getDecorView();
        // "275.00" comes from the stub's answer for 102; once it shows, the whole answer is bound.
        waitUntil(() -> text(page, "275.00") != null);
        assertEquals(R.drawable.avoid, icon(page.findViewById(R.id.typeIcon)));
        // The avoid level turns value2 red.
        assertEquals(screen.getResources().getColor(R.color.red), view(screen, R.id.fooddetail_value2).getCurrentTextColor());
        // no fibre: "----" and no label
        assertEquals("----", view(screen, R.id.fooddetail_value6).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.fooddetail_label6).getVisibility());
        // no advice on eating it, but what it is not for
        assertEquals(View.GONE, page.findViewById(R.id.layout1).getVisibility());
        assertEquals("痛风急性发作期、高尿酸血症人群", view(screen, R.id.fooddetail_tips_text_0).getText().toString());
        // two pairings: a bad one (eat a little icon) and a good one (eat icon)
        ViewGroup pairings = (ViewGroup) page.findViewById(R.id.related_list_layout);
        assertEquals(2, pairings.getChildCount());
        // The first pairing is the bad one (beer, shown with the eat-a-little icon); the second
        // has the eat icon.
        assertEquals(R.drawable.eatinlittle_small, icon(pairings.getChildAt(0).findViewById(R.id.item_type_icon)));
        assertNotNull(text(pairings.getChildAt(0), "啤酒"));
        assertEquals(R.drawable.eat_small, icon(pairings.getChildAt(1).findViewById(R.id.item_type_icon)));
    }

    @Test
    public void sharingTellsHowMuchOfTheFoodMayBeEatenAndBackLeaves() throws Exception {
        FoodsInfoActivity screen = openFood("103");
        View page = screen.getWindow().getDecorView();
        waitUntil(() -> text(page, "豆腐") != null);
        click(page.findViewById(R.id.shareButtonBottom));
        // The share dialog is the latest one shown; its copy entry puts the share text on the
        // clipboard.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the beginning is checked; it carries the eat-a-little wording that 103's level
        // selects.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("“豆腐”只能少量食用，嘌呤含量是"));

        click(screen.findViewById(R.id.backButton));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFoodWithLittleSaidShowsOnlyWhatItHas() throws Exception {
        FoodsInfoActivity screen = openFood("104");
        View page = screen.getWindow().getDecorView();
        // 104 has few fields, so the test waits for its name in the title bar instead of a
        // nutrient value.
        waitUntil(() -> text(screen.findViewById(R.id.titleBar), "带鱼") != null);
        assertEquals(R.drawable.avoid, icon(page.findViewById(R.id.typeIcon)));
        assertEquals(View.GONE, page.findViewById(R.id.tagsLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.infoText_alias_tags_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.extra_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.related_fruit_layout).getVisibility());
        // Label 4 is hidden because its value is empty, while label 3 keeps its value and stays
        // shown.
        assertEquals(View.GONE, page.findViewById(R.id.fooddetail_label4).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fooddetail_label3).getVisibility());
    }

    @Test
    public void aFoodThatIsNotThereLeavesThePageEmptyAndAnUnreachableServerIsTold() throws Exception {
        FoodsInfoActivity missing = openFood("999");
        // the answer (no such food) arrives and binds nothing
        waitUntil(() -> server.log().contains("GET " + StubServer.API + "v2/fruit/view/999.json"));
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both fields are still empty: an unknown food binds nothing.
        assertEquals("", view(missing, R.id.title).getText().toString());
        assertEquals("", view(missing, R.id.fooddetail_value2).getText().toString());

        // Binding port 0 picks a free port. Closing the socket at the end of the try leaves
        // nothing listening there, so the request is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("ungout.api", "http://127.0.0.1:" + free.getLocalPort() + StubServer.API);
        }
        openFood("101");
        waitUntil(() -> "网络不给力，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPageLeftEmptyIsAskedForAgainWhenTheUserComesBack() throws Exception {
        // Built directly rather than through open(), so the test holds the controller and can
        // drive the lifecycle.
        System.setProperty("ungout.api", "http://127.0.0.1:1" + StubServer.API);
        ActivityController<FoodsInfoActivity> controller = Robolectric.buildActivity(FoodsInfoActivity.class,
                new Intent(app(), FoodsInfoActivity.class).putExtra("FOODS_ID", "103")).setup();
        try {
            waitUntil(() -> "网络不给力，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            System.setProperty("ungout.api", server.url());
            // Both the property and the ApiUrls base are pointed back at the stub before the user
            // returns.
            ApiUrls.setBase(server.url());
            // This is leaving the screen and coming back. The page, still empty, asks again and
            // now shows 103's name.
            controller.pause().stop().restart().start().resume();
            waitUntil(() -> text(controller.get().getWindow().getDecorView(), "豆腐") != null);
        } finally {
            // Destroyed in the finally block, whether or not the wait succeeded.
            controller.pause().stop().destroy();
        }
    }
}
