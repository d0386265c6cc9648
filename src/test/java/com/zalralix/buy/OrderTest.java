/*
 * Drives the cart, order-submit, invoice, contact and payment screens under Robolectric, and
 * checks the results on screen and through requests sent with post. cart() loads the cart for a
 * fixed area code, and checkout() presses the checkout button of one account section.
 * directCheckout() ticks every direct row and then checks out section 0; submitDirectOrder()
 * builds on it to reach the payment screen. Every test logs in first, and money() reads the
 * balance that the payment tests compare against. The cart helpers reuse list, row, local and
 * clickInRow from CartTest.
 */
package com.zalralix.buy;

import static com.zalralix.buy.CartTest.clickInRow;
import static com.zalralix.buy.CartTest.list;
import static com.zalralix.buy.CartTest.local;
import static com.zalralix.buy.CartTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalralix.buy.activity.ContactWayActivity;
import com.zalralix.buy.activity.NewShopCartActivity;
import com.zalralix.buy.activity.OrderPaymentActivity;
import com.zalralix.buy.activity.OrderSubmitActivity;
import com.zalralix.buy.activity.OrderSubmitDirectActivity;
import com.zalralix.buy.activity.PayFailureActivity;
import com.zalralix.buy.activity.PaySuccessActivity;
import com.zalralix.buy.activity.ShoppingAddressActivity;
import com.zalralix.buy.activity.SubmitInvoiceActivity;
import com.zalralix.buy.entity.AccountType;
import com.zalralix.buy.entity.ShopCarData;
import com.zalralix.buy.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Local and direct order submission, seller contact, payment from the balance. */
public class OrderTest extends AppTest {

    static NewShopCartActivity cart() {
        // The area code is saved before the activity is built, so the cart that loads belongs to
        // the same area the local test adds its product to.
        Util.getInstance().saveSharedData(app(), "local_area_code", "110105");
        NewShopCartActivity cart = Robolectric.buildActivity(NewShopCartActivity.class).setup().get();
        // Returns only once the adapter has at least one row, so callers can look rows up straight
        // away.
        await(() -> list(cart).getAdapter() != null && list(cart).getAdapter().getCount() > 0);
        return cart;
    }

    static void checkout(NewShopCartActivity cart, int section) {
        // Finds the row whose item is an AccountType with the given accountType and clicks that
        // row's checkout button; the tests pass 1 for the local section and 0 for the direct one.
        clickInRow(cart, row(cart, o -> o instanceof AccountType && ((AccountType) o).accountType == section), R.id.btn_item_shopcart_account);
    }

    /** Adds num of product 201, orders the whole direct cart, and returns the screen that follows the submit. */
    static OrderPaymentActivity submitDirectOrder(int num, float expectedTotal) {
        // num is spliced into the JSON text, so num 1 gives {"id":"201","num":1}.
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"201\",\"num\":" + num + "}");
        OrderSubmitDirectActivity submit = directCheckout();
        TextView total = (TextView) submit.findViewById(R.id.tv_activity_order_submit_all_price);
        // The total is formatted with Util.getFloat before it is compared, and the submit tap
        // follows only once the total has been filled in; at 59 per unit, 1 unit gives 59 and 9
        // units give 531.
        await(() -> total.getText().toString().equals(Util.getFloat(expectedTotal)));
        click(submit, R.id.bt_activity_order_submit);
        // The submit screen finishes itself once the order is placed, and only then is the payment
        // screen collected.
        await(submit::isFinishing);
        return next(submit, OrderPaymentActivity.class);
    }

    /** Checks every direct product of the cart out to the direct order screen. */
    static OrderSubmitDirectActivity directCheckout() {
        NewShopCartActivity cart = cart();
        // cart() only waits for some row, so this waits for a direct row before the loop below
        // reads the rows.
        await(() -> row(cart, o -> o instanceof ShopCarData.DirectProduct) >= 0);
        // Rows are matched by index over the whole adapter, so every direct product is ticked, not
        // just the first.
        for (int i = 0; i < list(cart).getAdapter().getCount(); i++) {
            if (list(cart).getAdapter().getItem(i) instanceof ShopCarData.DirectProduct) {
                clickInRow(cart, i, R.id.cb_item_shopcart_directproduct);
            }
        }
        checkout(cart, 0);
        return next(cart, OrderSubmitDirectActivity.class);
    }

    static double money() {
        // Reads response_data.value of the money balance as a double, which the tests compare with
        // a 0.001 tolerance.
        return post("QUERY_AMOUNT", "type", "money").getAsJsonObject("response_data").get("value").getAsDouble();
    }

    @Test
    public void aLocalOrderFromTheCartIsCreatedAndLeavesTheCart() {
        logIn("13800138000", "123456");
        // Adds product 101 to the local cart for the same area code that cart() saves.
        post("B2C2C_ADD_SHOPCART", "product_id", "101", "area_code", "110105", "num", "1");
        NewShopCartActivity cart = cart();
        // local(cart, "101") locates the row of product 101, so only that product is ticked.
        clickInRow(cart, local(cart, "101"), R.id.cb_item_shopcart_product);
        checkout(cart, 1);
        OrderSubmitActivity submit = next(cart, OrderSubmitActivity.class);
        TextView address = (TextView) submit.findViewById(R.id.tv_consignee_address);
        // The consignee address filling in shows that the account's saved address has loaded
        // before the remark is typed and the order is submitted.
        await(() -> address.getText().toString().equals("北京市北京市朝阳区建国路8号"));
        ((EditText) submit.findViewById(R.id.et_activity_order_submit_remark)).setText("下午送");
        click(submit, R.id.bt_activity_order_submit);
        // The dialog offering the seller contact appears after the submit, so the server checks
        // below run only once the order exists.
        await(() -> dialogWith(R.id.bt_dialog_submit_contact) != null);

        // The ordered product has left the cart, so the cart count for the area is 0, and the
        // newest order in status 0 carries the typed remark.
        assertEquals(0, post("GET_SHOPCAR_NUMBER", "area_code", "110105").getAsJsonObject("response_data").get("num").getAsInt());
        JsonObject order = post("GET_LIST_ORDER", "status", "0").getAsJsonObject("response_data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("下午送", order.get("comment").getAsString());

        dialogWith(R.id.bt_dialog_submit_contact).findViewById(R.id.bt_dialog_submit_contact).performClick();
        // The contact button leads to the contact screen, whose list holds one shop for the single
        // ordered product.
        ContactWayActivity contact = next(submit, ContactWayActivity.class);
        ListView shops = (ListView) contact.findViewById(R.id.lv_contact_product);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
    }

    @Test
    public void aDirectOrderPaidFromTheBalanceLowersIt() {
        logIn("13800138000", "123456");
        OrderPaymentActivity payment = submitDirectOrder(1, 59f);
        ((EditText) payment.findViewById(R.id.edt_order_payment_pay_password)).setText("654321");
        click(payment, R.id.btn_order_payment_confirm_payment);
        await(payment::isFinishing);
        next(payment, PaySuccessActivity.class);
        // The failure test reads this account's balance as 500, so paying the 59 total with the
        // correct pay password leaves 500 − 59 = 441.
        assertEquals(441.0, money(), 0.001);
    }

    @Test
    public void aWrongPayPasswordOrTooSmallABalancePaysNothing() {
        logIn("13800138000", "123456");
        // First case: the pay password typed below is not the account's pay password.
        OrderPaymentActivity payment = submitDirectOrder(1, 59f);
        ((EditText) payment.findViewById(R.id.edt_order_payment_pay_password)).setText("000000");
        click(payment, R.id.btn_order_payment_confirm_payment);
        await(payment::isFinishing);
        PayFailureActivity failure = next(payment, PayFailureActivity.class);
        TextView balance = (TextView) failure.findViewById(R.id.tv_pay_failure_shopping_money_balances);
        // The failure screen shows the balance unchanged at 500.00.
        await(() -> balance.getText().toString().equals("余额:500.00"));

        // Second case: 9 units at 59 make 531, which is more than the 500 balance; the expected
        // total also shows that the first order left no product 201 in the cart.
        OrderPaymentActivity dear = submitDirectOrder(9, 531f);
        ((EditText) dear.findViewById(R.id.edt_order_payment_pay_password)).setText("654321");
        click(dear, R.id.btn_order_payment_confirm_payment);
        await(dear::isFinishing);
        next(dear, PayFailureActivity.class);
        // Neither attempt took money, so the balance is still 500.
        assertEquals(500.0, money(), 0.001);
    }

    /** Opens the invoice screen of the supplier row, lets `choose` set it, confirms it and hands the result back. */
    private static void chooseInvoice(OrderSubmitDirectActivity submit, ListView shops, int row,
            java.util.function.Consumer<SubmitInvoiceActivity> choose) {
        // getView builds a fresh row view from the adapter, and clicking that row's invoice entry
        // starts the invoice screen for a result.
        shops.getAdapter().getView(row, null, shops).findViewById(R.id.rl_activity_order_owner_bill).performClick();
        // Robolectric only records activities started for a result, so the invoice screen is built
        // from the recorded intent.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(submit).getNextStartedActivityForResult().intent;
        SubmitInvoiceActivity invoice = Robolectric.buildActivity(SubmitInvoiceActivity.class, open).setup().get();
        choose.accept(invoice);
        click(invoice, R.id.bt_invoice_submit);
        // The result code and intent set by the invoice screen are handed back to the submit
        // screen by hand, because Robolectric does not deliver them between separately built
        // activities.
        org.robolectric.Shadows.shadowOf(submit).receiveResult(open, org.robolectric.Shadows.shadowOf(invoice).getResultCode(),
                org.robolectric.Shadows.shadowOf(invoice).getResultIntent());
    }

    @Test
    public void anInvoiceChosenOnTheSecondSupplierShowsThereAndIsSubmittedWithTheOrder() {
        logIn("13800138000", "123456");
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"201\",\"num\":1}");
        // Products 201 and 204 give two supplier rows on the direct submit screen.
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"204\",\"num\":1}");
        OrderSubmitDirectActivity submit = directCheckout();
        ListView shops = (ListView) submit.findViewById(R.id.lv_activity_order_submit_list);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        // The company title, the office category and a typed title are chosen for the second
        // supplier only.
        chooseInvoice(submit, shops, 1, invoice -> {
            click(invoice, R.id.rb_invoice_company);
            click(invoice, R.id.rb_invoice_office);
            ((EditText) invoice.findViewById(R.id.et_invoice_company)).setText("易购贸易有限公司");
        });
        // Row 1 shows the category and the title joined by a dash while row 0 stays empty, so the
        // invoice choice is kept per supplier.
        assertEquals("办公用品(纸质)-易购贸易有限公司", ((TextView) shops.getAdapter().getView(1, null, shops)
                .findViewById(R.id.tv_activity_order_submit_owner_bill)).getText().toString());
        assertTrue(((TextView) shops.getAdapter().getView(0, null, shops)
                .findViewById(R.id.tv_activity_order_submit_owner_bill)).getText().toString().isEmpty());
        click(submit, R.id.bt_activity_order_submit);
        await(submit::isFinishing);
        // The newest nationwide order in status 2 is the one just submitted; it must carry invoice
        // type 3 and the typed title.
        JsonObject order = post("GET_NATIONWIDE_LIST_ORDER", "order_status", "2").getAsJsonObject("response_data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("3", order.get("invoice_type").getAsString());
        assertEquals("易购贸易有限公司", order.get("invoice_title").getAsString());
    }

    @Test
    public void withNoAddressTheDirectFlowOpensTheAddressScreen() {
        // This account is used because it has no saved address.
        logIn("13900139000", "123456");
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"202\",\"num\":1}");
        NewShopCartActivity cart = cart();
        await(() -> row(cart, o -> o instanceof ShopCarData.DirectProduct) >= 0);
        clickInRow(cart, row(cart, o -> o instanceof ShopCarData.DirectProduct), R.id.cb_item_shopcart_directproduct);
        checkout(cart, 0);
        OrderSubmitDirectActivity submit = next(cart, OrderSubmitDirectActivity.class);
        // With no address, the submit screen finishes itself and the address screen is started
        // instead.
        await(submit::isFinishing);
        assertTrue(submit.isFinishing());
        next(submit, ShoppingAddressActivity.class);
    }

    @Test
    public void anInvoiceScreenConfirmedUnchangedKeepsNoInvoice() {
        logIn("13800138000", "123456");
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"201\",\"num\":1}");
        OrderSubmitDirectActivity submit = directCheckout();
        ListView shops = (ListView) submit.findViewById(R.id.lv_activity_order_submit_list);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        // The empty consumer confirms the invoice screen without changing any choice.
        chooseInvoice(submit, shops, 0, invoice -> { });
        // A confirmed but untouched invoice screen leaves the row with the no-invoice label rather
        // than with empty text.
        assertEquals("不开发票", ((TextView) shops.getAdapter().getView(0, null, shops)
                .findViewById(R.id.tv_activity_order_submit_owner_bill)).getText().toString());
    }
}
