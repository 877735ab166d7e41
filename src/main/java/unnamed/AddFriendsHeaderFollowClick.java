package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsHeaderView_;

/**
 * Click listener that calls the header view's refreshActivity and ignores the clicked view.
 */
public class AddFriendsHeaderFollowClick implements View.OnClickListener {
    final AddFriendsHeaderView_ view;
    public AddFriendsHeaderFollowClick(AddFriendsHeaderView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.refreshActivity();
    }
}
