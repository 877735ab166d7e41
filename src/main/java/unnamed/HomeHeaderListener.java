/*
 * Handles clicks on the home header. A left click leads to the add-friends screen through
 * UriRouter, and a right click does nothing.
 */
package unnamed;

import com.lornelio.music.fragments.HomeTabFragment;
import com.lornelio.music.views.CustomHeaderView;

public class HomeHeaderListener implements CustomHeaderView.HeaderClickListener{

    final HomeTabFragment fragment;

    public HomeHeaderListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        // The route to the add-friends URI runs only when UserSession.checkLoginOrNavigate returns
        // false for the fragment's activity.
        if (!UserSession.checkLoginOrNavigate(fragment.activityRef.get())) {
            UriRouter.route(fragment.activityRef.get(), AddFriendsDeepLinkHandler.addFriendsUri());
        }
    }

    @Override
    public void onRightClick() {

    }
}
