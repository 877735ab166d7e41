/*
 * Handles push-service broadcasts by their action. A registration broadcast stores the device's
 * registration id in preferences. A custom-message broadcast becomes a local notification:
 * onReceive reads the title, the text and a JSON extras string, resolves the extras' jump_url into
 * an Intent through UriRouter, and wraps it in a one-shot PendingIntent. Vibration and sound come
 * from the PUSH_VIBRATE and PUSH_VOICE preferences, narrowed by the current ringer mode, and an
 * optional badge count is applied before posting. bundleToString only feeds the debug log, and
 * generateNotificationId supplies the notification id.
 */
package com.lornelio.music.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lornelio.music.R;

import unnamed.CommonUtil;
import unnamed.ErrorReporter;
import unnamed.AppVersion;
import unnamed.PrefsStore;
import unnamed.UriRouter;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			// Stored under JPUSH_REGISTER_ID; a later registration broadcast overwrites the
			// previous value.
			PrefsStore.putString(context, "JPUSH_REGISTER_ID", regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED
				.equals(intent.getAction())) {
			try {
				String title = bundle.getString(JPushInterface.EXTRA_TITLE);
				// A missing or empty title falls back to the app name, so the notification always
				// has a heading.
				if (TextUtils.isEmpty(title))
					title = context.getString(R.string.app_name);

				String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				JsonObject extrasJson = new Gson().fromJson(bundle
						.getString(JPushInterface.EXTRA_EXTRA),
						JsonObject.class);
				// jump_url is required: if the key is missing, get returns null and getAsString
				// throws, which lands in the catch below and no notification is posted. badge is
				// optional and stays -1 when absent.
				String jumpUrl = extrasJson.get("jump_url").getAsString();
				int badge = -1;
				if (extrasJson.has("badge"))
					badge = extrasJson.get("badge").getAsInt();

				Bitmap largeIcon = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_launcher);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
						context).setContentTitle(title).setContentText(content).setLargeIcon(largeIcon)
						.setSmallIcon(CommonUtil.getAppIconResId()).setTicker(content)
						.setOngoing(false).setAutoCancel(true);

				Intent filterIntent = UriRouter.resolveIntent(context,
						Uri.parse(jumpUrl));
				// Make filter intents unique to trick system to always create
				// new pending intents for each notification
				filterIntent.setAction(Long.toString(System
						.currentTimeMillis()));
				// The request code is always 1, so the timestamp action set above is what keeps
				// each PendingIntent distinct. FLAG_ONE_SHOT lets it fire only once.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context.getApplicationContext(), 1, filterIntent,
						PendingIntent.FLAG_ONE_SHOT
								| PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

				mBuilder.setContentIntent(contentIntent);

				Notification notification = mBuilder.build();
				AudioManager audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
				boolean vibrate = false;
				boolean playSound = false;

				String vibrateStr = PrefsStore.getString(context, "PUSH_VIBRATE",
						"");
				String voiceStr = PrefsStore.getString(context, "PUSH_VOICE",
						"");

				// An unset preference (empty string) counts as enabled, so vibration and sound are
				// on by default; any value other than yes or empty turns them off.
				vibrate = (vibrateStr.equals("yes") || vibrateStr.equals(""));
				playSound = (voiceStr.equals("yes") || voiceStr.equals(""));

				// The ringer mode can only narrow the preferences: vibrate mode keeps the vibrate
				// choice but mutes sound, normal mode keeps both, and silent mode clears both.
				// Example: with PUSH_VOICE unset and the ringer on vibrate, playSound ends up
				// false.
				switch (audioManager.getRingerMode()) {
				case AudioManager.RINGER_MODE_VIBRATE:
					Log.e("JPush", "RINGER_MODE_VIBRATE");
					vibrate &= true;
					playSound &= false;

					break;
				case AudioManager.RINGER_MODE_NORMAL:
					Log.e("JPush", "RINGER_MODE_NORMAL");
					vibrate &= true;
					playSound &= true;
					break;

				case AudioManager.RINGER_MODE_SILENT:
					vibrate = false;
					playSound = false;
					Log.e("JPush", "RINGER_MODE_SILENT");
					break;
				}
				if (vibrate) {
					// Pattern values alternate waiting and vibrating in milliseconds: wait 1000,
					// vibrate 200, then pause 1000.
					notification.vibrate = new long[] { 1000, 200, 1000 };
				}

				if (playSound) {
					notification.sound = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				} else {
					// Clearing the DEFAULT_SOUND bit stops the system default sound from playing
					// when sound is off.
					notification.defaults &= ~Notification.DEFAULT_SOUND;
				}
				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// Only a positive badge from the extras updates the launcher badge; an absent
				// badge (-1) or zero leaves it unchanged.
				if (badge > 0)
					AppVersion.setBadgeCount(context, badge);

				mNotificationManager.notify(generateNotificationId(),
						notification);

			} catch (Exception e) {
				// Any failure while building the notification is reported and swallowed, so a
				// malformed message is dropped without crashing the receiver.
				ErrorReporter.report(e);
				
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK
				.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and the connection state are stored as int and boolean, so they
			// are read with typed getters; every other key is read as a String.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private int generateNotificationId() {
		// Keeps the digits after index 11 of the millisecond time. With a 13-digit value such as
		// 1234567890123, substring(11) is "23", so ids range from 0 to 99.
		return (int) Long.parseLong(
				String.valueOf(System.currentTimeMillis()).substring(11));
	}
}
