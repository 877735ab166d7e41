/*
 * Static pass-throughs with no state of their own: each method forwards its Runnable unchanged to
 * the matching UiHandler method. So post and runInBackground behave the same, as do runDelayed and
 * postDelayed, and every threading or ordering rule is UiHandler's.
 */
package unnamed;

/**
 * The task queues of the player and settings screens: post and runInBackground go to the
 * background thread, the others to the main thread. Both are UiHandler's.
 */
public class CacheRegistry {

    public static void post(Runnable r) {
        UiHandler.runInBackground(r);
    }

    public static void runInBackground(Runnable r) {
        UiHandler.runInBackground(r);
    }

    public static void postUi(Runnable r) {
        UiHandler.post(r);
    }

    public static void runOnUiThread(Runnable r) {
        UiHandler.runOnUiThread(r);
    }

    public static void runDelayed(Runnable r, int delayMillis) {
        UiHandler.postDelayed(r, delayMillis);
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        UiHandler.postDelayed(r, delayMillis);
    }
}
