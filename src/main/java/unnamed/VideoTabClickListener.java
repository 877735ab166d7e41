/*
 * Routes video tab clicks on the HotFragment_ host through the parent listener.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment_;

/**
 * Sends video tab clicks to HotFragment.onTabClick, as HotFragmentClickListener3 does.
 */
public class VideoTabClickListener extends HotFragmentClickListener3 {

    public VideoTabClickListener(HotFragment_ host) {
        super(host);
    }
}
