/*
 * Tests drug price comparison against a stub server: the drug's page shows its three cheapest
 * offers, and the full offer list loads 15 at a time, cheapest first. The tests also cover
 * pull-to-refresh and a drug the server doesn't know. A single stub server serves the whole class,
 * and its URL goes into the "ungout.api" property before any screen opens. Its request log
 * therefore accumulates across tests, which is why count() compares request totals rather than
 * just checking presence. Each test signs in with its own phone number.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MainMedicinePriceActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineDiscountsListActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Drug prices: a drug's prices, cheapest first, a page at a time. The app sends no city with its
 * drug calls (the chosen city is the weather's), so the prices are the drug's wherever the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugPriceTest {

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

    /** The prices the rows show ("¥.."), row by row. */
    private static List<String> prices(RecyclerView list) {
        List<String> prices = new ArrayList<>();
        for (List<String> texts : rows(list)) {
            for (String text : texts) {
                // Only texts starting with "¥" are kept, so drug names and discount labels such as
                // "满30减2" are skipped; order follows the rows, then the texts within a row.
                if (text.startsWith("¥")) {
                    prices.add(text);
                }
            }
        }
        return prices;
    }

    /**
     * Builds the ascending prices the stub serves: ¥9.80, then ¥10.00 plus ¥0.40 per step;
     * expected(3) gives ¥9.80, ¥10.00, ¥10.40, and expected(17) ends at ¥16.00 (step 15).
     */
    private static List<String> expected(int count) {
        List<String> prices = new ArrayList<>(asList("¥9.80"));
        // The loop stops on list size, not on k; because the list starts with one entry, a count
        // of 0 or 1 still returns just ¥9.80.
        for (int k = 0; prices.size() < count; k++) {
            prices.add(String.format("¥%.2f", 10.00 + 0.40 * k));
        }
        return prices;
    }

    private static MedicineDiscountsListActivity allPricesOf(MedicineInfoActivity info) throws Exception {
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        // The drug's page loads asynchronously, so the "更多比价" row must exist before it can be
        // clicked.
        waitUntil(() -> rows(page).toString().contains("更多比价"));
        click(row(page, "更多比价"));
        // Opens the activity from the intent the drug's page started when the row was clicked.
        return open(MedicineDiscountsListActivity.class, Screens.started(info, MedicineDiscountsListActivity.class));
    }

    @Test
    public void fromThePriceListsADrugsPricesComeCheapestFirstAPageAtATime() throws Exception {
        signIn(server, "13900000091");
        // 药品比价 (the home screen's entry) opens the price lists, one tab per kind of drug
        MainMedicinePriceActivity lists = open(MainMedicinePriceActivity.class, MainMedicinePriceActivity.createIntent(app()));
        TabLayout tabs = (TabLayout) lists.findViewById(R.id.tablayout_medicine_price);
        // The tabs come from the server's drug types, so the test waits until both exist before
        // selecting the second.
        waitUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        // This is the tag FragmentPagerAdapter gives the fragment at position 1 of this pager.
        String page2 = "android:switcher:" + R.id.viewpager_medicine_price + ":1";
        // The page's fragment and its view are created only after the tab switch, so both must be
        // non-null before the list can be looked up.
        waitUntil(() -> lists.getSupportFragmentManager().findFragmentByTag(page2) != null
                && lists.getSupportFragmentManager().findFragmentByTag(page2).getView() != null);
        RecyclerView drugList = (RecyclerView) lists.getSupportFragmentManager().findFragmentByTag(page2).getView()
                .findViewById(R.id.rv_medicine_price);
        waitUntil(() -> rows(drugList).toString().contains("秋水仙碱片"));
        // the kind's drugs fit one page: the list ends there, it neither asks for more nor keeps loading
        waitUntil(() -> rows(drugList).get(rows(drugList).size() - 1).equals(asList("没有更多了")));
        // The drug list has no second-page request, because every drug of this kind fits on the
        // first page.
        assertFalse(server.log().contains("GET " + StubServer.API + "drug/getdruglistbyfirsttypeid/2/2/15.json"));
        click(row(drugList, "秋水仙碱片"));
        MedicineInfoActivity info = open(MedicineInfoActivity.class, started(lists, MedicineInfoActivity.class));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(page).toString().contains("更多比价"));
        // the drug's page shows its three cheapest offers
        assertEquals(expected(3), prices(page));

        // all of its 17 offers: 15 first, the rest when the list reaches its end, then no more
        RecyclerView offers = (RecyclerView) allPricesOf(info).findViewById(R.id.rv_medicine_discounts);
        // Reaching 17 prices needs the second page, which is requested when the list scrolls to
        // its end.
        waitUntil(() -> prices(offers).size() == 17);
        assertEquals(expected(17), prices(offers));
        // The first offer row shows the pack name, its discount label and its price, in that
        // order.
        assertEquals(asList("秋水仙碱片 0.5mg×20片", "满30减2", "¥9.80"), rows(offers).get(0).subList(0, 3));
        assertTrue(server.log().contains("GET " + StubServer.API + "drug/getalldrugprice/203/2/15.json"));
        // No third page is requested once the second page has brought the total to 17.
        assertFalse(server.log().contains("GET " + StubServer.API + "drug/getalldrugprice/203/3/15.json"));
    }

    @Test
    public void pullingThePriceListDownStartsItAgainFromTheCheapest() throws Exception {
        signIn(server, "13900000092");
        // Opens drug 203's page directly rather than going through the price lists.
        MedicineDiscountsListActivity discounts = allPricesOf(open(MedicineInfoActivity.class,
                MedicineInfoActivity.newIntent(app(), "203", "秋水仙碱片", "none")));
        RecyclerView offers = (RecyclerView) discounts.findViewById(R.id.rv_medicine_discounts);
        waitUntil(() -> prices(offers).size() == 17);
        // The first test also requests this page on the shared server, so the count taken before
        // the refresh is the baseline.
        int firstPages = count("drug/getalldrugprice/203/1/15.json");

        // Calls the refresh listener directly, the same entry point a pull-down gesture would
        // reach.
        discounts.onRefresh();
        // Waits both for a new first-page request and for the refresh indicator to stop, so the
        // list has been replaced before it is checked.
        waitUntil(() -> count("drug/getalldrugprice/203/1/15.json") > firstPages
                && !((SwipeRefreshLayout) discounts.findViewById(R.id.srl_medicine_discounts)).isRefreshing());
        // the first page again, in place of the whole list; the rest comes again at the end
        waitUntil(() -> prices(offers).size() == 17);
        assertEquals(expected(17), prices(offers));
    }

    @Test
    public void anUnknownDrugsPriceListStaysEmptyWithoutTheNetworkError() throws Exception {
        signIn(server, "13900000093");
        // Builds the intent by hand with the id "999", which the stub has no offers for.
        MedicineDiscountsListActivity discounts = open(MedicineDiscountsListActivity.class,
                new Intent(app(), MedicineDiscountsListActivity.class).putExtra(MedicineDiscountsListActivity.EXTRA_ID, "999")
                        .putExtra(MedicineDiscountsListActivity.EXTRA_TITLE, "停产药"));
        // Waiting for the request and for the refresh to end ensures the empty state being checked
        // is the final one, not the state before loading.
        waitUntil(() -> server.log().contains("GET " + StubServer.API + "drug/getalldrugprice/999/1/15.json")
                && !((SwipeRefreshLayout) discounts.findViewById(R.id.srl_medicine_discounts)).isRefreshing());
        RecyclerView offers = (RecyclerView) discounts.findViewById(R.id.rv_medicine_discounts);
        assertEquals(0, prices(offers).size());
        // An empty reply must leave the network-error view hidden and the list container visible.
        assertEquals(View.GONE, discounts.findViewById(R.id.view_net_error).getVisibility());
        assertEquals(View.VISIBLE, discounts.findViewById(R.id.srl_medicine_discounts).getVisibility());
    }

    /**
     * Counts log entries that equal "GET " plus the API prefix plus the path exactly; the result
     * is 0 if the path was never requested.
     */
    private static int count(String path) {
        int count = 0;
        for (String request : server.log()) {
            count += request.equals("GET " + StubServer.API + path) ? 1 : 0;
        }
        return count;
    }
}
