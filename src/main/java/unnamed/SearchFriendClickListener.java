package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SearchFriendFragment_;

/**
 * A click on any bound view calls the fragment's onBackClicked.
 */
public class SearchFriendClickListener implements View.OnClickListener {
final SearchFriendFragment_ fragment;

    public SearchFriendClickListener(SearchFriendFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClicked();
    }
}
