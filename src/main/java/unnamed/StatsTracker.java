/*
 * Each track call passes the context straight to PageTracker.resume; no state is kept here.
 */
package unnamed;

import android.content.Context;

/**
 * Start-of-use tracking of the main screen, through the on-device PageTracker.
 */
public class StatsTracker {

    public void track(Context context) {
        PageTracker.resume(context);
    }
}
