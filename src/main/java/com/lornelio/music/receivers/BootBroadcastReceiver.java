/*
 * Reacts to a broadcast by passing the auto-start setting to AutoStarter, and offers a static way
 * to start MusicService with any startup failure reported rather than thrown.
 */
package com.lornelio.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornelio.music.core.MusicService;

import unnamed.AutoStartSettings;
import unnamed.AutoStarter;
import unnamed.ErrorReporter;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The received intent is never read, so every broadcast delivered here is handled the same
        // way.
        AutoStarter.handle(AutoStartSettings.isEnabled(context));
    }

    private static void launchMusicService(Context context) {
        try {
            Log.d("BootBroadcastReceiver", "start service");
            context.startService(new Intent(context, MusicService.class));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static void startMusicService(Context context) {
        launchMusicService(context);
    }
}
