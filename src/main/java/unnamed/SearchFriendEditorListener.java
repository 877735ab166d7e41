/*
 * Forwards every editor action, whatever its action id or key event, to the
 * SearchFriendFragment_'s onSearchAction.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.fragments.SearchFriendFragment_;

public class SearchFriendEditorListener implements TextView.OnEditorActionListener {
final SearchFriendFragment_ fragment;

    public SearchFriendEditorListener(SearchFriendFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        fragment.onSearchAction();
        // True marks the action as handled, so the TextView skips its default handling.
        return true;
    }
}
