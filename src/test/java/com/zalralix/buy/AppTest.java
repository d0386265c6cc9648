package com.zalralix.buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chat.utils.DemoHelper;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/** Runs each test against the shop server stand-in, started once in this JVM and reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("zalralix.server", server.start(0));
        }
    }

    @Before
    public void resetServer() {
        server.reset();
        DemoHelper.getInstance().logout(false, null);
    }

    /**
     * Lets the replies still on their way reach the app while this test's app exists: a reply
     * delivered after the test would run against the next test's half-built app.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.totalCalls() != seen) {
                seen = server.totalCalls();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                break;
            }
            Thread.sleep(20);
        }
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: Volley's replies come from its own threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server has answered the endpoint more than `before` times, and the app has had the reply. */
    protected static void awaitReply(String endpoint, int before) {
        await(() -> server.calls(endpoint) > before);
        long settle = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settle);
    }

    /** Waits until the screen's loading spinner (the progress dialog of its last request) is gone. */
    protected static void awaitLoaded() {
        await(() -> !(latestDialog() instanceof android.app.ProgressDialog)
                || !latestDialog().isShowing());
    }

    /** Starts the activity that the manifest names the launcher. */
    protected static MainActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** The next activity the given one started, built and shown as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in through LoginActivity as a user would and waits until the app holds the user. */
    protected static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        ShadowToast.reset();
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        await(() -> app().getUser_2() != null || ShadowToast.getTextOfLatestToast() != null
                || shadowOf(login).peekNextStartedActivity() != null);
        if (app().getUser_2() != null) {
            // the login goes on to the chat account; its reply would close the next screen's spinner
            await(() -> ("buyer_" + mobile).equals(com.hyphenate.chat.EMClient.getInstance().getCurrentUser()));
        }
        return login;
    }

    /** Calls the shop server directly with the logged-in user's tokens: setup that is not the job under test. */
    protected static JsonObject post(String endpoint, String... keyValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.put(keyValues[i], keyValues[i + 1]);
        }
        if (app().getUser_2() != null) {
            form.put("access_token", app().getUser_2().getAccess_token());
            form.put("public_token", app().getUser_2().getPublic_token());
        }
        return server.reply(endpoint, form);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The most recent dialog still showing that is not a request's progress spinner. */
    protected static Dialog latestDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The shown dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
