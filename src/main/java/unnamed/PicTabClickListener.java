/*
 * Adds no behaviour of its own: the constructor only passes the host fragment up to
 * HotFragmentClickListener2.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment_;

/**
 * Sends picture tab clicks to HotFragment.onTabClick, as HotFragmentClickListener2 does.
 */
public class PicTabClickListener extends HotFragmentClickListener2 {

    public PicTabClickListener(HotFragment_ host) {
        super(host);
    }
}
