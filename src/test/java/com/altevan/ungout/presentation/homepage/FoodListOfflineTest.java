package com.altevan.ungout.presentation.homepage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Food lists, when the server can't be found: the network panel, whose retry asks again only when
 * the phone is online; a failed retry shows the empty panel.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodListOfflineTest {

    /**
     * No server is started for this class. Only the address is set, before any screen opens.
     */
    @BeforeClass
    public static void pointAtNoServer() {
        // a name that never resolves (RFC 6761), as when the phone can't find the server
        System.setProperty("ungout.api", "http://foodlist.invalid/appapi/api/");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static View page(FoodListActivity screen, int tab) throws Exception {
        // The pager tags its pages "android:switcher:<pager id>:<position>". A page only exists
        // after the pager has added it, hence the wait.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager_food_list + ":" + tab) != null);
        View page = screen.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager_food_list + ":" + tab).getView();
        // Refreshing stops once the first request has failed, so the panels are settled when this
        // returns.
        waitUntil(() -> !((SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_foodlist)).isRefreshing());
        return page;
    }

    @Test
    public void anUnknownServerShowsTheNetworkPanelWhoseRetryAsksAgainWhenOnline() throws Exception {
        FoodListActivity screen = open(FoodListActivity.class, FoodListActivity.newIntent(app(), "蔬菜", "5"));
        View page = page(screen, 0);
        View retry = page.findViewById(R.id.ll_click_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rv_list_foodlist).getVisibility());

        // offline: the retry only says so
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is kept so the online half of the test can put it back.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the phone counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(retry);
        // The offline check answers at once with a toast, so nothing is waited for and no request
        // is made.
        assertEquals("网络异常，请检查网络状况后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());

        // online: every tab asks again; this time the failure comes through the error handler (the empty panel)
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(retry);
        waitUntil(() -> page.findViewById(R.id.ll_click_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, retry.getVisibility());
        // Tab 2 shows the empty panel as well, which shows that one retry reloads every tab, not
        // just the one tapped.
        assertEquals(View.VISIBLE, page(screen, 2).findViewById(R.id.ll_click_refresh).getVisibility());
    }
}
