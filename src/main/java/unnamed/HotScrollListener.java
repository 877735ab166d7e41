/*
 * Hides or reveals HotFragment's tab container while the user drags the list. Scroll distance and
 * direction are checked against the fragment's hidden state and top offset.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lornelio.music.fragments.HotFragment;

public class HotScrollListener extends RecyclerView.OnScrollListener {

    final HotFragment fragment;

    public HotScrollListener(HotFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int i) {
        super.onScrollStateChanged(view, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The offset is how far the content has scrolled from the top; it is compared with the
        // fragment's top offset so the tabs stay visible near the top.
        int offset = recyclerView.computeVerticalScrollOffset();
        final int impact = Math.abs(dy);

        // Only drag steps larger than 20 pixels count, and flings or settling scrolls are ignored.
        // For example, dy = 25 while dragging passes, dy = 15 is skipped, and dy = -30 passes in
        // the other direction.
        if (impact > 20 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (dy > 0) {
                // For example, with dy = 25, tabs shown, offset 300 and top offset 200, the
                // container is animated with true. With an offset of 150, nothing happens.
                if (!HotFragment.isTabsHidden(fragment) && offset > HotFragment.getTopOffset(fragment)) {
                    HotFragment.animateContainer(fragment, true);
                }
            }
            if (dy < 0) {
                if (HotFragment.isTabsHidden(fragment)) {
                    // When the user drags the other way, the container is animated with false, but
                    // only if the tabs are currently hidden.
                    HotFragment.animateContainer(fragment, false);
                }
            }
        }
    }


}
