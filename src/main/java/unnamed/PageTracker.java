/*
 * Logs screen resume and pause events. resume records the time in one static field, and pause logs
 * the time elapsed since then.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Page tracking kept on the device: each screen's resume and pause is written to Logcat with the
 * channel and, on pause, the time the screen was shown. Stands in for an analytics SDK; nothing is
 * sent anywhere.
 */
public class PageTracker {

    private static final String TAG = "PageTracker";
    /**
     * This single static value is shared by every screen, so pause measures from the most recent
     * resume call, whichever screen made it.
     */
    private static long resumedAt;

    public static void resume(Context context) {
        resumedAt = System.currentTimeMillis();
        Log.d(TAG, "resume " + context.getClass().getSimpleName() + " channel=" + ChannelConfig.getChannel());
    }

    public static void pause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName() + " shown "
                + (System.currentTimeMillis() - resumedAt) + " ms");
    }
}
