/*
 * One shared, stateless listener that passes each watchdog report on to EnjoyApplication.reportAnr
 * unchanged.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * The watchdog's listener: a main-thread stall is logged as an event of the application.
 */
public class AnrLogger implements AnrWatchdog.Listener {

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final AnrLogger instance = new AnrLogger();

    public static AnrLogger getInstance() {
        return instance;
    }

    @Override
    public void onAppNotResponding(AppNotRespondingError error) {
        EnjoyApplication.reportAnr(error);
    }
}
