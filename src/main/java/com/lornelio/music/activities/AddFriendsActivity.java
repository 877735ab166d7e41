/*
 * Hosts the friend screens in one container: setup shows the add-friends fragment, and
 * showSearchFragment swaps in the search fragment using the replaceFragment overload with true.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.AddFriendsFragment_;
import com.lornelio.music.fragments.SearchFriendFragment_;

public class AddFriendsActivity extends BaseActivity {

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        replaceFragment(AddFriendsFragment_.builder().build(), R.id.fragment);
    }

    public void showSearchFragment() {
        replaceFragment(SearchFriendFragment_.builder().build(), R.id.fragment, true);
    }
}
