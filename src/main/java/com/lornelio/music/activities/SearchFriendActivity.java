/*
 * Shows a friend search fragment, configured by searchType, in the R.id.fragment container.
 * SearchType maps the strings "search" and "at" to its two constants. Any other string maps to
 * Search.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.fragments.SearchFriendFragment_;

public class SearchFriendActivity extends BaseActivity
{
    /**
     * Read once, when showSearchFragment builds the fragment. Changing it later does not affect a
     * fragment already shown.
     */
    public SearchType searchType;

    protected void showSearchFragment()
    {
        applyMiuiStatusBarStyle();

        Fragment searchFragment = SearchFriendFragment_.builder()
                .setSearchType(searchType)
                .build();
        replaceFragment(searchFragment, R.id.fragment);
    }

    public static enum SearchType
    {
        Search("search"),
        At("at"),
        ;

        public String value;

        SearchType(String value)
        {
            this.value = value;
        }

        /**
         * Turns a string back into a constant. "at" gives At, and "search" or any other string,
         * such as "foo", gives Search through the default case. The value must not be null, since
         * a switch on a null String throws NullPointerException.
         */
        public static SearchType fromValue(String value)
        {
            SearchType type = SearchType.Search;
            switch (value) {
                default:
                case "search":
                    type = SearchType.Search;
                    break;
                case "at":
                    type = SearchType.At;
                    break;
            }
            return type;
        }
    }
}
