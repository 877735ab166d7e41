/*
 * Pauses playback on phone-call activity. The first broadcast received registers a
 * PhoneCallStateListener, built around this receiver, with the telephony service. That listener
 * can call requestPause, which sends the app's pause broadcast through the receiver's stored
 * context.
 */
package com.lornelio.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import unnamed.PhoneCallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {

	/**
	 * Static, so the call-state listener is registered only once per process, by whichever
	 * instance receives a broadcast first.
	 */
	private static TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener = new PhoneCallStateListener(this);

	private static final String TAG = PhoneStateReceiver.class.getSimpleName(); 
	private WeakReference<Context> contextRef;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Held weakly so this receiver does not keep the broadcast context alive; each new
		// broadcast replaces it.
		contextRef = new WeakReference<Context>(context);
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) context
					.getSystemService(android.content.Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	// Static entry point for the phone state listener
	public static void requestPause(PhoneStateReceiver phoneStateReceiver) {
		phoneStateReceiver.sendPauseBroadcast();
	}

	private void sendPauseBroadcast() {
		Intent pauseIntent = new Intent("com.lornelio.music.pause");
		// Nothing is sent once the context has been collected.
		if (contextRef.get() != null)
			contextRef.get().sendBroadcast(pauseIntent);
	}
}
