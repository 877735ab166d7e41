/*
 * Adds a constructor and nothing else; MainClickListenerD receives the host and handles clicks.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity_;

/**
 * Sends notice tab clicks to MainActivity.onTabClick, as MainClickListenerD does.
 */
public class MainNoticeClickListener extends MainClickListenerD {

    public MainNoticeClickListener(MainActivity_ host) {
        super(host);
    }
}
