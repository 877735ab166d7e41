/*
 * Adds nothing to HomePagerAdapter; the separate type only gives the search screen its own adapter
 * class.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * Pager of the search result tabs (tag, user, song): a HomePagerAdapter over the fragments added to it.
 */
public class SearchPagerAdapter extends HomePagerAdapter {

    public SearchPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
