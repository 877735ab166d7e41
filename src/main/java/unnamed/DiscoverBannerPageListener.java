/*
 * Page-change listener whose three callbacks are all empty, so registering it with a ViewPager
 * changes nothing when pages scroll or are selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.lornelio.music.views.DiscoverBannerView;

public class DiscoverBannerPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverBannerView view;
    public DiscoverBannerPageListener(DiscoverBannerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
