/*
 * Drives automatic banner paging. Each scroll message moves the pager forward one page, or wraps
 * it back to page 0, and then schedules the next scroll message after the view's scroll delay, so
 * the messages form a loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lornelio.music.views.DiscoverBannerView;

public class DiscoverBannerAutoScrollHandler extends Handler {
    final DiscoverBannerView view;
    public DiscoverBannerAutoScrollHandler(DiscoverBannerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        final int currentItem = this.view.viewPager.getCurrentItem();
        if (msg.what == DiscoverBannerView.getScrollMessage()) {
            if (this.view.viewPager != null && DiscoverBannerView.getAdapter(this.view) != null) {
                final int count = DiscoverBannerView.getViews(this.view).size();
                // Example: with an adapter count of 4 the threshold is 2, so pages 0, 1 and 2
                // advance by one and page 3 jumps to 0. With one view or none, the pager is left
                // alone.
                if (count > 1) {
                    // wrap back to the first page once the end is reached
                    if (currentItem > DiscoverBannerView.getAdapter(this.view).getCount() - 2) {
                        this.view.viewPager.setCurrentItem(0, false);
                        this.view.viewPager.invalidate();
                    } else {
                        // This uses the pager's default scrolling, whereas the wrap to 0 passes
                        // false to skip the animation.
                        this.view.viewPager.setCurrentItem(currentItem + 1);
                        this.view.viewPager.invalidate();
                    }
                }
            }

            // Rescheduling sits outside the checks, so the loop keeps going even with one page or
            // none. Messages with any other what value end here and are not rescheduled.
            DiscoverBannerView.getScrollHandler(this.view).sendEmptyMessageDelayed(DiscoverBannerView.getScrollMessage(), DiscoverBannerView.getScrollDelay());
        }
    }
}
