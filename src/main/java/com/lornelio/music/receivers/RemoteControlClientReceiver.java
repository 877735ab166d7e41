/*
 * Turns hardware media-button presses into the app's own broadcasts: previous, play/pause and next
 * map to the prev, toggle and next actions. Other keys and other broadcast actions are ignored.
 */
package com.lornelio.music.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

public class RemoteControlClientReceiver extends BroadcastReceiver {

	private static final String TAG = RemoteControlClientReceiver.class.getSimpleName();
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onReceive(Context context, Intent intent) {

		String intentAction = intent.getAction();
		// Any other action returns early, before the key-event extra is read.
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
			return;
		}
		KeyEvent event = (KeyEvent) intent
				.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		int action = event.getAction();
		// Only key-down events are acted on, so a press, which also delivers an up event, triggers
		// one broadcast rather than two.
		if (action == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			Intent intentPlay;
			switch (keyCode) {
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				intentPlay = new Intent("com.lornelio.music.prev");
				context.sendBroadcast(intentPlay);
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				intentPlay = new Intent("com.lornelio.music.toggle");
				context.sendBroadcast(intentPlay);
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				intentPlay = new Intent("com.lornelio.music.next");
				context.sendBroadcast(intentPlay);
				break;
			}

		}
	}
}
