/*
 * Any context works: it is narrowed to the application context before start reads its files
 * directory.
 */
package unnamed;

import android.content.Context;

/**
 * Starts the on-device error reporter: from now on reports go to the given app's files directory.
 */
public class ErrorReporterInit {

    public static void init(Context context, ErrorReporter reporter) {
        reporter.start(context.getApplicationContext());
    }
}
