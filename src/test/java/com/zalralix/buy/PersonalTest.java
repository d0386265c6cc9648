/*
 * Exercises the personal tab, the profile screen, the login and pay password screens and the
 * avatar crop screen under Robolectric. Tests drive these screens through clicks and dialog
 * buttons. They then check what the server returns through post, or what a freshly built screen
 * shows, so a change must persist and not only display. text() and positive() are small helpers
 * shared by the tests here.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralix.buy.activity.ActivityUserAccountManagement;
import com.zalralix.buy.activity.ChangeLoginPasswordActivity;
import com.zalralix.buy.activity.ChangePayPasswordActivity;
import com.zalralix.buy.activity.ClipActivity;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.MyAccountActivity;
import com.zalralix.buy.activity.ReferrerMarketActivity;
import com.zalralix.buy.util.DES;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** The personal tab, profile, passwords and avatar. */
public class PersonalTest extends AppTest {

    static TextView text(android.app.Activity a, int id) {
        // The cast throws a ClassCastException if the view with that id is not a TextView.
        return (TextView) a.findViewById(id);
    }

    static void positive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button's handler posted, so the next step sees
        // its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void thePersonalTabShowsTheBuyerBalancesAndOrderCounts() throws Exception {
        logIn("13800138000", "123456");
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_my);
        // All three values are checked in one condition: the user name, the 500.00 shopping
        // balance and 1 order to send.
        await(() -> text(main, R.id.tv_set_user_name).getText().toString().equals("13800138000")
                && text(main, R.id.tv_fragment_set_shopping_currency).getText().toString().equals("500.00")
                && text(main, R.id.tv_fragment_set_to_send_goods_size).getText().toString().equals("1"));
        // The to-pay counter stays hidden while the to-send counter shows 1.
        assertEquals(View.GONE, main.findViewById(R.id.tv_fragment_set_for_payment_size).getVisibility());

        // the avatar opens the photo popup
        click(main, R.id.img_set_user_icon);
        // ShadowApplication records the latest popup window, and its content must hold the photo
        // option.
        assertNotNull(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.photograph));
    }

    @Test
    public void loggedOutAGatedRowOpensLogin() throws Exception {
        // There is no logIn here, so tapping the gated order row must route to the login screen.
        MainActivity main = startApp();
        click(main, R.id.cb_fragment_bottom_my);
        click(main, R.id.rl_fragment_set_national_order);
        next(main, LoginActivity.class);
    }

    @Test
    public void nameGenderAndBirthdayChangedShowAfterReopening() {
        logIn("13800138000", "123456");
        MyAccountActivity profile = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Waiting for the current gender proves the profile has loaded before anything is changed.
        await(() -> text(profile, R.id.tv_my_account_gender).getText().toString().equals("男"));
        click(profile, R.id.rl_my_account_gender);
        AlertDialog gender = (AlertDialog) latestDialog();
        // Item 1 is picked so that the reopened screen must show a gender other than the one
        // loaded.
        shadowOf(gender.getListView()).performItemClick(1);
        positive(gender);
        click(profile, R.id.rl_my_account_birthday);
        Dialog date = latestDialog();
        // The date picker is confirmed unchanged, so the birthday becomes today's date.
        positive(date);
        click(profile, R.id.rl_activity_my_account_name);
        Dialog name = latestDialog();
        ((EditText) name.findViewById(R.id.et_dialog_name_edit)).setText("张小三");
        name.findViewById(R.id.bt_dialog_name_edit_positivity).performClick();
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the + 1, and neither month nor day is zero-padded, so
        // month index 2 on day 5 gives year-3-5.
        String birthday = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        // GET_USER is sent twice per round, once for the name and once for the birthday, so both
        // values must be saved on the server before the screen is reopened.
        await(() -> post("GET_USER").getAsJsonObject("response_data").get("name").getAsString().equals("张小三")
                && post("GET_USER").getAsJsonObject("response_data").get("birthday").getAsString().equals(birthday));

        // A new activity loads the profile afresh, so the checks below cannot pass on the first
        // screen's views alone.
        MyAccountActivity reopened = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        await(() -> text(reopened, R.id.tv_my_account_gender).getText().toString().equals("女")
                && text(reopened, R.id.tv_my_account_birthday).getText().toString().equals(birthday)
                && text(reopened, R.id.tv_my_account_user_name).getText().toString().equals("张小三"));

        // the market link shows this buyer's referrer market
        click(reopened, R.id.tv_activity_my_account_market);
        ReferrerMarketActivity market = next(reopened, ReferrerMarketActivity.class);
        // The referrer market screen fills its group field from this buyer's data.
        await(() -> text(market, R.id.tv_activity_referrermarket_qqgroup).getText().toString().equals("10086001"));
    }

    /**
     * Fills the current, new and confirm fields and taps complete; the test below calls it three
     * times on the same screen.
     */
    static void changeLoginPassword(ChangeLoginPasswordActivity change, String old, String password, String confirm) {
        ((EditText) change.findViewById(R.id.edt_change_password_enter_current_password)).setText(old);
        ((EditText) change.findViewById(R.id.edt_change_password_set_password)).setText(password);
        ((EditText) change.findViewById(R.id.edt_change_password_confirm_password)).setText(confirm);
        click(change, R.id.btn_change_password_complete);
    }

    @Test
    public void theChangedLoginPasswordLogsInAndWrongOrMismatchedOnesAreRefused() {
        logIn("13800138000", "123456");
        ActivityUserAccountManagement account = Robolectric.buildActivity(ActivityUserAccountManagement.class).setup().get();
        click(account, R.id.rl_activity_user_account_management_load);
        ChangeLoginPasswordActivity change = next(account, ChangeLoginPasswordActivity.class);
        changeLoginPassword(change, "123456", "abcdef", "abcdeg");
        // The mismatch toast is read at once, with no wait, so this case is refused before any
        // reply is awaited.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        changeLoginPassword(change, "000000", "abcdef", "abcdef");
        // The wrong current password is refused only once a reply arrives, hence the wait.
        await(() -> ShadowToast.showedToast("原密码错误"));
        changeLoginPassword(change, "123456", "abcdef", "abcdef");
        // The screen finishes once the change is accepted.
        await(change::isFinishing);

        // After userLogin(null), a log-in with the old password leaves getUser_2() null, while one
        // with the new password sets it.
        app().userLogin(null);
        logIn("13800138000", "123456");
        assertNull(app().getUser_2());
        logIn("13800138000", "abcdef");
        assertNotNull(app().getUser_2());
    }

    @Test
    public void theChangedPayPasswordIsTheOnePaymentAccepts() throws Exception {
        logIn("13800138000", "123456");
        ActivityUserAccountManagement account = Robolectric.buildActivity(ActivityUserAccountManagement.class).setup().get();
        click(account, R.id.rl_activity_user_account_management_pay);
        ChangePayPasswordActivity change = next(account, ChangePayPasswordActivity.class);
        ((EditText) change.findViewById(R.id.edt_change_password_enter_current_password)).setText("654321");
        ((EditText) change.findViewById(R.id.edt_change_pay_password_modify_payment_password)).setText("112233");
        ((EditText) change.findViewById(R.id.edt_change_pay_password_confirm_payment_password)).setText("112233");
        click(change, R.id.btn_change_pay_password_complete);
        // The screen finishing marks the new pay password as accepted.
        await(change::isFinishing);

        post("ADD_SHOP_CART", "product_info", "{\"id\":\"201\",\"num\":1}");
        // The order is placed directly through post with pay_type 1, so only the pay step depends
        // on the changed pay password.
        String order = post("ORDER_SUMIT", "pay_type", "1", "pay_password", DES.encrypt(""), "receipt_area", "110105",
                "product_info", "[{\"id\":\"201\",\"num\":1}]").getAsJsonObject("response_data").get("order_number").getAsString();
        // SURPLUS_SUBMIT, sent with DES-encrypted passwords, returns error_code for the old pay
        // password and none for the new one.
        assertTrue(post("SURPLUS_SUBMIT", "order_number", order, "pay_password", DES.encrypt("654321")).has("error_code"));
        assertTrue(!post("SURPLUS_SUBMIT", "order_number", order, "pay_password", DES.encrypt("112233")).has("error_code"));
    }

    @Test
    public void clipActivityCropsAPictureToASquareFile() throws Exception {
        // The external storage state is set to mounted before the crop screen is built.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File picture = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 20 bitmap is wider than it is tall, so a square result can only come from
            // cropping.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class,
                new Intent(app(), ClipActivity.class).putExtra("path", picture.getPath())).setup().get();
        click(clip, R.id.id_action_clip);
        await(clip::isFinishing);
        // The crop screen returns the path of its output file in the result intent's path extra.
        File cropped = new File(shadowOf(clip).getResultIntent().getStringExtra("path"));
        assertTrue(cropped.exists());
        Bitmap square = android.graphics.BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(square.getWidth(), square.getHeight());
    }
}
