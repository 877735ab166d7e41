/*
 * When a follow request succeeds, this flips the cached followed flag of the view's user and
 * redraws the follow icon from the new value. A failure changes nothing.
 */
package unnamed;

import com.lornelio.music.views.AddFriendsView;

public class AddFriendsFollowToggle implements Follow.FollowListener {
    final AddFriendsView view;
    public AddFriendsFollowToggle(AddFriendsView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        AddFriendsView.getInfo(this.view).user.isFollowed = ! AddFriendsView.getInfo(this.view).user.isFollowed;
        AddFriendsView.refreshFollowIcon(this.view, AddFriendsView.getInfo(this.view).user.isFollowed);
    }

    @Override
    public void onFailure() {
    }
}
