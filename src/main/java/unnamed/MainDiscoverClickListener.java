/*
 * Adds only a constructor passing the host activity to MainClickListenerB, which handles the
 * clicks.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity_;

/**
 * Sends discover tab clicks to MainActivity.onTabClick, as MainClickListenerB does.
 */
public class MainDiscoverClickListener extends MainClickListenerB {

    public MainDiscoverClickListener(MainActivity_ host) {
        super(host);
    }
}
