package unnamed;

import android.support.design.widget.TabLayout;

import com.lornelio.music.fragments.HomeTabFragment;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener{

    final HomeTabFragment fragment;

    public HomeTabSelectedListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the item index given by tab.getPosition(). The other callbacks do nothing.
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
