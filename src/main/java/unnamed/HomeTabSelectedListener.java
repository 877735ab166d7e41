package unnamed;

import android.support.design.widget.TabLayout;

import com.lornelio.music.fragments.HomeTabFragment;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener{

    final HomeTabFragment fragment;

    public HomeTabSelectedListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        // Moves the pager to the item index given by tab.c(). The b and c callbacks do nothing.
        fragment.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {

    }

}
