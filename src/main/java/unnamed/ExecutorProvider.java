package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * The watchdog's listener: a main-thread stall is logged as an event of the application.
 */
public class ExecutorProvider implements TimedTask.Listener {

    private static final ExecutorProvider instance = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return instance;
    }

    @Override
    public void onAppNotResponding(AppNotRespondingError error) {
        EnjoyApplication.logEvent(error);
    }
}
