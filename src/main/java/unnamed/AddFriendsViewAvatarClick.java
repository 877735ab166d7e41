/*
 * Holds one AddFriendsView_ for its lifetime and turns every avatar click into openUserProfile on
 * it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Click listener that calls the view's openUserProfile and ignores the clicked view.
 */
public class AddFriendsViewAvatarClick implements View.OnClickListener {
    final AddFriendsView_ view;
    public AddFriendsViewAvatarClick(AddFriendsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the item view; the parameter of the same name is the clicked view.
        this.view.openUserProfile();
    }
}
