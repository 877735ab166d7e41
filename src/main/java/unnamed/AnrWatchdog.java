/*
 * Detects main-thread stalls by posting a counter increment to the main looper and checking from
 * its own thread whether it has run. A new tick is posted only once the previous one has run, so a
 * blocked main thread holds at most one pending tick, and reported limits each stall to one
 * report. Nothing is watched until start() is called, and the listener may be set before or after
 * that.
 */
package unnamed;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/**
 * Watchdog thread: every interval it posts a tick to the main thread; when the tick has not run
 * by the next check, the listener gets an AppNotRespondingError with the main thread's stack,
 * once per stall.
 */
public class AnrWatchdog extends Thread {

    public interface Listener {
        void onAppNotResponding(AppNotRespondingError error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int interval;
    private Listener listener;
    /**
     * Written only by ticker on the main thread and read by the watchdog thread, hence volatile.
     */
    private volatile int tick = 0;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick++;
        }
    };

    public AnrWatchdog(int interval) {
        super("AnrWatchdog-watchdog");
        this.interval = interval;
        // A daemon thread does not keep the VM from exiting.
        setDaemon(true);
    }

    public AnrWatchdog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        boolean reported = false;
        // -1 never equals the starting tick of 0, so the first pass always posts.
        int lastTick = -1;
        while (!isInterrupted()) {
            if (tick != lastTick) {
                lastTick = tick;
                reported = false;
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Interrupting the thread during its sleep ends the watchdog.
                return;
            }
            // A debugger holding the main thread is no stall.
            if (tick == lastTick && !reported && !Debug.isDebuggerConnected()) {
                reported = true;
                if (listener != null) {
                    listener.onAppNotResponding(AppNotRespondingError.createForMainThread());
                }
            }
        }
    }
}
