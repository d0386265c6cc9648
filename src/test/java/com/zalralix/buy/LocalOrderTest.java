/*
 * Drives local pickup orders through the personal tab's list screens, from the list, search popup,
 * cancel and receipt confirmation to the detail page's call button. The helpers create an order
 * through the API, open a screen from the personal tab, read row texts out of list views, and
 * accept the latest dialog. Tests logged in as 13800138000 create their own order. Tests logged in
 * as 13900139000 rely on that account's order L2000-1, which starts as undelivered. Each list
 * assertion waits, because rows load asynchronously after a screen opens or a dialog is accepted.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.activity.HasSalesOrderActivity;
import com.zalralix.buy.activity.LocalOrderActivity;
import com.zalralix.buy.activity.LocalOrderDetailActivty;
import com.zalralix.buy.activity.SalesOrderActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Local orders list, search, detail, cancel, confirm receipt, call the seller. */
public class LocalOrderTest extends AppTest {

    /** Creates a local pickup order of product 101, as the submit screen does, and returns its sub-order number. */
    static String order() {
        // The same fields the submit screen sends: area 110105, order type 2, delivery type 2 and
        // one unit of product 101.
        post("ORDER_CONFIM", "cart_area_code", "110105", "order_type", "2", "delivery_type", "2", "comment", "",
                "product_info", "[{\"product_id\":\"101\",\"num\":1}]");
        // Reads the status-0 list and returns the first entry's sub-order number. This relies on
        // the new order being the first entry, and its number looks like "L2000-1", where
        // split("-")[0] gives the parent "L2000".
        return post("GET_LIST_ORDER", "status", "0").getAsJsonObject("response_data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("sub_order_number").getAsString();
    }

    /**
     * Starts the main screen, switches to the personal tab, clicks the given row and returns the
     * activity it started, cast to the requested type.
     */
    static <T extends android.app.Activity> T fromPersonalTab(int row, Class<T> type) throws Exception {
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_my);
        click(main, row);
        return next(main, type);
    }

    /**
     * List views with header or footer rows wrap their adapter in a HeaderViewListAdapter.
     * Unwrapping it means counts and positions cover only the data rows, so position 0 is the
     * first order and not a header.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** What each row's view shows in the given text field. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Before the list has an adapter the result is an empty list. An await on isEmpty()
        // therefore also passes before loading, so those waits are only meaningful after rows were
        // known to be there.
        if (list.getAdapter() != null) {
            for (int i = 0; i < rows(list).getCount(); i++) {
                // A fresh view is inflated for each row through getView, so the text is read from
                // the adapter's current data rather than from views on screen.
                texts.add(((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog, then idles
     * the main looper so the click's posted work, such as the request and the list refresh, runs
     * before the caller waits.
     */
    static void confirmDialog() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderIsListedFoundByNumberButNotOutsideItsDatesAndCancelled() throws Exception {
        logIn("13800138000", "123456");
        String sub = order();
        LocalOrderActivity orders = fromPersonalTab(R.id.rl_fragment_set_my_order, LocalOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.xlv_order);
        // At first the list holds exactly the one order this test created.
        await(() -> texts(list, R.id.tv_item_order_num).equals(List.of(sub)));

        click(orders, R.id.tv_title_right);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edt_dialog_order_query_order_num)).setText(sub.split("-")[0]);
        ((TextView) popup.findViewById(R.id.tv_dialog_order_query_time_start)).setText("2020-1-1");
        ((TextView) popup.findViewById(R.id.tv_dialog_order_query_time_end)).setText("2020-1-2");
        // A two-day range in 2020 cannot contain an order made today, so the result must be empty.
        popup.findViewById(R.id.btn_dialog_order_query_search).performClick();
        await(() -> texts(list, R.id.tv_item_order_num).isEmpty());
        // The title button is clicked again, and the date fields in the popup are then set through
        // the picker to today's date.
        click(orders, R.id.tv_title_right);
        NationwideOrderTest.pickToday(popup, R.id.tv_dialog_order_query_time_start);
        NationwideOrderTest.pickToday(popup, R.id.tv_dialog_order_query_time_end);
        popup.findViewById(R.id.btn_dialog_order_query_search).performClick();
        await(() -> texts(list, R.id.tv_item_order_num).equals(List.of(sub)));

        // In this row the confirm view is the cancel action for a fresh order. Accepting the
        // dialog leaves the row in place with the cancelled status text.
        rows(list).getView(0, null, list).findViewById(R.id.tv_iterm_order_confim).performClick();
        confirmDialog();
        await(() -> texts(list, R.id.tv_item_order).equals(List.of("已取消")));
    }

    @Test
    public void confirmingReceiptMovesAnOrderToThePickedUpList() throws Exception {
        logIn("13800138000", "123456");
        String sub = order();
        SalesOrderActivity awaiting = fromPersonalTab(R.id.rl_fragment_set_for_waitting, SalesOrderActivity.class);
        // The pull-to-refresh widget wraps the real ListView, so rows are read through
        // getRefreshableView.
        ListView list = ((PullToRefreshListView) awaiting.findViewById(R.id.lv_sales_order)).getRefreshableView();
        await(() -> texts(list, R.id.tv_item_sales_order_num).equals(List.of(sub)));
        rows(list).getView(0, null, list).findViewById(R.id.tv_iterm_sales_order_confim).performClick();
        confirmDialog();
        // Once receipt is confirmed the order leaves the awaiting list entirely.
        await(() -> texts(list, R.id.tv_item_sales_order_num).isEmpty());

        HasSalesOrderActivity received = fromPersonalTab(R.id.rl_fragment_set_for_already, HasSalesOrderActivity.class);
        ListView done = ((PullToRefreshListView) received.findViewById(R.id.lv_sales_order)).getRefreshableView();
        // The same sub-order number then appears in the already-received list.
        await(() -> texts(done, R.id.tv_item_sales_order_num).equals(List.of(sub)));
    }

    @Test
    public void confirmingTheSeededDeliveredOrderInMyOrdersMovesItToReceived() throws Exception {
        logIn("13900139000", "123456");
        LocalOrderActivity orders = fromPersonalTab(R.id.rl_fragment_set_my_order, LocalOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.xlv_order);
        // The seeded account has exactly one order, shown as not yet received.
        await(() -> texts(list, R.id.tv_item_order).equals(List.of("未收货")));
        rows(list).getView(0, null, list).findViewById(R.id.tv_iterm_order_confim).performClick();
        confirmDialog();
        await(() -> texts(list, R.id.tv_item_order_num).isEmpty());
        // In the status-2 list the seeded sub-order L2000-1 now has logistic_status 1.
        com.google.gson.JsonArray received = post("GET_LIST_ORDER", "status", "2").getAsJsonObject("response_data").getAsJsonArray("list");
        assertEquals("L2000-1", received.get(0).getAsJsonObject().get("sub_order_number").getAsString());
        assertEquals("1", received.get(0).getAsJsonObject().get("logistic_status").getAsString());
    }

    @Test
    public void confirmingReceiptInTheSeededOrdersDetailShowsItReceived() throws Exception {
        logIn("13900139000", "123456");
        LocalOrderActivity orders = fromPersonalTab(R.id.rl_fragment_set_my_order, LocalOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.xlv_order);
        await(() -> texts(list, R.id.tv_item_order).equals(List.of("未收货")));
        // Clicking the row's title area opens the detail page rather than the row's action.
        rows(list).getView(0, null, list).findViewById(R.id.rl_item_order_title).performClick();
        LocalOrderDetailActivty detail = next(orders, LocalOrderDetailActivty.class);
        TextView action = (TextView) detail.findViewById(R.id.tv_activity_order_detail_changestate);
        // The action text is filled in after loading, so the test waits until it is shown with the
        // receipt label.
        await(() -> action.isShown() && action.getText().toString().equals("确认收货"));
        action.performClick();
        confirmDialog();
        TextView state = (TextView) detail.findViewById(R.id.tv_order_detail_order_state);
        await(() -> state.getText().toString().equals("订单状态:已收货"));
        // Once received, the detail page hides the action button.
        assertFalse(action.isShown());
    }

    @Test
    public void theDetailShowsTheOrderAndItsCallButtonDialsTheSeller() {
        logIn("13800138000", "123456");
        String sub = order();
        Bundle bundle = new Bundle();
        // The detail page takes its input as a Bundle under the "bundle" extra, with the parent
        // number, sub-order number and status 1.
        bundle.putString("order_number", sub.split("-")[0]);
        bundle.putString("sub_order_number", sub);
        bundle.putString("order_status", "1");
        LocalOrderDetailActivty detail = org.robolectric.Robolectric.buildActivity(LocalOrderDetailActivty.class,
                new Intent(app(), LocalOrderDetailActivty.class).putExtra("bundle", bundle)).setup().get();
        TextView seller = (TextView) detail.findViewById(R.id.tv_activity_order_detail_sellerphone);
        // The seller phone of product 101's shop is 13800000001.
        await(() -> seller.getText().toString().contains("13800000001"));
        click(detail, R.id.iv_activity_order_detail_telephone);
        // The call button starts an ACTION_CALL intent whose data is the number with a "tel:"
        // prefix.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }
}
