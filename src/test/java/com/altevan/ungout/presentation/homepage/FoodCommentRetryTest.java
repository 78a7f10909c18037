/*
 * Checks the food details screen's comment tab when the API can't be reached, and then after it
 * recovers. A free port is reserved and left unbound, and the ungout.api property is pointed at
 * it. Only after the screen shows its error panel does the test start the stub server on that same
 * port and click retry.
 */
package com.altevan.ungout.presentation.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * When the server can't be reached: the comment tab shows its retry panel instead of the list, and a
 * retry once the server answers again brings the list back.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodCommentRetryTest {

    private static int port;
    private static StubServer server;

    @BeforeClass
    public static void pointAtAServerThatIsNotThereYet() throws IOException {
        // Binding port 0 gets a free port from the system. The socket is closed at once, so
        // nothing listens there until the test starts the server.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Set before any test opens a screen, so the first comment request goes to the empty port
        // and fails.
        System.setProperty("ungout.api", "http://127.0.0.1:" + port + StubServer.API);
    }

    @AfterClass
    public static void stopServer() {
        // The server is started partway through the test, so it is still null if the test failed
        // before that point.
        if (server != null) {
            server.stop();
        }
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theCommentTabOffersARetryThatReloadsOnceTheServerAnswers() throws Exception {
        app().setUser(null);
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        View retry = screen.findViewById(R.id.ll_food_commend_error);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        // The failed load must show the error panel, while the list stays hidden.
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // The server is started on the reserved port, so the URL already set in ungout.api now
        // reaches it.
        server = StubServer.start(port);
        click(retry);
        // Success means the list is back and holds the empty-list text for food 103; the error
        // panel must then be hidden again.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows(list).toString().contains("暂无评论"));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
