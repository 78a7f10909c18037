/*
 * Checks that when the server can't be reached, the drug list and the price lists show their
 * network-error state in place of their content. A stub server is started only to obtain a URL.
 * That URL is stored in the "ungout.api" system property, and the server is stopped at once, so
 * every request the screens make fails. Screens are closed after each test.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MainMedicinePriceActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineListActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

/** Drugs: when the server can't be reached the drug screens offer a retry instead of a list. */
@RunWith(RobolectricTestRunner.class)
public class DrugOfflineTest {

    private static StubServer server;

    @BeforeClass
    public static void startAndStopServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
        // Stopping before any test runs leaves the property pointing at a server that no longer
        // answers.
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theDrugListAndThePriceListsOfferARetry() throws Exception {
        MedicineListActivity list = open(MedicineListActivity.class, MedicineListActivity.newIntent(app()));
        // The request fails asynchronously, so the test polls until the error view appears and
        // only then checks that the list is hidden.
        waitUntil(() -> list.findViewById(R.id.view_net_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.srl_medicine).getVisibility());

        MainMedicinePriceActivity prices = open(MainMedicinePriceActivity.class, MainMedicinePriceActivity.createIntent(app()));
        // The price lists have no separate error view; their failure shows up as this retry text
        // inside the loading view.
        waitUntil(() -> text(prices.findViewById(R.id.xloading_view), "网络异常，点击重试") != null);
        assertEquals(View.GONE, prices.findViewById(R.id.ll_content).getVisibility());
    }
}
