/*
 * Runnable made through create and bound to one application; each run does the three start-up
 * steps in a fixed order on whichever thread runs it.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * Start-up task of the main process: starts push, error reporting and its watchdog, then the
 * music service.
 */
public final class MainProcessTasks implements Runnable {
    private final EnjoyApplication app;

    private MainProcessTasks(EnjoyApplication app) {
        this.app = app;
    }

    public static Runnable create(EnjoyApplication app) {
        return new MainProcessTasks(app);
    }

    @Override
    public void run() {
        // Push is started first, with the application as its context.
        JPushInterface.init(app);
        EnjoyApplication.initErrorReporting(app);
        // Starts only after error reporting is set up, so a failure here can be reported.
        EnjoyApplication.startMusicServiceFor(app);
    }
}
