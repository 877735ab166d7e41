/*
 * Makes header rows of the discover grid span the full width: positions the HomeAdapter reports as
 * headers take all of the manager's spans, and every other item takes one.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.lornelio.music.fragments.DiscoverFragment;

public class DiscoverSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final DiscoverFragment fragment;
    final GridLayoutManager manager;

    public DiscoverSpanSizeLookup(DiscoverFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return ((HomeAdapter)this.fragment.adapter).isHeaderPosition(position)?this.manager.getSpanCount():1;
    }
}
