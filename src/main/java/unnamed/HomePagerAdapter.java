/*
 * Keeps two parallel lists, pages and their titles, that grow together through addFragment and are
 * read by position in getItem and getPageTitle.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added to it, in insertion order; each page's tab title is the
 * title it was added with.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public HomePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Keeps both lists the same length; this method does not notify the adapter, so pages added
     * after the pager shows it are not announced.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions throw from the list; FragmentPagerAdapter calls this only when it
        // holds no fragment for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
