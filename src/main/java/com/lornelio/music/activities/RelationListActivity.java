/*
 * Shows a relation list. It builds a relation list fragment from pageType, user and sid, and
 * places it in R.id.fragment after applying the status bar style. Unset fields go through as null,
 * or 0 for sid.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.fragments.RelationListFragment_;

import unnamed.BaseFragment.PageType;
import unnamed.UserInfo;

public class RelationListActivity extends BaseActivity
{

    protected PageType pageType;

    protected UserInfo user;

    protected long sid;

    protected void showRelationFragment()
    {
        applyMiuiStatusBarStyle();
        Fragment fragment = RelationListFragment_.builder()
                .pageType(pageType)
                .user(user)
                .sid(sid)
                .build();
        replaceFragment(fragment, R.id.fragment);
    }

}
