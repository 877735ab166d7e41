/*
 * Only a constructor that hands the host to MainClickListenerC; the click handling is inherited.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity_;

/**
 * Sends share tab clicks to MainActivity.onTabClick, as MainClickListenerC does.
 */
public class MainShareClickListener extends MainClickListenerC {

    public MainShareClickListener(MainActivity_ host) {
        super(host);
    }
}
