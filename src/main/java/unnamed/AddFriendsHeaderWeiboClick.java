/*
 * Holds one AddFriendsHeaderView_ for its lifetime and turns every click into openWeiboFriends on
 * it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsHeaderView_;

/**
 * Click listener that calls the header view's openWeiboFriends and ignores the clicked view.
 */
public class AddFriendsHeaderWeiboClick implements View.OnClickListener {
    final AddFriendsHeaderView_ view;
    public AddFriendsHeaderWeiboClick(AddFriendsHeaderView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the header; the parameter of the same name is the clicked view.
        this.view.openWeiboFriends();
    }
}
