/*
 * Robolectric tests of the wallet screens that act through the UI and then read the outcome back
 * from the test server with post (SELECT_TOP_UP_RECORDS, GET_MY_ACCOUNT, GET_BANKINFO). They cover
 * a top-up report, the gold rows, a subsidy transfer, a bank card save, an order payment in the
 * transaction records, and the month filter. The static helpers rebate, rollOut, rebateOf and
 * encrypt build the screens and requests these tests share. Each test first logs in as
 * 13800138000. rebateOf logs in again as another buyer, so it should come last in a test.
 */
package com.zalralix.buy;

import static com.zalralix.buy.LocalOrderTest.rows;
import static com.zalralix.buy.PersonalTest.positive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalralix.buy.activity.BankActivity;
import com.zalralix.buy.activity.FilterActivity;
import com.zalralix.buy.activity.RebateActivity;
import com.zalralix.buy.activity.ShoppingCurrencyActivity;
import com.zalralix.buy.activity.TopUpActivity;
import com.zalralix.buy.activity.TransactionRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Top-up report, subsidy transfer, bank card, transaction records and their filter. */
public class WalletTest extends AppTest {

    @Test
    public void aTopUpReportShowsAsAPendingRecord() throws Exception {
        logIn("13800138000", "123456");
        ShoppingCurrencyActivity currency = LocalOrderTest.fromPersonalTab(R.id.rl_fragment_set_shopping_currency, ShoppingCurrencyActivity.class);
        click(currency, R.id.btn_shopping_currency_top_up);
        TopUpActivity topUp = next(currency, TopUpActivity.class);
        ((EditText) topUp.findViewById(R.id.edt_top_up_money)).setText("200");
        ((EditText) topUp.findViewById(R.id.edt_top_up_remittance_name)).setText("张三");
        ((EditText) topUp.findViewById(R.id.edt_top_up_remittance_phone)).setText("13800138000");
        click(topUp, R.id.btn_top_up_submit);
        // The report is confirmed by asking the server directly. The wait ends once exactly one
        // top-up record is listed.
        await(() -> post("SELECT_TOP_UP_RECORDS").getAsJsonObject("response_data").getAsJsonArray("list").size() == 1);
        JsonObject record = post("SELECT_TOP_UP_RECORDS").getAsJsonObject("response_data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("200", record.get("value").getAsString());
        assertEquals("审核中", record.get("status_name").getAsString());
        // A record still pending (审核中) must leave OrderTest.money at 500.0, within 0.001.
        assertEquals(500.0, OrderTest.money(), 0.001);

        // the wallet screen lists it under 充值记录
        ShoppingCurrencyActivity again = LocalOrderTest.fromPersonalTab(R.id.rl_fragment_set_shopping_currency, ShoppingCurrencyActivity.class);
        ListView records = (ListView) again.findViewById(R.id.lv_shopping_currency);
        await(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
        assertTrue(records.getAdapter().getItem(0).toString().endsWith("  200  审核中"));
    }

    @Test
    public void theShoppingGoldAndStampGoldRowsShowTheBuyersGold() throws Exception {
        logIn("13800138000", "123456");
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_my);
        TextView gold = (TextView) main.findViewById(R.id.tv_fragment_set_shopping_gold);
        // The wait ends when the shopping gold field reads 10.00, with two decimals.
        await(() -> gold.getText().toString().equals("10.00"));
        click(main, R.id.rl_fragment_set_shopping_gold);
        com.zalralix.buy.activity.ShoppingGoldActivity screen = next(main, com.zalralix.buy.activity.ShoppingGoldActivity.class);
        assertEquals("10.00", ((TextView) screen.findViewById(R.id.tv_vouchers_my_shopping_vouchers)).getText().toString());

        // 印花金币: the tab asks for it beside the other balances and hands it on
        await(() -> ((TextView) main.findViewById(R.id.tv_fragment_set_gold)).getText().toString().equals("10.00"));
        click(main, R.id.rl_fragment_set_gold);
        screen = next(main, com.zalralix.buy.activity.ShoppingGoldActivity.class);
        // Opened from the 印花金币 row, the same screen shows 10.0 rather than 10.00, so the two rows
        // pass the value on in different formats.
        assertEquals("10.0", ((TextView) screen.findViewById(R.id.tv_vouchers_my_shopping_vouchers)).getText().toString());
    }

    /**
     * Builds RebateActivity directly with a Bundle under the extra "bundle" holding user_rebate
     * 30.00. This is the amount the transfer test counts down from.
     */
    static RebateActivity rebate() {
        Bundle bundle = new Bundle();
        bundle.putString("user_rebate", "30.00");
        return Robolectric.buildActivity(RebateActivity.class,
                new Intent(app(), RebateActivity.class).putExtra("bundle", bundle)).setup().get();
    }

    /** Rolls out 10 to the account, confirming with the pay password. */
    static void rollOut(RebateActivity rebate, String account, String payPassword) {
        // The latest dialog after this click is taken as the roll-out form. Its confirm click
        // starts the account lookup that callers then wait on, either for an error toast or for
        // the confirm dialog.
        click(rebate, R.id.tv_activity_rebate_rollout);
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.et_dialog_rollou_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_dialog_rollout_money)).setText("10");
        form.findViewById(R.id.tv_dialog_rollout_confim).performClick();
    }

    static double rebateOf(String mobile, String password) {
        // Clearing the logged-in user before logIn switches the session to the given buyer. The
        // returned figure is that buyer's shopping_subsidies from GET_MY_ACCOUNT.
        app().userLogin(null);
        logIn(mobile, password);
        return post("GET_MY_ACCOUNT").getAsJsonObject("response_data").get("shopping_subsidies").getAsDouble();
    }

    @Test
    public void aSubsidyTransferMovesItBetweenBuyersAndIsRefusedWithAWrongPasswordOrAccount() {
        logIn("13800138000", "123456");
        RebateActivity rebate = rebate();
        rollOut(rebate, "13500000000", "654321");
        await(() -> ShadowToast.showedToast("该账号不存在"));

        rollOut(rebate, "13900139000", "654321");
        await(() -> latestDialog().findViewById(R.id.tv_dialog_rollout_confim_confim) != null);
        // The name text carries a label ending in an ASCII or full-width colon. The greedy regex
        // strips everything up to the last colon, leaving 李四.
        assertEquals("李四", ((TextView) latestDialog().findViewById(R.id.tv_dialog_rollout_confim_name)).getText().toString().replaceAll(".*[:：]", ""));
        latestDialog().findViewById(R.id.tv_dialog_rollout_confim_confim).performClick();
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.edt_dialog_edit_pay_password)).setText("000000");
        pay.findViewById(R.id.tv_dialog_edit_pw_confim).performClick();
        // The wrong pay password 000000 must be refused with 支付密码错误. The pay dialog is then
        // refilled and confirmed again with 654321.
        await(() -> ShadowToast.showedToast("支付密码错误"));
        ((EditText) pay.findViewById(R.id.edt_dialog_edit_pay_password)).setText("654321");
        pay.findViewById(R.id.tv_dialog_edit_pw_confim).performClick();
        TextView left = (TextView) rebate.findViewById(R.id.tv_activity_rebate_rebate);
        // 30.00 less the 10 rolled out leaves 20.00 on screen. The receiver must then hold 15.0,
        // which means 5 before the transfer plus the 10 it received.
        await(() -> left.getText().toString().equals("20.00"));
        assertEquals(15.0, rebateOf("13900139000", "123456"), 0.001);
    }

    @Test
    public void aSavedBankCardShowsLockedWhenTheScreenReopens() {
        logIn("13800138000", "123456");
        // The GET_BANKINFO call count is taken before the screen opens. awaitReply then waits for
        // the reply to this screen's own request rather than an earlier one.
        int loads = server.calls("GET_BANKINFO");
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        awaitReply("GET_BANKINFO", loads);  // the empty card is shown before the user types
        ((EditText) bank.findViewById(R.id.et_activity_bank_real_name)).setText("张三");
        ((EditText) bank.findViewById(R.id.et_activity_bank_id_num)).setText("110105199001011234");
        ((EditText) bank.findViewById(R.id.et_activity_bank_num)).setText("6222020200112233445");
        click(bank, R.id.rl_activity_bank_bankname);
        // The bank-name dialog is accepted without picking a row. The second positive confirms the
        // save.
        positive(latestDialog());
        click(bank, R.id.tv_activity_bank_save);
        positive(latestDialog());
        // The screen finishing is taken as the sign that the save went through.
        await(bank::isFinishing);

        BankActivity reopened = Robolectric.buildActivity(BankActivity.class).setup().get();
        EditText card = (EditText) reopened.findViewById(R.id.et_activity_bank_num);
        await(() -> card.getText().toString().equals("6222020200112233445"));
        // A saved card must come back read-only: the number field cannot take focus and the save
        // button is GONE.
        assertFalse(card.isFocusable());
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_activity_bank_save).getVisibility());
    }

    @Test
    public void aPaymentShowsInTheRecordsAndAMonthFilterThatExcludesItHidesIt() {
        logIn("13800138000", "123456");
        // submitDirectOrder(1, 59f) leaves an order listed under order_status 2. Its number is
        // fetched and paid with SURPLUS_SUBMIT and the DES-encrypted pay password.
        OrderTest.submitDirectOrder(1, 59f);
        post("SURPLUS_SUBMIT", "order_number", post("GET_NATIONWIDE_LIST_ORDER", "order_status", "2")
                .getAsJsonObject("response_data").getAsJsonArray("list").get(0).getAsJsonObject().get("order_number").getAsString(),
                "pay_password", encrypt("654321"));
        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_transaction);
        await(() -> list.getAdapter() != null && rows(list).getCount() == 1);
        // rows(list) counts one record, while the click goes to list position 1, which the test
        // relies on being that record.
        shadowOf(list).performItemClick(1);
        com.zalralix.buy.activity.TransactionDetailsActivity detail = next(records, com.zalralix.buy.activity.TransactionDetailsActivity.class);
        assertEquals("订单支付", ((TextView) detail.findViewById(R.id.tv_trasaction_details_transaction_type)).getText().toString());

        click(records, R.id.tv_title_right);
        // The filter is started for a result, and Robolectric does not run started activities. So
        // the test builds FilterActivity from that intent itself and hands its result code and
        // intent back through receiveResult.
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        ((TextView) filter.findViewById(R.id.tv_start_time)).setText("2020-1");
        click(filter, R.id.btn_activity_filter);
        shadowOf(records).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        await(() -> rows(list).getCount() == 0);
    }

    /**
     * Wraps DES.encrypt so callers need not handle its checked exception. Any failure ends the
     * test as an AssertionError carrying the cause.
     */
    static String encrypt(String password) {
        try {
            return com.zalralix.buy.util.DES.encrypt(password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theBankShownIsTheOneSavedAfterTheBankDialogIsReopenedAndCancelled() {
        logIn("13800138000", "123456");
        int loads = server.calls("GET_BANKINFO");
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        awaitReply("GET_BANKINFO", loads);
        ((EditText) bank.findViewById(R.id.et_activity_bank_real_name)).setText("张三");
        ((EditText) bank.findViewById(R.id.et_activity_bank_id_num)).setText("110105199001011234");
        ((EditText) bank.findViewById(R.id.et_activity_bank_num)).setText("6222020200112233445");
        click(bank, R.id.rl_activity_bank_bankname);
        // Row 1 of the bank list is chosen and accepted. The second opening is cancelled, and the
        // saved bank must still be 农业银行, the row-1 choice.
        shadowOf(((android.app.AlertDialog) latestDialog()).getListView()).performItemClick(1);
        positive(latestDialog());
        click(bank, R.id.rl_activity_bank_bankname);
        ((android.app.AlertDialog) latestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        click(bank, R.id.tv_activity_bank_save);
        positive(latestDialog());
        await(bank::isFinishing);
        assertEquals("农业银行", post("GET_BANKINFO").getAsJsonObject("response_data").get("bank_name").getAsString());
    }

    @Test
    public void aFebruaryFilterEndsOnTheMonthsLastDay() {
        logIn("13800138000", "123456");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(app(), FilterActivity.class).putExtra("picktime", "2026-2")).setup().get();
        click(filter, R.id.btn_activity_filter);
        // February 2026 has 28 days, so the endtime handed back is 2026-2-28, with the month not
        // zero-padded.
        assertEquals("2026-2-28", shadowOf(filter).getResultIntent().getStringExtra("endtime"));
    }
}
