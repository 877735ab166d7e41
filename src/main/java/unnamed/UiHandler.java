/*
 * Gives static shortcuts for running Runnables either on the main thread or on one lazily started
 * background HandlerThread. The main Handler exists from class load. The background thread and its
 * Handler are built together on first use under the class lock, and quit() drops both so the next
 * background call starts a new thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks on the main thread (post, postDelayed, runOnUiThread, runOnMain) or on one shared
 * background thread (runInBackground, runInBackgroundDelayed), which quit() stops.
 */
public class UiHandler {

    /**
     * Bound to the main looper, so everything posted through it runs on the main thread whichever
     * thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    /**
     * Synchronized so two first callers cannot each start a thread; the handler and thread are
     * always set or cleared together.
     */
    private static synchronized Handler background() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread("UiHandler-background");
            backgroundThread.start();
            // HandlerThread.getLooper waits until the started thread has its looper, so the
            // handler is never built without one.
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Does the same as postDelayed.
     */
    public static void post(Runnable r, int delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Runs r at once when already on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable r) {
        // Comparing loopers tells whether the calling thread is the main thread; there r runs
        // before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void runOnMain(Runnable r) {
        runOnUiThread(r);
    }

    public static void runInBackground(Runnable r) {
        background().post(r);
    }

    public static void runInBackgroundDelayed(Runnable r, int delayMillis) {
        background().postDelayed(r, delayMillis);
    }

    public static synchronized void quit() {
        if (backgroundThread != null) {
            // Looper quit drops background tasks still waiting, delayed ones included; a later
            // runInBackground starts a fresh thread.
            backgroundThread.quit();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }
}
