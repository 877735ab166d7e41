/*
 * Keeps a SearchFragment's current tab index and view pager in step with the selected tab. It then
 * posts a SearchTabRefreshRunnable through UiHandler with a delay of 20, which later calls
 * refreshSearch to run the fragment's search.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.lornelio.music.fragments.SearchFragment;

public class SearchTabListener implements TabLayout.OnTabSelectedListener {
    final SearchFragment fragment;

    public SearchTabListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        SearchFragment.setCurrentTabIndex(fragment, tab.getPosition());
        fragment.viewPager.setCurrentItem(SearchFragment.getCurrentTabIndex(fragment));
        UiHandler.postDelayed(SearchTabRefreshRunnable.create(this), 20);
    }

    final void refreshSearch() {
        SearchFragment.performSearchFor(fragment);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab, or leaving one, does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
