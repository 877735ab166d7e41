/*
 * Checks that RemoteControlClientReceiver turns media-button key events into the player's own
 * broadcasts. press() builds an ACTION_MEDIA_BUTTON intent carrying a KeyEvent and calls onReceive
 * directly on the plain Application. It returns every broadcast sent so far, so the list grows
 * across calls within one test.
 */
package com.lornelio.music.receivers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteControlClientReceiverTest {

    private List<Intent> press(int keyCode, int action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
        // onReceive is called directly, so no receiver registration is involved.
        new RemoteControlClientReceiver().onReceive(app, button);
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void mediaKeysBecomePlayerBroadcasts() {
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.ACTION_DOWN);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.ACTION_DOWN);
        List<Intent> sent = press(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.ACTION_DOWN);
        // The list is cumulative: three key-downs give three broadcasts, in the order pressed.
        assertEquals(3, sent.size());
        assertEquals("com.lornelio.music.prev", sent.get(0).getAction());
        assertEquals("com.lornelio.music.toggle", sent.get(1).getAction());
        assertEquals("com.lornelio.music.next", sent.get(2).getAction());
    }

    @Test
    public void keyUpAndOtherKeysAreIgnored() {
        press(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.ACTION_UP);
        // The list also holds whatever the key-up press sent, so a size of zero means neither the
        // key-up nor the volume key broadcast anything.
        assertEquals(0, press(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN).size());
    }
}
