/*
 * Walks the message and help screens as a user reaches them. That path runs from the main title
 * bar into the new-message hub, then the notification boxes with their unread badges, and on to a
 * box's message list. The help list opens an article in a WebView, the feedback form stores a
 * suggestion, and the "more" screen measures and clears the cache folder. Unread counts come from
 * the server's seeded messages for 13800138000. The tests check that reading a box changes the
 * counts a newly built box screen shows.
 */
package com.zalralix.buy;

import static com.zalralix.buy.PersonalTest.positive;
import static com.zalralix.buy.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalralix.buy.activity.AdviceActivity;
import com.zalralix.buy.activity.HelpDetailActivity;
import com.zalralix.buy.activity.MessageCenterActivity;
import com.zalralix.buy.activity.MessageListActivity;
import com.zalralix.buy.activity.MoreActivity;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.activity.ShoppingHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The message hub and boxes, help, feedback, and the "more" screen. */
public class MessageTest extends AppTest {

    @Test
    public void theBoxesShowTheirUnreadCountsAndReadingABoxClearsIt() throws Exception {
        logIn("13800138000", "123456");
        MainActivity main = startApp();
        click(main, R.id.tv_title_right);
        NewMessageCenterActivity hub = next(main, NewMessageCenterActivity.class);
        click(hub, R.id.rl_activity_new_message_center_notication);
        MessageCenterActivity boxes = next(hub, MessageCenterActivity.class);
        // The system box starts with 2 unread messages, and its preview shows the latest message's
        // title.
        await(() -> text(boxes, R.id.tv_activity_message_system_check).getText().toString().equals("2"));
        assertEquals("系统维护通知", text(boxes, R.id.tv_activity_message_stystem_content).getText().toString());

        click(boxes, R.id.rl_activity_message_system);
        MessageListActivity messages = next(boxes, MessageListActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.lv_activity_list_message);
        // Opening the system box lists both messages, which marks them read on the server.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // A new box screen reloads the counts. The sale box still shows 1, and the system badge is
        // hidden with INVISIBLE rather than showing 0.
        MessageCenterActivity again = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> text(again, R.id.tv_activity_message_sale_check).getText().toString().equals("1"));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_activity_message_system_check).getVisibility());
    }

    @Test
    public void aHelpArticleOpensWithItsContent() {
        ShoppingHelpActivity help = Robolectric.buildActivity(ShoppingHelpActivity.class).setup().get();
        ListView list = (ListView) help.findViewById(R.id.lv_help);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The second help entry, at position 1, opens the detail screen.
        shadowOf(list).performItemClick(1);
        HelpDetailActivity detail = next(help, HelpDetailActivity.class);
        WebView page = (WebView) detail.findViewById(R.id.wv_help_detail);
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The article is loaded as HTML through loadDataWithBaseURL, so its content is checked in
        // the data that was passed.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("购物券"));
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsRefused() throws Exception {
        logIn("13800138000", "123456");
        AdviceActivity advice = LocalOrderTest.fromPersonalTab(R.id.rl_fragment_set_advice, AdviceActivity.class);
        click(advice, R.id.btn_advice_submit);
        // An empty suggestion is refused with a toast at once, with no wait needed.
        assertEquals("请留下您的建议,让我们更好的为您服务~", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.et_advice_suggest)).setText("希望增加夜间配送");
        click(advice, R.id.btn_advice_submit);
        await(() -> ShadowToast.showedToast("感谢您的建议"));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(app().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes are written, which the screen shows as 2048 / 1024 = 2.00 with a KB
            // unit.
            out.write(new byte[2048]);
        }
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("2.00KB", text(more, R.id.tv_activity_version_cache).getText().toString());
        click(more, R.id.rl_fragment_set_my_cache);
        // The clear action asks for confirmation first, so the dialog's positive button is
        // pressed.
        positive(latestDialog());
        await(() -> ShadowToast.showedToast("缓存清除成功"));
        // nothing is left but the empty folder Glide makes again for its disk cache
        assertEquals("0.00B", com.zalralix.buy.util.DataCleanManager.getCacheSize(app().getCacheDir()));
    }
}
