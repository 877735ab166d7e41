/*
 * Its only code is a constructor that passes the host to MainClickListenerE.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity_;

/**
 * Sends me tab clicks to MainActivity.onTabClick, as MainClickListenerE does.
 */
public class MainMeClickListener extends MainClickListenerE {

    public MainMeClickListener(MainActivity_ host) {
        super(host);
    }
}
