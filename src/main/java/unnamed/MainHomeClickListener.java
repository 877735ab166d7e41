/*
 * Subclass with just a constructor forwarding the host to MainClickListenerA.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity_;

/**
 * Sends home tab clicks to MainActivity.onTabClick, as MainClickListenerA does.
 */
public class MainHomeClickListener extends MainClickListenerA {

    public MainHomeClickListener(MainActivity_ host) {
        super(host);
    }
}
