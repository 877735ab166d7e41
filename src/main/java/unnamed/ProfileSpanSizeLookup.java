/*
 * Gives a GridLayoutManager the span of each profile list position by asking the fragment's
 * adapter, which must be a ProfileAdapter. The span count is read from the manager on every call,
 * so later changes to it are picked up.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.lornelio.music.fragments.ProfileFragment;

public class ProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	final ProfileFragment fragment;
	final GridLayoutManager manager;

	public ProfileSpanSizeLookup(ProfileFragment fragment, GridLayoutManager manager) {
		this.fragment = fragment;
		this.manager = manager;
	}

	@Override
	public int getSpanSize(int position) {
		// Header positions take manager.getSpanCount() spans, and every other position takes one span.
		return ((ProfileAdapter) fragment.adapter).isHeaderPosition(position) ? manager.getSpanCount() : 1;
	}
}
