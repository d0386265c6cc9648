/*
 * Covers the buyer account flow: login of a seeded user, refused credentials, activating an
 * unactivated account, two-page registration, and logout. Each check reads the app object's user
 * state, the chat client's session or LoginUtils' stored account. SMS codes are read back from the
 * test server by mobile, so each flow waits for the code to exist before typing it. Mobiles
 * 13800138000, 13700137000 and 13600136000 play the seeded, unactivated and new user.
 */
package com.zalralix.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.chat.utils.LoginUtils;
import com.hyphenate.chat.EMClient;
import com.zalralix.buy.activity.ActivationAccountActivity;
import com.zalralix.buy.activity.ActivityUserAccountManagement;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.RegisteredBuyersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, activate, log out. */
public class LoginTest extends AppTest {

    @Test
    public void aSeededBuyerLogsInAndTheAppHoldsTheUser() {
        LoginActivity login = logIn("13800138000", "123456");
        // A successful login finishes the login screen and stores the mobile on the application
        // object.
        assertTrue(login.isFinishing());
        assertEquals("13800138000", app().getMobile());
        // the chat account is fetched and logged in as well
        await(() -> "buyer_13800138000".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void aWrongOrEmptyPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = logIn("13800138000", "wrong");
        // The toast carries the server's error text, not one built by the app, and no user is
        // stored.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(app().getUser_2());
        assertFalse(login.isFinishing());

        // Empty mobile and password reach the server too and get the same message.
        logIn("", "");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(app().getUser_2());
    }

    @Test
    public void anUnactivatedAccountIsActivatedWithTheServersCodeThenLogsIn() {
        LoginActivity login = logIn("13700137000", "123456");
        // An unactivated account does not log in. It opens the activation screen with the mobile
        // already filled in.
        ActivationAccountActivity activation = next(login, ActivationAccountActivity.class);
        assertEquals("13700137000", ((EditText) activation.findViewById(R.id.edt_registered_buyer_phone)).getText().toString());
        click(activation, R.id.btn_registered_code);
        // The code exists on the server only after the request completes, so the test waits for it
        // before reading it again to type it.
        await(() -> server.smsCode("13700137000") != null);
        ((EditText) activation.findViewById(R.id.edt_registered_buyer_code)).setText(server.smsCode("13700137000"));
        click(activation, R.id.btn_registered_buyer_agreed_to_and_register);
        await(activation::isFinishing);

        logIn("13700137000", "123456");
        // After activation the same credentials log in and store a user.
        assertTrue(app().getUser_2() != null);
    }

    @Test
    public void aNewMobileRegistersThroughBothStepsAndCanLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_register);
        RegisteredBuyersActivity register = next(login, RegisteredBuyersActivity.class);
        ((EditText) register.findViewById(R.id.edt_registered_buyer_phone)).setText("13600136000");
        click(register, R.id.btn_registered_code);
        await(() -> server.smsCode("13600136000") != null);
        ((EditText) register.findViewById(R.id.edt_registered_buyer_code)).setText(server.smsCode("13600136000"));
        click(register, R.id.btn_registered_buyer_agreed_to_and_register);
        // Page two of registration is marked by the second radio button being checked.
        await(() -> ((RadioButton) register.findViewById(R.id.rb_gegistered_buyers_two)).isChecked());
        // the title's 返回 on page two goes back to page one, not out of the registration
        click(register, R.id.tv_title_left);
        assertTrue(((RadioButton) register.findViewById(R.id.rb_gegistered_buyers_one)).isChecked());
        // On page two the title's back button steps back a page and keeps the activity open, so
        // the second agree click can move forward again.
        assertFalse(register.isFinishing());
        click(register, R.id.btn_registered_buyer_agreed_to_and_register);
        await(() -> ((RadioButton) register.findViewById(R.id.rb_gegistered_buyers_two)).isChecked());

        ((EditText) register.findViewById(R.id.edt_registered_buyer_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.edt_registered_buyer_confirm_password)).setText("abc124");
        click(register, R.id.btn_registered_buyer);
        // The mismatch toast is read right after the click, without waiting for any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.edt_registered_buyer_confirm_password)).setText("abc123");
        click(register, R.id.btn_registered_buyer);
        // Registration finishes the activity, and the new password then logs in.
        await(register::isFinishing);

        logIn("13600136000", "abc123");
        assertTrue(app().getUser_2() != null);
    }

    @Test
    public void anAlreadyRegisteredMobileGetsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_register);
        RegisteredBuyersActivity register = next(login, RegisteredBuyersActivity.class);
        ((EditText) register.findViewById(R.id.edt_registered_buyer_phone)).setText("13800138000");
        click(register, R.id.btn_registered_code);
        await(() -> ShadowToast.showedToast("该手机号已注册"));
        // No code was recorded for an already registered mobile.
        assertNull(server.smsCode("13800138000"));
    }

    @Test
    public void logoutClearsTheUserAndTheChatLogin() {
        logIn("13800138000", "123456");
        await(() -> EMClient.getInstance().isLoggedInBefore());
        ActivityUserAccountManagement account = Robolectric.buildActivity(ActivityUserAccountManagement.class).setup().get();
        // Logging out clears all three stores of the session: the app user, the chat login and
        // LoginUtils' account. It also closes the account screen.
        click(account, R.id.btn_activity_user_account_management_out_login);
        assertNull(app().getUser_2());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(LoginUtils.getUser());
        assertTrue(account.isFinishing());
    }
}
