/*
 * Exercises the buyer-to-seller chat through the app's own screens under Robolectric, using the
 * chat SDK's client singleton as shared state across the steps. The product helper logs a buyer in
 * and opens a product page, and the tests start there or from the new-message hub. Incoming seller
 * messages are injected with deliver, and the main looper is idled before views are read.
 * Assertions cover the conversation list rows, the unread badge, the posted notification, the
 * refusal to chat with oneself, and what happens when the stored chat account can no longer log
 * in.
 */
package com.zalralix.buy;

import static com.zalralix.buy.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chat.activity.ChatActivity;
import com.chat.activity.MessageListActivity;
import com.chat.adapter.MessageListAdapter;
import com.chat.entity.MessageType;
import com.chat.utils.LoginUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.activity.ProductDetailActivity;
import com.zalralix.buy.activity.ShopList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Contact a seller, the conversation and its list (nickname, unread count), the new-message notice. */
public class ChatTest extends AppTest {

    /**
     * Logs the buyer in, then opens the product page with the given id in its intent extra. It
     * waits until the chat client's current user is the buyer's chat id, "buyer_" followed by the
     * mobile, so a later contact click finds a logged-in chat session.
     */
    static ProductDetailActivity product(String id, String mobile) {
        logIn(mobile, "123456");
        await(() -> ("buyer_" + mobile).equals(EMClient.getInstance().getCurrentUser()));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("product_id", id)).setup().get();
        // the seller is looked up by the product's shop, so the product has to have arrived
        await(() -> text(detail, R.id.tv_buy_product_detail_title).getText().length() > 0);
        return detail;
    }

    @Test
    public void contactingASellerOpensTheChatWhereASentMessageShowsAndIsListed() {
        // Product 101 belongs to the shop whose chat id is seller_1 and whose nickname becomes the
        // chat title.
        ProductDetailActivity detail = product("101", "13800138000");
        click(detail, R.id.tv_activity_buy_product_detail_contact);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The contact click starts the chat asynchronously, so the test waits until a started
        // intent is queued before taking the next activity.
        ChatActivity chat = next(detail, ChatActivity.class);
        assertEquals("seller_1", chat.getIntent().getStringExtra("userId"));
        assertEquals("朝阳生鲜客服", text(chat, R.id.title_bar).getText().toString());

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问今天能送到吗");
        click(chat, R.id.btn_send);
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        // Sending puts the buyer's own message in the open list, so the count is 1 before any
        // reply.
        assertEquals(1, messages.getAdapter().getCount());

        // the seller answers: the message reaches the open conversation
        EMClient.getInstance().chatManager().deliver(new EMMessage("seller_1", "buyer_13800138000", "可以"));
        // Idling the main looper lets the listener's posted work run, so the reply is in the
        // adapter when it is counted: 1 sent plus 1 received gives 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, messages.getAdapter().getCount());

        // A freshly built conversation list shows one row for seller_1, and that row holds the
        // latest message's text, not the buyer's first message.
        MessageListActivity conversations = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = (ListView) conversations.findViewById(R.id.lv_activity_message_list);
        assertEquals(1, list.getAdapter().getCount());
        MessageType row = ((MessageListAdapter) list.getAdapter()).getData().get(0);
        assertEquals("seller_1", row.getFromName());
        assertEquals("可以", row.getContent());
    }

    @Test
    public void aDeliveredMessageIsCountedInTheMessageCentreAndListedUnderTheShopsChatNickname() {
        logIn("13800138000", "123456");
        // The hub is built only after the chat session exists, so it can receive the delivered
        // message.
        await(() -> EMClient.getInstance().isLoggedInBefore());
        NewMessageCenterActivity hub = Robolectric.buildActivity(NewMessageCenterActivity.class).setup().get();
        EMClient.getInstance().chatManager().deliver(new EMMessage("seller_1", "buyer_13800138000", "您的订单已发货"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One undelivered-before message yields the unread count 1 in the hub's text.
        assertEquals("您有1条消息未读", text(hub, R.id.tv_activity_new_message_center_unread).getText().toString());
        // the new-message notice is posted while the app is in front
        android.app.NotificationManager notifications = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // the conversation is listed with its unread count, under the shop's chat nickname
        click(hub, R.id.rl_activity_new_message_center_communicate);
        MessageListActivity conversations = next(hub, MessageListActivity.class);
        ListView list = (ListView) conversations.findViewById(R.id.lv_activity_message_list);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        // The nickname reaches the adapter's data after the list is shown, so the test waits for
        // it before inflating a row with getView.
        await(() -> "朝阳生鲜客服".equals(adapter.getData().get(0).getNickName()));
        android.view.View row = adapter.getView(0, null, list);
        assertEquals("朝阳生鲜客服", ((TextView) row.findViewById(R.id.tv_item_message_list_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_item_message_list_counttag)).getText().toString());
        shadowOf(list).performItemClick(0);
        // Clicking the row opens a chat whose title is the nickname, not the raw seller id.
        ChatActivity chat = next(conversations, ChatActivity.class);
        assertEquals("朝阳生鲜客服", text(chat, R.id.title_bar).getText().toString());
    }

    @Test
    public void chattingWithOneselfIsRefused() {
        // Here the buyer logs in with 13900139000 and opens product 104, so the contact button
        // resolves to the buyer's own chat account.
        ProductDetailActivity detail = product("104", "13900139000");
        click(detail, R.id.tv_activity_buy_product_detail_contact);
        await(() -> ShadowToast.showedToast("不能和自己聊天"));
        // The refusal is only a toast, so no activity may have been started.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void aFailedChatLoginClosesTheSpinnerAndSaysSo() throws Exception {
        // The chat session is logged out, and the private static user field of LoginUtils is
        // replaced through reflection with an account parsed from JSON. The next contact click
        // must therefore log in again with that account.
        ProductDetailActivity detail = product("101", "13800138000");
        // the stored chat account is refused from now on
        EMClient.getInstance().logout(false, null);
        java.lang.reflect.Field user = LoginUtils.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, new com.google.gson.Gson().fromJson("{\"im_username\":\"buyer_13800138000\",\"im_password\":\"\"}", LoginUtils.ImAccount.class));

        click(detail, R.id.tv_activity_buy_product_detail_contact);
        assertTrue(ShadowToast.showedToast("通讯异常，请重试"));
        // Both entry points must close their progress dialog on failure, checked through
        // spinnerShown.
        assertFalse(spinnerShown());

        NewMessageCenterActivity hub = Robolectric.buildActivity(NewMessageCenterActivity.class).setup().get();
        ShadowToast.reset();
        click(hub, R.id.rl_activity_new_message_center_communicate);
        assertTrue(ShadowToast.showedToast("通讯异常，请重试"));
        assertFalse(spinnerShown());

        // The shop's phone button is checked too, so no spinner is left showing there either.
        ShopList shop = ShopTest.openShop();
        click(shop, R.id.bt_activity_shop_list_phone);
        assertFalse(spinnerShown());
    }

    /**
     * Returns true only when the most recent dialog is a ProgressDialog that is still showing.
     * When no dialog was ever shown the instanceof test is false, so it returns false.
     */
    private static boolean spinnerShown() {
        android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return last instanceof android.app.ProgressDialog && last.isShowing();
    }
}
