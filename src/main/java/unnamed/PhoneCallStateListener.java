/*
 * Receives telephony call-state changes and calls PhoneStateReceiver.requestPause on the receiver
 * given at construction when a call rings or goes off-hook; the idle state and unknown states do
 * nothing.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lornelio.music.receivers.PhoneStateReceiver;

public class PhoneCallStateListener extends PhoneStateListener {

	final PhoneStateReceiver receiver;
	public PhoneCallStateListener(PhoneStateReceiver broadcastReceiver) {
		receiver = broadcastReceiver;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		// Both ringing and off-hook request a pause, so an outgoing call is covered too, since it
		// goes straight to off-hook.
		case TelephonyManager.CALL_STATE_RINGING:
			PhoneStateReceiver.requestPause(receiver);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			PhoneStateReceiver.requestPause(receiver);
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			break;
		default:
			break;
		}
	}
}
