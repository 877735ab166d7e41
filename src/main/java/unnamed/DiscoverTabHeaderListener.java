/*
 * Header click handler for the discover tab: the left button routes the fragment's activity to the
 * search-song URI, and the right button does nothing.
 */
package unnamed;

import com.lornelio.music.fragments.DiscoverTabFragment;
import com.lornelio.music.views.CustomHeaderView;

public
class DiscoverTabHeaderListener implements CustomHeaderView.HeaderClickListener {
	final DiscoverTabFragment fragment;

	public DiscoverTabHeaderListener(DiscoverTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
		UriRouter.route(fragment.activityRef.get(), SearchSongRoute.buildUri());
	}

	@Override
	public void onRightClick() {
		// No Op
	}
}
