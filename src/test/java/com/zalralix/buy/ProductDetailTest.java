/*
 * Opens local and nationwide product detail screens under Robolectric and checks the price, the
 * cart badge, login routing, the description page and stock per area. openFirstHomeProduct() goes
 * through the home screen for the area chosen by StartTest.chooseArea(2). It returns the detail
 * screen only once its title has loaded, so every caller starts from a filled screen. The
 * nationwide test builds its detail screen directly and drives the region dialog one level at a
 * time.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.activity.CountryProductDetail;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.NewShopCartActivity;
import com.zalralix.buy.activity.ProductDetailActivity;
import com.zalralix.buy.activity.WebActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Local and nationwide product details, stock by area, add to cart, description. */
public class ProductDetailTest extends AppTest {

    private static ProductDetailActivity openFirstHomeProduct() throws Exception {
        MainActivity main = StartTest.chooseArea(2);
        GridView grid = (GridView) main.findViewById(R.id.lv_faragment_home_bottom);
        // The home grid must hold three products before item 0 is tapped.
        await(() -> grid.getAdapter().getCount() == 3);
        shadowOf(grid).performItemClick(0);
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.tv_buy_product_detail_title);
        // The title is trimmed before the comparison, so surrounding whitespace does not matter.
        await(() -> title.getText().toString().trim().equals("奶油饼干"));
        return detail;
    }

    @Test
    public void aLocalProductShowsItsPriceAndTwoAddsMakeTheBadgeTwo() throws Exception {
        logIn("13800138000", "123456");
        ProductDetailActivity detail = openFirstHomeProduct();
        assertEquals("￥19.90", ((TextView) detail.findViewById(R.id.tv_buy_product_detail_price)).getText().toString());
        TextView badge = (TextView) detail.findViewById(R.id.tv_activity_buy_product_detail_num);
        click(detail, R.id.bt_buy_product_detail_addtocart);
        // Each add must show on the badge before the next tap, so the badge steps from 1 to 2.
        await(() -> badge.getText().toString().equals("1"));
        click(detail, R.id.bt_buy_product_detail_addtocart);
        await(() -> badge.getText().toString().equals("2"));
        click(detail, R.id.rl_product_detail_shopcart);
        next(detail, NewShopCartActivity.class);

        // the tab bar's cart shows the count too
        MainActivity main = startApp();
        // The new main screen must show the cart count of 2 on the tab badge, and the badge must
        // be visible.
        TextView tab = (TextView) main.findViewById(R.id.tv_fragment_bottom_cartnum);
        await(() -> tab.getText().toString().equals("2") && tab.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void addingWhileLoggedOutOpensLogin() throws Exception {
        // While logged out, the add button routes to the login screen.
        ProductDetailActivity detail = openFirstHomeProduct();
        click(detail, R.id.bt_buy_product_detail_addtocart);
        next(detail, LoginActivity.class);
    }

    @Test
    public void theDescriptionOpensWebActivityWithTheProductsContent() throws Exception {
        ProductDetailActivity detail = openFirstHomeProduct();
        // the description is fetched with the product; a tap before it arrives opens an empty page
        await(() -> {
            // The tap is repeated in every round; getNextStartedActivity removes the intent it
            // returns, so each round checks the intent from that round's tap.
            click(detail, R.id.tv_buy_product_detail_productdetail);
            Intent web = shadowOf(detail).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The description travels in the bundle extra under the key myContent.
            return "<p>奶油饼干</p>".equals(web.getBundleExtra("bundle").getString("myContent"));
        });
    }

    @Test
    public void aNationwideProductShowsTheStockOfTheChosenArea() throws Exception {
        startApp();
        // Waits until startApp has filled Constants.LISTS_DISTANCE before the region is saved and
        // the detail screen is built.
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        Util.getInstance().saveSharedData(app(), "province", "北京市");
        Util.getInstance().saveSharedData(app(), "city", "北京市");
        Util.getInstance().saveSharedData(app(), "district", "朝阳区");
        Bundle bundle = new Bundle();
        bundle.putString("product_id", "201");
        // The product id travels inside a Bundle stored under the bundle extra, not as a plain
        // extra.
        CountryProductDetail detail = Robolectric.buildActivity(CountryProductDetail.class,
                new Intent(app(), CountryProductDetail.class).putExtra("bundle", bundle)).setup().get();
        TextView stock = (TextView) detail.findViewById(R.id.tv_activity_productdetail_stock);
        await(() -> stock.getText().toString().equals("有货"));

        click(detail, R.id.ll_activity_productdetail_location);
        ListView regions = (ListView) dialogWith(R.id.lv_dialog_prodetailactivity).findViewById(R.id.lv_dialog_prodetailactivity);
        // All three taps go to the same list, which is refilled level by level; each wait below
        // holds the next tap until that level's map has its key.
        shadowOf(regions).performItemClick(2);
        await(() -> Constants.MAPS_CITY.containsKey("310000"));
        shadowOf(regions).performItemClick(1);
        await(() -> Constants.MAPS_DISTRICT.containsKey("310100"));
        shadowOf(regions).performItemClick(1);
        // Choosing the district changes the stock label to out of stock and saves that district's
        // code as local_area_code.
        await(() -> stock.getText().toString().equals("无货"));
        assertEquals("310101", Util.getInstance().getStringSharedData(detail, "local_area_code", null));
    }

}
