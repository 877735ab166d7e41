/*
 * Tests push handling through JPush intents. After login, the registration id is saved in
 * preferences under JPUSH_REGISTER_ID, and once MainActivity_ launches it appears as the user's
 * device token in store(). A broadcast message with title, text and a JSON extra becomes one
 * notification whose content intent opens WebViewActivity_ at the extra's jump_url. The extra's
 * badge value is then sent in a badge-count broadcast.
 */
package com.lornelio.music.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.WebViewActivity_;

import org.junit.Test;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import unnamed.PrefsStore;
import unnamed.UserInfo;

/** Push: the registration id reaches the server; a message becomes a notification */
public class PushTest extends AppTestSupport {

    @Test
    public void registrationIdIsStoredAndSentToTheServer() {
        UserInfo me = login("Mira Lane");
        settle(); // the push service starts with the app and announces this install's id
        // The empty-string default makes a missing id fail the isEmpty check.
        String id = PrefsStore.getString(app(), "JPUSH_REGISTER_ID", "");
        assertFalse(id.isEmpty());

        launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        // The token is checked only after the main screen launches, so the test polls the store
        // until it matches.
        waitFor("token on the server", () -> id.equals(store().deviceToken(me.id)));
    }

    @Test
    public void messageShowsANotificationThatOpensItsPageAndSetsTheBadge() {
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "New event")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "Songs all night")
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"jump_url\":\"http://www.songhub.example/party.html?title=Party\",\"badge\":3}");
        // setPackage makes the broadcast explicit to this app's receivers.
        app().sendBroadcast(message.setPackage(app().getPackageName()));
        settle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New event", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Songs all night", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent gives the intent inside the notification's PendingIntent. The launched
        // page must show the title taken from the URL's title parameter.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity_.class.getName(), open.getComponent().getClassName());
        Activity page = launch(WebViewActivity_.class, open);
        assertTrue(shows(page, "Party"));

        Intent badge = null;
        // Keeps the last BADGE_COUNT_UPDATE broadcast. If none was sent, badge stays null and the
        // assertion below throws NullPointerException.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            badge = "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()) ? sent : badge;
        }
        assertEquals(3, badge.getIntExtra("badge_count", 0));
    }
}
