/*
 * A Runnable that can only be built through create, since the constructor is private. Its run
 * calls the static SearchFriendFragment.stopRefreshingFor on the fragment captured at creation.
 */
package unnamed;

import com.lornelio.music.fragments.SearchFriendFragment;

public final class SearchFriendRefreshRunnable implements Runnable {
    private final SearchFriendFragment fragment;

    private SearchFriendRefreshRunnable(SearchFriendFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SearchFriendFragment fragment) {
        return new SearchFriendRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        SearchFriendFragment.stopRefreshingFor(fragment);
    }
}
