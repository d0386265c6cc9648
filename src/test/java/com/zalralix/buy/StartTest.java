/*
 * Robolectric tests that drive MainActivity through its five bottom tabs, the home tab's area
 * dialog, the sort and filter popups over the local product grid, the grid toggle, an error reply
 * for an unknown area code and an activity recreation. The static helper chooseArea is shared by
 * several tests. It starts the app and clicks down the province, city and district levels of one
 * dialog list, waiting for each level's map in Constants to fill before the next click. Checks
 * that depend on a server reply go through await. The counts 4, 3 and 2 and the ids 102 and 103
 * are what the tests expect from the server's data.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralix.buy.adapter.HomeLvAdapter;
import com.zalralix.buy.fragment.ClassifyFragment;
import com.zalralix.buy.fragment.CountryFragment;
import com.zalralix.buy.fragment.HomeFragment;
import com.zalralix.buy.fragment.NewShopCartFragment;
import com.zalralix.buy.fragment.SetFragment;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The tabbed shell, the delivery area, the local and the nationwide home. */
public class StartTest extends AppTest {

    @Test
    public void appStartsOnItsTabsAndEachTabOpens() throws Exception {
        MainActivity main = startApp();
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        int[] tabs = {R.id.cb_fragment_bottom_home, R.id.cb_fragment_bottom_country, R.id.cb_fragment_bottom_classify,
                R.id.cb_fragment_bottom_shopcart, R.id.cb_fragment_bottom_my};
        Class<?>[] fragments = {HomeFragment.class, CountryFragment.class, ClassifyFragment.class,
                NewShopCartFragment.class, SetFragment.class};
        // The two arrays are parallel: tab i must show an instance of fragments[i] under the tag
        // "tab" + i. Adding a tab means extending both arrays in the same order.
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // Idling the main looper runs the pending fragment transaction, so the lookup below
            // sees the tab that was just clicked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            // Checking isVisible as well as the type makes a tab that is added but left hidden
            // fail the test.
            assertTrue(fragments[i].isInstance(shown) && shown.isVisible());
        }
        // the nationwide tab shows the server's products
        ListView country = (ListView) main.findViewById(R.id.lv_faragment_all_bottom);
        // The nationwide list is looked up only after the loop has shown the country tab once. The
        // wait ends when an adapter exists and holds exactly four rows.
        await(() -> country.getAdapter() != null && country.getAdapter().getCount() == 4);
    }

    @Test
    public void choosingAnAreaSavesItAndLoadsItsProducts() throws Exception {
        // Row 2 of the district level is expected to be 朝阳区 with code 110105. The next two lines
        // check this against the saved preference and the title.
        MainActivity main = chooseArea(2);
        assertEquals("110105", Util.getInstance().getStringSharedData(main, "local_area_code", null));
        assertEquals("朝阳区", ((TextView) main.findViewById(R.id.tv_title_left)).getText().toString());
        GridView grid = (GridView) main.findViewById(R.id.lv_faragment_home_bottom);
        await(() -> grid.getAdapter().getCount() == 3);

        // a sort from the sort popup reorders the list: price descending puts the dearest first
        click(main, R.id.rl_homefragment_pd_sale);
        // The sort popup is taken as the latest popup window the application showed, so no other
        // popup may open between the click and this line.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView sorts = (ListView) popup.getContentView().findViewById(R.id.lv_pop_local_screen);
        // Row 3 of the sort list is taken to be price descending, after which product 102 must
        // head the grid.
        shadowOf(sorts).performItemClick(3);
        await(() -> "102".equals(((HomeLvAdapter) grid.getAdapter()).getmProductList().get(0).getId()));

        // a price range from the filter popup narrows it (the sort stays)
        click(main, R.id.rl_homefragment_pd_screen);
        android.view.View filter = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) filter.findViewById(R.id.et_buy_fragment_low)).setText("30");
        ((android.widget.EditText) filter.findViewById(R.id.et_buy_fragment_hight)).setText("60");
        filter.findViewById(R.id.btn_buy_fragment_submit).performClick();
        // Two products are left after the 30–60 range is applied. The second being 103 is what
        // shows that the descending sort survived the filter.
        await(() -> ((HomeLvAdapter) grid.getAdapter()).getmProductList().size() == 2);
        assertEquals("103", ((HomeLvAdapter) grid.getAdapter()).getmProductList().get(1).getId());
    }

    @Test
    public void theFirstTapOfTheGridListToggleShowsTwoColumns() throws Exception {
        MainActivity main = chooseArea(2);
        GridView grid = (GridView) main.findViewById(R.id.lv_faragment_home_bottom);
        await(() -> grid.getAdapter().getCount() == 3);
        // The grid starts with one column, and a single tap switches it to two. The switch happens
        // at once, so no await follows the click.
        assertEquals(1, grid.getNumColumns());
        click(main, R.id.iv_homefragment_pd_condation);
        assertEquals(2, grid.getNumColumns());
    }

    @Test
    public void anErrorReplyLeavesTheHomeScreenStanding() throws Exception {
        // The area code is saved before startApp, so the home tab asks for this unknown area at
        // launch. The wait is for the error text shown as a toast.
        Util.getInstance().saveSharedData(app(), "local_area_code", "999999");
        MainActivity main = startApp();
        await(() -> ShadowToast.showedToast("地区不存在"));
        assertFalse(main.isFinishing());
        // The grid must still get an adapter with no rows, so the error path leaves an empty list
        // rather than no adapter.
        assertEquals(0, ((GridView) main.findViewById(R.id.lv_faragment_home_bottom)).getAdapter().getCount());
    }

    /** Picks 北京市 > 北京市 > the district at the given row in the home tab's area dialog. */
    static MainActivity chooseArea(int districtRow) throws Exception {
        MainActivity main = startApp();
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        click(main, R.id.tv_title_left);
        ListView regions = (ListView) dialogWith(R.id.lv_dialog_prodetailactivity).findViewById(R.id.lv_dialog_prodetailactivity);
        // The same ListView serves every level. Row 1 picks the province, and the wait for
        // MAPS_CITY to hold 110000 lets the city rows arrive before the next click.
        shadowOf(regions).performItemClick(1);
        await(() -> Constants.MAPS_CITY.containsKey("110000"));
        shadowOf(regions).performItemClick(1);
        await(() -> Constants.MAPS_DISTRICT.containsKey("110100"));
        // districtRow indexes only the district level. Callers wait for the product grid
        // themselves.
        shadowOf(regions).performItemClick(districtRow);
        return main;
    }

    @Test
    public void afterARecreationOnAnotherTabOnlyTheFirstTabShows() throws Exception {
        // An ActivityController is built here instead of using startApp, because recreate is
        // called on the controller.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.cb_fragment_bottom_classify);
        // After recreate, controller.get() returns the new activity instance, so the lookups below
        // see the restored fragments.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tab 2 was selected before the recreation, yet the new instance must show tab0 and keep
        // tab2 hidden.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
    }
}
