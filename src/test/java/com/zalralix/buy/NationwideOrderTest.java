/*
 * Drives nationwide orders through their list, search, detail, cancel, receipt, logistics and
 * split sub-order screens. The helpers open the order list from a personal-tab row, read order
 * numbers off its rows, confirm today's date in the search popup's picker, and open an order's
 * detail from a Bundle. Some tests create orders through OrderTest.submitDirectOrder and read the
 * new order number back from the API. Others use seeded orders, N1000 for 13800138000 and N2000
 * for 13900139000. Server state after a cancel or confirm is checked with the same API calls the
 * app makes.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.zalralix.buy.activity.CheckLogisticsActivity;
import com.zalralix.buy.activity.ChildOrderDetailActivity;
import com.zalralix.buy.activity.NationwideOrderActivity;
import com.zalralix.buy.activity.OrderDetailActivty;
import com.zalralix.buy.activity.TotalOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Nationwide orders by status, search, detail, cancel, confirm receipt, logistics, split orders. */
public class NationwideOrderTest extends AppTest {

    /**
     * Each personal-tab row opens this activity with a different status filter, so the row decides
     * which orders the list shows.
     */
    static NationwideOrderActivity ordersFromPersonalTab(int row) throws Exception {
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_my);
        click(main, row);
        return next(main, NationwideOrderActivity.class);
    }

    /** The order numbers the list's rows show. */
    static List<String> orderNumbers(NationwideOrderActivity orders) {
        List<String> numbers = new ArrayList<>();
        ListView list = (ListView) orders.findViewById(R.id.lv_order);
        if (list.getAdapter() != null) {
            // This list always has a HeaderViewListAdapter, so the cast is unconditional and only
            // the wrapped adapter's data rows are read.
            android.widget.ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                android.view.View row = adapter.getView(i, null, list);
                String text = ((android.widget.TextView) row.findViewById(R.id.tv_item_nationwide_order_num)).getText().toString();
                // The number is the text after the last colon, trimmed, so "No: N1000" gives
                // "N1000". A text with no colon has lastIndexOf -1 and is kept whole.
                numbers.add(text.substring(text.lastIndexOf(':') + 1).trim());
            }
        }
        return numbers;
    }

    /** Opens the date picker of the field and confirms the day it shows (today). */
    static void pickToday(android.view.View popup, int field) {
        popup.findViewById(field).performClick();
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Shown dialogs are searched from newest to oldest, so the picker just opened by the click
        // is chosen over any older one. When no picker is found the method does nothing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof com.zalralix.buy.view.DoubleDatePickerDialog) {
                ((android.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                // Idling runs the picker's callback, which writes the date into the field before
                // the search is pressed.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    static OrderDetailActivty detail(String orderNumber, String subOrder) {
        Bundle bundle = new Bundle();
        // The detail screen reads the parent number under "orderId" and the sub-order under
        // "sub_order_number".
        bundle.putString("orderId", orderNumber);
        bundle.putString("sub_order_number", subOrder);
        return Robolectric.buildActivity(OrderDetailActivty.class,
                new Intent(app(), OrderDetailActivty.class).putExtra("bundle", bundle)).setup().get();
    }

    @Test
    public void aNewOrderShowsInItsStatusListAndIsFoundByNumberAndCancelled() throws Exception {
        logIn("13800138000", "123456");
        OrderTest.submitDirectOrder(1, 59f);
        // The new order is the first entry of the status-2 list, which is also what the unpaid row
        // shows.
        String number = post("GET_NATIONWIDE_LIST_ORDER", "order_status", "2").getAsJsonObject("response_data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("order_number").getAsString();

        NationwideOrderActivity unpaid = ordersFromPersonalTab(R.id.rl_fragment_set_for_payment);
        await(() -> orderNumbers(unpaid).equals(List.of(number)));
        NationwideOrderActivity toShip = ordersFromPersonalTab(R.id.rl_fragment_set_to_send_goods);
        // The seeded order N1000 is the only one in the to-ship list.
        await(() -> orderNumbers(toShip).equals(List.of("N1000")));

        NationwideOrderActivity all = ordersFromPersonalTab(R.id.rl_fragment_set_national_order);
        // The all-orders list holds 2 orders: the new order and N1000.
        await(() -> orderNumbers(all).size() == 2);
        click(all, R.id.tv_title_right);
        android.view.View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edt_dialog_order_query_order_num)).setText(number);
        pickToday(popup, R.id.tv_dialog_order_query_time_start);
        pickToday(popup, R.id.tv_dialog_order_query_time_end);
        popup.findViewById(R.id.btn_dialog_order_query_search).performClick();
        await(() -> orderNumbers(all).equals(List.of(number)));

        // The single sub-order of a new order is its number with "-1".
        OrderDetailActivty detail = detail(number, number + "-1");
        await(() -> detail.findViewById(R.id.btn_order_detail_order_cancel).getVisibility() == android.view.View.VISIBLE);
        // An unpaid order can be cancelled but not confirmed.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.btn_order_detail_to_confirm).getVisibility());
        click(detail, R.id.btn_order_detail_order_cancel);
        await(detail::isFinishing);
        // Cancelling removes the order from the status-2 list, leaving it with no entries.
        assertEquals(0, post("GET_NATIONWIDE_LIST_ORDER", "order_status", "2").getAsJsonObject("response_data").getAsJsonArray("list").size());
    }

    @Test
    public void confirmingAShippedSubOrderChangesItsStateAndItsLogisticsShow() {
        logIn("13800138000", "123456");
        OrderDetailActivty detail = detail("N1000", "N1000-1");
        // The detail is loaded once its order number text is filled in, and only then is the
        // logistics row clicked.
        await(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_order_detail_order_num)).getText().length() > 0);
        click(detail, R.id.ll_order_detail_check);
        CheckLogisticsActivity logistics = next(detail, CheckLogisticsActivity.class);
        ListView steps = (ListView) logistics.findViewById(R.id.lv_check_logistics);
        // Seeded N1000-1 has 2 logistics steps.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);

        click(detail, R.id.btn_order_detail_to_confirm);
        await(detail::isFinishing);
        // After confirmation the first sub-order's logistic_status reads 3.
        JsonArray subs = post("GET_NATIONWIDE_DETAIL_ORDER", "order_number", "N1000").getAsJsonObject("response_data").getAsJsonArray("sub_order");
        assertEquals("3", subs.get(0).getAsJsonObject().getAsJsonObject("logistic_info").get("logistic_status").getAsString());
    }

    @Test
    public void aSplitOrderListsItsSubOrdersAndEachOpens() {
        logIn("13800138000", "123456");
        // A cart item of product 204 is added before the direct order, so the order covers goods
        // from two suppliers and is split into two sub-orders.
        post("ADD_SHOP_CART", "product_info", "{\"id\":\"204\",\"num\":1}");
        OrderTest.submitDirectOrder(1, 84f);
        String number = post("GET_NATIONWIDE_LIST_ORDER", "order_status", "2").getAsJsonObject("response_data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("order_number").getAsString();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", number);
        TotalOrderDetailsActivity total = Robolectric.buildActivity(TotalOrderDetailsActivity.class,
                new Intent(app(), TotalOrderDetailsActivity.class).putExtra("bundle", bundle)).setup().get();
        ListView subs = (ListView) total.findViewById(R.id.lv_nationwide_total_order_detail_child_order);
        await(() -> subs.getAdapter() != null && subs.getAdapter().getCount() == 2);
        // Sub-order suffixes start at 1, so position i opens number + "-" + (i + 1).
        for (int i = 0; i < 2; i++) {
            shadowOf(subs).performItemClick(i);
            ChildOrderDetailActivity child = next(total, ChildOrderDetailActivity.class);
            assertEquals(number + "-" + (i + 1), child.getIntent().getBundleExtra("bundle").getString("childOrderId"));
            // each supplier's sub-order weighs its one 1 kg item
            await(() -> ((android.widget.TextView) child.findViewById(R.id.tv_nationwide_child_order_detail_product_total_weight))
                    .getText().toString().equals("1公斤"));
        }
    }

    @Test
    public void theSeededSplitOrdersShippedSubOrderShowsItsLogisticsAndIsConfirmedAlone() throws Exception {
        logIn("13900139000", "123456");
        NationwideOrderActivity all = ordersFromPersonalTab(R.id.rl_fragment_set_national_order);
        // The seeded account has only N2000 among its nationwide orders.
        await(() -> orderNumbers(all).equals(List.of("N2000")));
        ListView list = (ListView) all.findViewById(R.id.lv_order);
        ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list)
                .findViewById(R.id.rl_item_nationwide_order_title).performClick();
        TotalOrderDetailsActivity total = next(all, TotalOrderDetailsActivity.class);
        ListView subs = (ListView) total.findViewById(R.id.lv_nationwide_total_order_detail_child_order);
        await(() -> subs.getAdapter() != null && subs.getAdapter().getCount() == 2);
        shadowOf(subs).performItemClick(0);
        ChildOrderDetailActivity child = next(total, ChildOrderDetailActivity.class);
        await(() -> ((android.widget.TextView) child.findViewById(R.id.tv_nationwide_child_order_detail_order_state))
                .getText().toString().equals("已发货"));

        // the 查看物流 that a user sees is the view that opens the logistics
        android.widget.TextView check = (android.widget.TextView) child.findViewById(R.id.tv_nationwide_child_order_detail_logistics_check);
        assertEquals("查看物流", check.getText().toString());
        click(child, R.id.tv_nationwide_child_order_detail_logistics_check);
        CheckLogisticsActivity logistics = next(child, CheckLogisticsActivity.class);
        // The logistics screen gets the first sub-order, N2000-1, in its Bundle.
        assertEquals("N2000-1", logistics.getIntent().getBundleExtra("bundle").getString("sub_order_number"));

        click(child, R.id.btn_nationwide_child_order_detail_confirm);
        await(child::isFinishing);
        JsonArray subOrders = post("GET_NATIONWIDE_DETAIL_ORDER", "order_number", "N2000").getAsJsonObject("response_data").getAsJsonArray("sub_order");
        // Confirming the first sub-order sets only its logistic_status to 3. The second sub-order
        // keeps status 1, so sub-orders are confirmed one at a time.
        assertEquals("3", subOrders.get(0).getAsJsonObject().getAsJsonObject("logistic_info").get("logistic_status").getAsString());
        assertEquals("1", subOrders.get(1).getAsJsonObject().getAsJsonObject("logistic_info").get("logistic_status").getAsString());
    }
}
