/*
 * Wraps one call to BootBroadcastReceiver.startMusicService as a Runnable so it can run later, for
 * example through AutoStarter.handle.
 */
package unnamed;

import android.content.Context;

import com.lornelio.music.receivers.BootBroadcastReceiver;

/**
 * The boot receiver's task: starts the music service for the given context.
 */
public final class AutoStartSettings implements Runnable {
    private final Context context;

    private AutoStartSettings(Context context) {
        this.context = context;
    }

    public static Runnable isEnabled(Context context) {
        // Keeps the application context, not the caller's, so a waiting task does not hold a
        // receiver or activity.
        return new AutoStartSettings(context.getApplicationContext());
    }

    @Override
    public void run() {
        BootBroadcastReceiver.startMusicService(context);
    }
}
