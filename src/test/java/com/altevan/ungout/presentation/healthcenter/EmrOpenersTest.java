/*
 * Opens two screens under Robolectric against a stub server started once for the class. The test
 * screen is checked for its title. The health centre page is checked for its label and for the
 * intent its factory builds, which targets the urine tests' screen and is then opened for a
 * signed-in user.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.content.Intent;

import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.test.TestActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The test screen and the health centre page open as their callers say.
 */
@RunWith(RobolectricTestRunner.class)
public class EmrOpenersTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 leaves the choice of port to the stub, and its URL is read back on the next line.
        server = StubServer.start(0);
        // Set in the class setup, before any test opens a screen, so the screens' requests go to
        // this stub.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Closing every screen after each test keeps one test's activities from carrying over into
        // the next.
        Screens.closeAll();
    }

    @Test
    public void theTestScreenShowsItsTitle() {
        TestActivity test = Screens.open(TestActivity.class, TestActivity.newIntent(Screens.app()));
        assertEquals("测试", test.getTitle().toString());
        assertNotNull(Screens.text(test.getWindow().getDecorView(), "测试"));
    }

    @Test
    public void theHealthCentrePageShowsItselfAndItsIntentOpensTheUrineTests() {
        HealthCenterUrlActivity page = Screens.open(HealthCenterUrlActivity.class,
                new Intent(Screens.app(), HealthCenterUrlActivity.class));
        assertNotNull(Screens.text(page.getWindow().getDecorView(), "健康中心"));

        // its intent factory names the urine tests' screen, which opens for a signed-in user
        Screens.signIn(server, "13722220001");
        Intent intent = HealthCenterUrlActivity.createIntent(Screens.app());
        assertEquals(UrineIndexActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(Screens.open(UrineIndexActivity.class, intent));
    }
}
