/*
 * Holds one AddFriendsView_ for its lifetime and turns every click into onFollowClick on it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Click listener that calls the view's onFollowClick and ignores the clicked view.
 */
public class AddFriendsViewFollowClick implements View.OnClickListener {
    final AddFriendsView_ view;
    public AddFriendsViewFollowClick(AddFriendsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the item view; the parameter of the same name is the clicked view.
        this.view.onFollowClick();
    }
}
