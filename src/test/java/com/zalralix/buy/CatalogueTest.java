/*
 * Checks the catalogue screens: the category grid leading to a category's product grid with price
 * sorting and a sub-category filter, the keyword search with its per-user history, and the older
 * category list. Results are compared as ordered lists of product ids read from the adapters,
 * which the await loops poll until the asynchronous replies have been bound.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalralix.buy.activity.CountryListsActivity;
import com.zalralix.buy.activity.CountrySearchActivity;
import com.zalralix.buy.activity.ListsActivity;
import com.zalralix.buy.adapter.CountryLvAdapter;
import com.zalralix.buy.adapter.CountryProductSearchAdapter;
import com.zalralix.buy.adapter.ListLvAdapter;
import com.zalralix.buy.dao.HistoryCountrySearchHelper;
import com.zalralix.buy.entity.HomeProductList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Categories, a category's products, keyword search with history. */
public class CatalogueTest extends AppTest {

    @Test
    public void aCategoryListsOnlyItsProductsSortedAndNarrowed() throws Exception {
        MainActivity main = startApp();
        // The launcher's classify tab shows two categories, and the first one is opened.
        click(main, R.id.cb_fragment_bottom_classify);
        GridView categories = (GridView) main.findViewById(R.id.gv_fragment_classify);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        shadowOf(categories).performItemClick(0);
        CountryListsActivity list = next(main, CountryListsActivity.class);
        // The adapter is taken from the grid inside the pull-to-refresh wrapper and kept, so later
        // checks see its list change after each sort or filter.
        CountryLvAdapter products = (CountryLvAdapter) ((PullToRefreshGridView) list.findViewById(R.id.gv_activity_country_list))
                .getRefreshableView().getAdapter();
        await(() -> ids(products).size() == 3);
        // the grid/list toggle shows the icon of the two-column mode the list starts in
        assertEquals(R.drawable.shop_horizontal, shadowOf(list.findViewById(R.id.tv_title_right).getBackground()).getCreatedFromResId());

        // The first price click orders 202, 201, 203 and a second click reverses that, so the
        // header toggles the direction.
        click(list, R.id.rl_activity_country_list_price);
        await(() -> ids(products).equals(List.of("202", "201", "203")));
        click(list, R.id.rl_activity_country_list_price);
        await(() -> ids(products).equals(List.of("203", "201", "202")));

        // 休闲零食 > 坚果 in the sub-category popup narrows the list
        click(list, R.id.rl_activity_country_list_screen);
        // The screen button opens a popup window whose list has two rows, each with its own grid
        // of finer categories.
        ListView seconds = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_classfyinner);
        await(() -> seconds.getAdapter().getCount() == 2);
        // Row 0 is built without a convert view so its inner grid can be clicked; picking grid
        // item 1 leaves only 202.
        View row = seconds.getAdapter().getView(0, null, seconds);
        shadowOf((GridView) row.findViewById(R.id.gv_classify_screen)).performItemClick(1);
        await(() -> ids(products).equals(List.of("202")));
    }

    @Test
    public void aKeywordSearchFindsProductsAndKeepsTheUsersHistory() throws Exception {
        // Login is needed because the history is stored under the user's mobile number.
        logIn("13800138000", "123456");
        MainActivity main = startApp();
        click(main, R.id.et_search_text);
        CountrySearchActivity search = next(main, CountrySearchActivity.class);
        // The results list has header views, so the search adapter is unwrapped from the
        // HeaderViewListAdapter.
        CountryProductSearchAdapter results = (CountryProductSearchAdapter) ((android.widget.HeaderViewListAdapter)
                ((ListView) search.findViewById(R.id.lv_country_activity_search)).getAdapter()).getWrappedAdapter();
        search.getEditText().setText("大米");
        // The title's right-hand button searches for the typed text.
        click(search, R.id.tv_title_right);
        await(() -> results.getCount() == 1);
        assertEquals("203", results.getmSearchlist().get(0).getId());
        // While results show, the history list is hidden, and the keyword is already stored for
        // this user.
        assertTrue(!search.findViewById(R.id.lv_activity_country_search_history).isShown());
        assertEquals(List.of("大米"), new HistoryCountrySearchHelper(search).query("13800138000"));

        // a keyword with no match shows the history panel again, not an empty list
        search.getEditText().setText("不存在的商品");
        click(search, R.id.tv_title_right);
        await(() -> results.getCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_activity_country_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_country_activity_search).getVisibility());

        // reopened, the history shows; clearing empties it
        CountrySearchActivity again = Robolectric.buildActivity(CountrySearchActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_activity_country_search_history);
        assertEquals(1, history.getAdapter().getCount());
        // Clearing empties both the shown list and the stored history.
        click(again, R.id.tv_activity_country_search_clean);
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(new HistoryCountrySearchHelper(again).query("13800138000").isEmpty());
    }

    @Test
    public void theLegacyCategoryListShowsTheAreasProductsOfTheCategory() throws Exception {
        // StartTest.chooseArea picks an area first, since the legacy list shows that area's
        // products.
        StartTest.chooseArea(2);
        // The category comes in the starting intent's extras, with a sub-category count of 0.
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, new android.content.Intent(app(), ListsActivity.class)
                .putExtra("category_id", "1").putExtra("category_name", "食品").putExtra("category_sub_num", 0)).setup().get();
        ListView list = (ListView) lists.findViewById(R.id.lv_activity_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Clicking position 1 starts the product screen with that row's id, 102.
        shadowOf(list).performItemClick(1);
        assertEquals("102", shadowOf(lists).getNextStartedActivity().getStringExtra("product_id"));

        // the price header sorts the list: cheapest first, then dearest first
        click(lists, R.id.rl_activity_list);
        await(() -> legacyIds(list).equals(Arrays.asList("101", "103", "102")));
        click(lists, R.id.rl_activity_list);
        await(() -> legacyIds(list).equals(Arrays.asList("102", "103", "101")));
    }

    /**
     * Reads ids from the legacy adapter's product list in display order.
     */
    private static List<String> legacyIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (com.zalralix.buy.entity.ProductList.Product product : ((ListLvAdapter) list.getAdapter()).getmProductList()) {
            ids.add(product.getId());
        }
        return ids;
    }

    private static List<String> ids(CountryLvAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // Before the first reply the adapter's list is null, which counts as empty so the await
        // conditions can keep polling.
        if (adapter.getmProductList() != null) {
            for (HomeProductList.homeProductItem item : adapter.getmProductList()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }
}
