/*
 * initContent styles the status bar, then places a new SearchFragment_ in the R.id.fragment
 * container.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.SearchFragment_;

public class SearchSongActivity extends BaseActivity {
    protected void initContent() {
        applyMiuiStatusBarStyle();

        replaceFragment(SearchFragment_.builder().build(), R.id.fragment);
    }
}
