/*
 * Reaches a shop's screens through product 101's detail page under Robolectric. It checks listing,
 * sorting, the column toggle, the profile, categories, search and the follow state. openShop()
 * builds the detail screen directly, waits for the seller name and taps the shop entrance. Each
 * test then moves from the returned ShopList to the screen it checks. ids() and rows() read what a
 * list holds through its adapter, so the checks see the loaded data rather than the drawn rows.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.activity.ClassifiShopProductListActivity;
import com.zalralix.buy.activity.ClassificationActivity;
import com.zalralix.buy.activity.FollowActivity;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.ProductDetailActivity;
import com.zalralix.buy.activity.SearchShopProductActivity;
import com.zalralix.buy.activity.ShopDetailActivity;
import com.zalralix.buy.activity.ShopList;
import com.zalralix.buy.adapter.ListLvAdapter;
import com.zalralix.buy.entity.ProductList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A shop's storefront, profile, categories, search, follow and followed shops. */
public class ShopTest extends AppTest {

    /** Opens product 101 and its shop entry, as from the home tab. */
    static ShopList openShop() {
        // The product id is passed as a plain extra, and no login is needed to reach the shop.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("product_id", "101")).setup().get();
        TextView seller = (TextView) detail.findViewById(R.id.tv_activity_buy_product_detail_shop_title);
        // The seller name showing proves the shop data has loaded before the entrance is tapped.
        await(() -> seller.getText().toString().equals("朝阳生鲜店"));
        click(detail, R.id.tv_tv_activity_buy_product_detail_shop_entrance);
        return next(detail, ShopList.class);
    }

    @Test
    public void aShopListsOnlyItsProductsAndSortsThemByPrice() {
        ShopList shop = openShop();
        GridView grid = (GridView) shop.findViewById(R.id.mlv_activity_shop_list);
        // Before any sort, the shop lists its own three products in the order 101, 102, 103.
        await(() -> ids(grid).equals(List.of("101", "102", "103")));
        click(shop, R.id.rl_activity_shop_screen_price);
        await(() -> ids(grid).equals(List.of("102", "103", "101")));
        // A second tap on price reverses the order, so 102, 103, 101 becomes 101, 103, 102.
        click(shop, R.id.rl_activity_shop_screen_price);
        await(() -> ids(grid).equals(List.of("101", "103", "102")));
        // the list starts in one column; the first tap of the toggle shows two
        assertEquals(1, grid.getNumColumns());
        click(shop, R.id.iv_activity_shop_screen_condation);
        assertEquals(2, grid.getNumColumns());

        // The detail button opens the shop's profile, whose address is trimmed before the
        // comparison.
        click(shop, R.id.bt_activity_shop_list_detail);
        ShopDetailActivity profile = next(shop, ShopDetailActivity.class);
        TextView address = (TextView) profile.findViewById(R.id.tv_activity_shop_detail_address);
        await(() -> address.getText().toString().trim().equals("北京市朝阳区建国路1号"));
    }

    @Test
    public void aShopsCategoriesListTheirProducts() {
        ShopList shop = openShop();
        click(shop, R.id.bt_activity_shop_list_classification);
        ClassificationActivity categories = next(shop, ClassificationActivity.class);
        ListView list = (ListView) categories.findViewById(R.id.lv_activity_classification);
        // The shop has three categories, and item 1 lists products 101 and 103.
        await(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(1);
        ClassifiShopProductListActivity products = next(categories, ClassifiShopProductListActivity.class);
        // PullToRefreshGridView wraps the real GridView, so ids() is given getRefreshableView().
        GridView grid = ((PullToRefreshGridView) products.findViewById(R.id.ptr_gv_activity_search)).getRefreshableView();
        await(() -> ids(grid).equals(List.of("101", "103")));
    }

    @Test
    public void aSearchInTheShopFindsOnlyItsMatchingProducts() {
        ShopList shop = openShop();
        click(shop, R.id.et_search_text);
        SearchShopProductActivity search = next(shop, SearchShopProductActivity.class);
        ((EditText) search.findViewById(R.id.et_search_text)).setText("米");
        click(search, R.id.tv_title_right);
        GridView grid = ((PullToRefreshGridView) search.findViewById(R.id.ptr_gv_activity_search)).getRefreshableView();
        // Searching for the typed text finds only product 102.
        await(() -> ids(grid).equals(List.of("102")));
        assertTrue(grid.isShown());
        // With results shown, the results grid is visible and the search history list is hidden.
        assertFalse(search.findViewById(R.id.lv_activtiy_search_history).isShown());
    }

    @Test
    public void followingShowsInTheFollowedListAndUnfollowingRemovesIt() {
        logIn("13800138000", "123456");
        ShopList shop = openShop();
        await(() -> shop.findViewById(R.id.tv_title_right).getBackground() != null);  // the follow icon has loaded
        // The same title-bar button follows the shop here and unfollows it when tapped again
        // below.
        click(shop, R.id.tv_title_right);
        await(() -> ShadowToast.showedToast("关注成功"));

        // A fresh FollowActivity is built after each change, so its list reflects the follows as
        // they then stand.
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) follows.findViewById(R.id.plv_activity_search)).getRefreshableView();
        await(() -> rows(list) == 1);
        // With a followed shop listed, the clean button and the grid are hidden.
        assertFalse(follows.findViewById(R.id.tv_activity_search_clean).isShown());
        assertFalse(follows.findViewById(R.id.ptr_gv_activity_search).isShown());

        click(shop, R.id.tv_title_right);
        await(() -> ShadowToast.showedToast("取消关注成功"));
        FollowActivity again = Robolectric.buildActivity(FollowActivity.class).setup().get();
        PullToRefreshListView none = (PullToRefreshListView) again.findViewById(R.id.plv_activity_search);
        // The row count is read only once the list's mode is PULL_FROM_START, and it must then be
        // 0.
        await(() -> none.getMode() == com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(0, rows(none.getRefreshableView()));
    }

    @Test
    public void followingWhileLoggedOutOpensLogin() {
        ShopList shop = openShop();
        click(shop, R.id.tv_title_right);
        next(shop, LoginActivity.class);
    }

    private static int rows(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter, so the
        // wrapped adapter is counted to leave those rows out.
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    private static List<String> ids(GridView grid) {
        List<String> ids = new ArrayList<>();
        ListLvAdapter adapter = (ListLvAdapter) grid.getAdapter();
        // A missing adapter or product list yields an empty list, so the awaits keep comparing
        // instead of throwing while data loads.
        if (adapter != null && adapter.getmProductList() != null) {
            for (ProductList.Product p : adapter.getmProductList()) {
                ids.add(p.getId());
            }
        }
        return ids;
    }
}
