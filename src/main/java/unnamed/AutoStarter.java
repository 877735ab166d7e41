/*
 * Defers a task through UiHandler.post instead of running it on the calling thread.
 */
package unnamed;

/**
 * Runs the boot receiver's task on the main thread, after the broadcast has been handled.
 */
public class AutoStarter {

    public static void handle(Runnable task) {
        UiHandler.post(task);
    }
}
