/*
 * Exercises the merged cart screen, whose single list mixes local products, direct-supply products
 * and one AccountType total row per section. Carts are filled by direct server calls, and the
 * screen is opened for an area code kept in shared data. Rows are found by type and product id
 * rather than by position, because deletions shift them. Actions go through freshly bound rows,
 * and results are checked in totals, toasts, server counts and the intent that checkout starts.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.NewShopCartActivity;
import com.zalralix.buy.activity.OrderSubmitActivity;
import com.zalralix.buy.activity.OrderSubmitDirectActivity;
import com.zalralix.buy.dao.TypeItem;
import com.zalralix.buy.entity.AccountType;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.entity.ShopCarData;
import com.zalralix.buy.entity.ShopCartEntity;
import com.zalralix.buy.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cart's direct-supply and local sections, quantities, deletion, totals, checkout. */
public class CartTest extends AppTest {

    /**
     * The area code is saved before the activity is built, so the cart loads that area's local
     * items; a non-empty adapter means at least one row has been bound.
     */
    private static NewShopCartActivity openCart(String area) {
        Util.getInstance().saveSharedData(app(), "local_area_code", area);
        NewShopCartActivity cart = Robolectric.buildActivity(NewShopCartActivity.class).setup().get();
        await(() -> list(cart).getAdapter() != null && list(cart).getAdapter().getCount() > 0);
        return cart;
    }

    static ListView list(NewShopCartActivity cart) {
        return (ListView) cart.findViewById(R.id.lv_fragment_new_shopcart_shopcar);
    }

    /** The adapter position of the row that matches, or -1. */
    static int row(NewShopCartActivity cart, java.util.function.Predicate<Object> match) {
        // Scans the adapter in order and returns the first match, so positions are looked up again
        // on each use rather than kept across deletions.
        for (int i = 0; i < list(cart).getAdapter().getCount(); i++) {
            if (match.test(list(cart).getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks a view inside the row at the position, as bound by the cart's adapter. */
    static void clickInRow(NewShopCartActivity cart, int position, int id) {
        // A row built with no convert view is bound afresh for this position, so its listeners act
        // on that item; idling afterwards runs whatever the click posted.
        View row = list(cart).getAdapter().getView(position, null, list(cart));
        row.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int local(NewShopCartActivity cart, String productId) {
        // Local products are matched by class as well as product_id, so a direct product with the
        // same id is never returned.
        return row(cart, o -> o instanceof ShopCarData.Product && ((ShopCarData.Product) o).product_id.equals(productId));
    }

    static String localTotal(NewShopCartActivity cart) {
        // The local section's total row is the AccountType with accountType 1, and the direct
        // section's is 0, as the checkout steps below use; total is the text shown, with two
        // decimals.
        return ((AccountType) list(cart).getAdapter().getItem(row(cart, o -> o instanceof AccountType && ((AccountType) o).accountType == 1))).total;
    }

    @Test
    public void bothSectionsShowAndSelectionQuantityAndDeletionFollowTheServer() {
        logIn("13800138000", "123456");
        // Adding 101 twice gives it quantity 2, while 201 goes to the direct cart with quantity 2
        // through a separate endpoint.
        post("B2C2C_ADD_SHOPCART", "product_id", "101", "area_code", "110105", "num", "1");
        post("B2C2C_ADD_SHOPCART", "product_id", "101", "area_code", "110105", "num", "1");
        post("B2C2C_ADD_SHOPCART", "product_id", "102", "area_code", "110105", "num", "1");
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"201\",\"num\":2}");
        NewShopCartActivity cart = openCart("110105");
        // The two sections load separately, so the test waits for a row of each.
        await(() -> local(cart, "102") >= 0 && row(cart, o -> o instanceof ShopCarData.DirectProduct) >= 0);

        clickInRow(cart, local(cart, "101"), R.id.cb_item_shopcart_product);
        // Selecting 101 at quantity 2 gives 39.80, so one 101 costs 19.90; selecting 102 as well
        // raises the total by 59.90 to 99.70.
        assertEquals("39.80", localTotal(cart));
        clickInRow(cart, local(cart, "102"), R.id.cb_item_shopcart_product);
        assertEquals("99.70", localTotal(cart));

        // one more of 101 reaches the server and the total
        clickInRow(cart, local(cart, "101"), R.id.tv_item_shopcart_product_add);
        // The toast marks the server's acceptance of the added unit.
        await(() -> ShadowToast.showedToast("操作成功"));
        // The count of 4 matches three of 101 plus one of 102, and the total grows by one 101:
        // 99.70 + 19.90 = 119.60.
        assertEquals(4, post("GET_SHOPCAR_NUMBER", "area_code", "110105").getAsJsonObject("response_data").get("num").getAsInt());
        assertEquals("119.60", localTotal(cart));

        // delete 102 through its dialog
        clickInRow(cart, local(cart, "102"), R.id.iv_item_shopcart_product_delete);
        // Deletion needs the confirming dialog's right-hand button, and the row is gone only after
        // the server's success toast.
        latestDialog().findViewById(R.id.btn_dialog_product_delete_right).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(-1, local(cart, "102"));
        // With 102 removed, the 3 is the three units of 101.
        assertEquals(3, post("GET_SHOPCAR_NUMBER", "area_code", "110105").getAsJsonObject("response_data").get("num").getAsInt());

        // checkout of the local section opens the local submit screen with the chosen item
        clickInRow(cart, row(cart, o -> o instanceof AccountType && ((AccountType) o).accountType == 1), R.id.btn_item_shopcart_account);
        // Local checkout starts OrderSubmitActivity and passes ShopBean lists under bundle/myList;
        // 101 is the only local item still selected.
        Intent submit = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopBean> shops = (List<ShopBean>) submit.getBundleExtra("bundle").getSerializable("myList");
        assertEquals("101", shops.get(0).getList().get(0).getProduct_id());

        // and of the direct section, the direct submit screen
        int direct = row(cart, o -> o instanceof ShopCarData.DirectProduct);
        // The direct product has not been selected until now, so its checkbox is clicked before
        // the direct total row's button.
        clickInRow(cart, direct, R.id.cb_item_shopcart_directproduct);
        clickInRow(cart, row(cart, o -> o instanceof AccountType && ((AccountType) o).accountType == 0), R.id.btn_item_shopcart_account);
        Intent directSubmit = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSubmitDirectActivity.class.getName(), directSubmit.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopCartEntity.shopCartItem> items = (List<ShopCartEntity.shopCartItem>) directSubmit.getBundleExtra("bundle").getSerializable("myList");
        assertEquals("201", items.get(0).getId());
    }

    @Test
    public void checkoutRefusesTwoShopsAndUnavailableItems() {
        // This user's cart already holds 101 and 105 in area 110105, and selecting both makes
        // checkout refuse with the invalid or off-sale message.
        logIn("13900139000", "123456");
        NewShopCartActivity cart = openCart("110105");
        await(() -> local(cart, "105") >= 0);
        clickInRow(cart, local(cart, "101"), R.id.cb_item_shopcart_product);
        clickInRow(cart, local(cart, "105"), R.id.cb_item_shopcart_product);
        clickInRow(cart, row(cart, o -> o instanceof AccountType && ((AccountType) o).accountType == 1), R.id.btn_item_shopcart_account);
        assertEquals("您有无效商品或者是下架商品", ShadowToast.getTextOfLatestToast());

        // 103 and 104 go into a second area's cart; selected together, they draw the
        // one-shop-per-order message, and no screen is started.
        post("B2C2C_ADD_SHOPCART", "product_id", "103", "area_code", "310101", "num", "1");
        post("B2C2C_ADD_SHOPCART", "product_id", "104", "area_code", "310101", "num", "1");
        NewShopCartActivity other = openCart("310101");
        await(() -> local(other, "104") >= 0);
        clickInRow(other, local(other, "103"), R.id.cb_item_shopcart_product);
        clickInRow(other, local(other, "104"), R.id.cb_item_shopcart_product);
        clickInRow(other, row(other, o -> o instanceof AccountType && ((AccountType) o).accountType == 1), R.id.btn_item_shopcart_account);
        assertEquals("每次只能提交一家商铺的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void theOlderLocalCartListsTheAreasShops() {
        logIn("13800138000", "123456");
        post("B2C2C_ADD_SHOPCART", "product_id", "101", "area_code", "110105", "num", "1");
        // ShopCartActivity reads the same shared area code, and the one item added gives one row
        // in its shop list.
        Util.getInstance().saveSharedData(app(), "local_area_code", "110105");
        com.zalralix.buy.activity.ShopCartActivity old = Robolectric.buildActivity(com.zalralix.buy.activity.ShopCartActivity.class).setup().get();
        ListView shops = (ListView) old.findViewById(R.id.lv_fragment_shopcart);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
    }

    @Test
    public void loggedOutTheCartShowsThePanelThatLeadsToLogin() throws Exception {
        // There is no login here: the per-test reset logs the user out, so both the main screen's
        // cart tab and the standalone cart show the login panel.
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_shopcart);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fragment_new_shopcart_unlogin).getVisibility());
        NewShopCartActivity cart = Robolectric.buildActivity(NewShopCartActivity.class).setup().get();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_fragment_new_shopcart_unlogin).getVisibility());
        // The panel's button must start LoginActivity; next fails the test if anything else
        // starts.
        click(cart, R.id.btn_fragment_new_shopcart_login);
        next(cart, LoginActivity.class);
    }

    @Test
    public void aCartReplyWithoutItsListsGivesNoRows() {
        // Parsing an empty JSON object yields empty row lists rather than an error.
        assertTrue(ShopCarData.getLocalShopCart("{}").isEmpty());
        assertTrue(ShopCarData.getShopCarData("{}", "{}").isEmpty());
    }
}
