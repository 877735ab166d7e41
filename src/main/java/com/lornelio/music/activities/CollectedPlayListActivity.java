/*
 * Shows the collected playlist fragment in R.id.fragment after applying the status bar style.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.CollectedPlayListFragment_;

public class CollectedPlayListActivity extends BaseActivity
{
  protected void showPlayListFragment()
  {
    applyMiuiStatusBarStyle();
    replaceFragment(CollectedPlayListFragment_.builder().build(), R.id.fragment);
  }
}
