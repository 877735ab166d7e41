/*
 * Click listener that hands the clicked view itself, not the held AddFriendsView_, to that view's
 * onPicItemClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

public class AddFriendsViewSecondClick implements View.OnClickListener {
    final AddFriendsView_ view;
    public AddFriendsViewSecondClick(AddFriendsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.onPicItemClick(view);
    }
}
