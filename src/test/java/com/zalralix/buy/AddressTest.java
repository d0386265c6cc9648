/*
 * Drives the address screens end to end through Robolectric: helpers open the shipping list from
 * the account screen, pick a three-level region in the dialog and fill the edit form, and the
 * tests chain them into add, edit, make-default and delete steps. Most checks on screen are paired
 * with a direct server call through post, so a change is confirmed in both places. A new list
 * screen is built after each save so the addresses are fetched again, and every wait runs the main
 * looper until the asynchronous reply has been handled.
 */
package com.zalralix.buy;

import static com.zalralix.buy.LocalOrderTest.rows;
import static com.zalralix.buy.LocalOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.activity.ActivityUserAccountManagement;
import com.zalralix.buy.activity.AddressEditActivity;
import com.zalralix.buy.activity.ContactWayAddress;
import com.zalralix.buy.activity.MyAccountActivity;
import com.zalralix.buy.activity.ShippingAddressActivity;
import com.zalralix.buy.activity.ShoppingAddressActivity;
import com.zalralix.buy.entity.GetAddress;
import com.zalralix.buy.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shipping addresses with the region picker, the default, and the profile's contact address. */
public class AddressTest extends AppTest {

    /**
     * Reaches the list as a user would, through the account screen's address row, then builds the
     * activity that row started; each call gives a fresh list that asks the server for the
     * addresses again.
     */
    static ShippingAddressActivity addresses() {
        ActivityUserAccountManagement account = Robolectric.buildActivity(ActivityUserAccountManagement.class).setup().get();
        click(account, R.id.rl_activity_user_account_management_address);
        ShippingAddressActivity list = next(account, ShippingAddressActivity.class);
        // Waiting for a non-null adapter lets the list's first bind happen before callers read
        // rows from it.
        await(() -> ((ListView) list.findViewById(R.id.lv_shipping_address)).getAdapter() != null);
        return list;
    }

    /** Picks 上海市 > 上海市 > 黄浦区 in the region dialog the view opens. */
    static void pickShanghai(android.app.Activity screen, int opener) {
        // The opener is clicked only after the screen's loading spinner is gone, so the dialog
        // found next is the picker.
        awaitLoaded();
        click(screen, opener);
        // All three levels are shown in this one ListView, so each later click first waits for the
        // next level's map entry; clicking too early would pick from the level still on screen.
        ListView regions = (ListView) dialogWith(R.id.lv_dialog_prodetailactivity).findViewById(R.id.lv_dialog_prodetailactivity);
        shadowOf(regions).performItemClick(2);
        await(() -> Constants.MAPS_CITY.containsKey("310000"));
        shadowOf(regions).performItemClick(1);
        await(() -> Constants.MAPS_DISTRICT.containsKey("310100"));
        // The district is the last level, so nothing is awaited after this click.
        shadowOf(regions).performItemClick(1);
    }

    /**
     * Overwrites all three text fields, so passing an empty string clears a field, as the
     * validation test does.
     */
    static void fill(AddressEditActivity edit, String name, String mobile, String detail) {
        ((EditText) edit.findViewById(R.id.edt_address_edit_contact)).setText(name);
        ((EditText) edit.findViewById(R.id.edt_address_edit_contact_mobile)).setText(mobile);
        ((EditText) edit.findViewById(R.id.edt_address_edit_detailed)).setText(detail);
    }

    @Test
    public void anAddressIsAddedThroughThePickerEditedMadeDefaultAndDeleted() throws Exception {
        // Login comes first so the launcher and every later screen start with a user already held
        // by the app.
        logIn("13800138000", "123456");
        startApp();
        // Waits until the launcher's startup requests have filled Constants.LISTS_DISTANCE before
        // opening other screens.
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        ShippingAddressActivity list = addresses();
        click(list, R.id.btn_shipping_address_new);
        AddressEditActivity add = next(list, AddressEditActivity.class);
        fill(add, "李雷", "13911112222", "南京路100号");
        // The region is picked after the text fields, and confirm is pressed only once all three
        // levels are chosen.
        pickShanghai(add, R.id.ll_address_edit);
        click(add, R.id.btn_address_edit_confirm);
        // The form finishing marks the save as done.
        await(add::isFinishing);

        // A new list is built instead of reusing the first one, so it shows the row just added.
        ShippingAddressActivity again = addresses();
        ListView rows = (ListView) again.findViewById(R.id.lv_shipping_address);
        // The new address is row 1, after the one address the user starts with, as the count of 1
        // in the last test shows.
        await(() -> rows(rows).getCount() == 2);
        // The row shows province, city and district joined with no separator ahead of the street.
        assertTrue(texts(rows, R.id.tv_item_shipping_address_detail).get(1).contains("上海市上海市黄浦区"));
        // the direct order's address screen also hands back the default, not the last row
        ShoppingAddressActivity direct = Robolectric.buildActivity(ShoppingAddressActivity.class).setup().get();
        // This screen is built directly rather than through the account screen, and its adapter
        // count is read without the rows helper.
        ListView directRows = (ListView) direct.findViewById(R.id.lv_shipping_address);
        await(() -> directRows.getAdapter() != null && directRows.getAdapter().getCount() == 2);
        click(direct, R.id.tv_title_left);
        // Going back before choosing anything returns 建国路8号, the address the user already had,
        // because that one is still the default at this point.
        assertEquals("建国路8号", ((GetAddress.addressItem) shadowOf(direct).getResultIntent()
                .getBundleExtra("bundle").getSerializable("address")).getAddress());

        // edit it: the row's edit button opens the form filled in
        rows(rows).getView(1, null, rows).findViewById(R.id.iv_item_shipping_address_edit).performClick();
        // The edit button opens the form with the row's data, checked here by the contact name
        // given when the address was added.
        AddressEditActivity edit = next(again, AddressEditActivity.class);
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.edt_address_edit_contact)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_address_edit_detailed)).setText("南京路200号");
        click(edit, R.id.btn_address_edit_confirm);
        await(edit::isFinishing);

        // make it the default: going back returns it to the submit screen
        ShippingAddressActivity third = addresses();
        ListView list3 = (ListView) third.findViewById(R.id.lv_shipping_address);
        await(() -> rows(list3).getCount() == 2);
        // The edited street shows in row 1 and the count stays 2, so the edit changed that address
        // rather than adding a third.
        assertTrue(texts(list3, R.id.tv_item_shipping_address_detail).get(1).contains("南京路200号"));
        // Clicking the row's default radio button sends the change; the test then watches the
        // server, not the screen, for it.
        rows(list3).getView(1, null, list3).findViewById(R.id.rbtn_item_shipping_address_default).performClick();
        // ORDER_ADDRESS answers the default address, so its street turning to 南京路200号 confirms the
        // default moved.
        await(() -> "南京路200号".equals(post("ORDER_ADDRESS").getAsJsonObject("response_data").get("address").getAsString()));

        // reopened, going back returns the new default to the submit screen
        ShippingAddressActivity fourth = addresses();
        ListView list4 = (ListView) fourth.findViewById(R.id.lv_shipping_address);
        // Waits for both the rows and the checked radio button, so the back key below runs only
        // after the list shows the new default.
        await(() -> rows(list4).getCount() == 2
                && ((android.widget.RadioButton) rows(list4).getView(1, null, list4).findViewById(R.id.rbtn_item_shipping_address_default)).isChecked());
        // Only the key-down event is sent, and it is enough for the list to finish with the
        // default address under bundle/address.
        fourth.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(fourth).getResultIntent();
        GetAddress.addressItem chosen = (GetAddress.addressItem) back.getBundleExtra("bundle").getSerializable("address");
        assertEquals("南京路200号", chosen.getAddress());

        // delete it
        rows(list4).getView(1, null, list4).findViewById(R.id.iv_item_shipping_address_delete).performClick();
        // The deletion is checked on the server first; after that, a fresh list must show the
        // single remaining row.
        await(() -> post("SELECT_ADDRESS").getAsJsonObject("response_data").getAsJsonArray("list").size() == 1);
        ShippingAddressActivity fifth = addresses();
        ListView list5 = (ListView) fifth.findViewById(R.id.lv_shipping_address);
        await(() -> rows(list5).getCount() == 1);
    }

    @Test
    public void savingWithoutANameMobileOrRegionIsRefused() {
        logIn("13800138000", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        // The form is built directly with status "0" in its bundle and no region picked, so only
        // the text fields vary across the three tries.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent(app(), AddressEditActivity.class).putExtra("bundle", bundle)).setup().get();
        // The checks come in a fixed order, name then mobile then region: each try fills in the
        // field the previous try left empty, so the next message shows.
        fill(edit, "", "13911112222", "南京路100号");
        click(edit, R.id.btn_address_edit_confirm);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        fill(edit, "李雷", "", "南京路100号");
        click(edit, R.id.btn_address_edit_confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fill(edit, "李雷", "13911112222", "南京路100号");
        click(edit, R.id.btn_address_edit_confirm);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server, which still lists only the user's one
        // address.
        assertEquals(1, post("SELECT_ADDRESS").getAsJsonObject("response_data").getAsJsonArray("list").size());
    }

    @Test
    public void theContactAddressSavedShowsInTheProfile() throws Exception {
        logIn("13800138000", "123456");
        startApp();
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        MyAccountActivity profile = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView state = (TextView) profile.findViewById(R.id.tv_activity_my_account_state);
        // The state text starts filled in but not as 已填写, so its later change to 已填写 shows that
        // the save took effect.
        await(() -> state.getText().length() > 0 && !state.getText().toString().equals("已填写"));
        // GET_USER calls are counted before the contact screen opens, so the wait below can tell
        // that screen's own reply from earlier ones.
        int prefills = server.calls("GET_USER");
        click(profile, R.id.rl_activity_my_accout_address_mannager);
        ContactWayAddress contact = next(profile, ContactWayAddress.class);
        awaitReply("GET_USER", prefills);  // the saved address is prefilled before the user picks
        pickShanghai(contact, R.id.rl_activity_contactwayaddress_address);
        ((EditText) contact.findViewById(R.id.et_activity_contactwayaddress)).setText("人民路1号");
        // The title's right-hand text saves the contact address.
        click(contact, R.id.tv_title_right);
        await(contact::isFinishing);
        MyAccountActivity reopened = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView after = (TextView) reopened.findViewById(R.id.tv_activity_my_account_state);
        await(() -> after.getText().toString().equals("已填写"));
        // The server keeps the region as the three picked names joined by hyphens.
        assertEquals("上海市-上海市-黄浦区", post("GET_USER").getAsJsonObject("response_data").get("area_name").getAsString());
    }

    @Test
    public void aProvincePickedWithoutItsCityAndDistrictIsNotSaved() throws Exception {
        logIn("13800138000", "123456");
        startApp();
        await(() -> !Constants.LISTS_DISTANCE.isEmpty());
        ShippingAddressActivity list = addresses();
        ListView rows = (ListView) list.findViewById(R.id.lv_shipping_address);
        // The user starts with exactly one address, at row 0.
        await(() -> rows(rows).getCount() == 1);
        rows(rows).getView(0, null, rows).findViewById(R.id.iv_item_shipping_address_edit).performClick();
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        awaitLoaded();
        click(edit, R.id.ll_address_edit);
        android.app.Dialog picker = dialogWith(R.id.lv_dialog_prodetailactivity);
        shadowOf((ListView) picker.findViewById(R.id.lv_dialog_prodetailactivity)).performItemClick(2);
        await(() -> Constants.MAPS_CITY.containsKey("310000"));
        // Only the province is clicked; the dialog is dismissed once the city level has loaded, so
        // city and district stay unpicked.
        picker.dismiss();
        click(edit, R.id.btn_address_edit_confirm);
        // A half-picked region counts as no region: the save is refused and the stored address
        // keeps province 110000.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals("110000", post("SELECT_ADDRESS").getAsJsonObject("response_data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("province").getAsString());
    }
}
