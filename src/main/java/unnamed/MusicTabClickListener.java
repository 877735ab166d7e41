/*
 * Adds only a constructor that hands the host fragment to HotFragmentClickListener.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment_;

/**
 * Sends music tab clicks to HotFragment.onTabClick, as HotFragmentClickListener does.
 */
public class MusicTabClickListener extends HotFragmentClickListener {

    public MusicTabClickListener(HotFragment_ host) {
        super(host);
    }
}
