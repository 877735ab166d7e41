/*
 * Adds nothing to HomePagerAdapter; the constructor only passes the fragment manager on.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * Pager of the discover tabs: a HomePagerAdapter over the fragments added to it.
 */
public class TabPagerAdapter extends HomePagerAdapter {

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
