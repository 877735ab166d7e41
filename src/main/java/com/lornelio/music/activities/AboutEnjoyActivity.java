/*
 * Shows the app's version name and distribution channel under a header with a back arrow and play
 * indicator. The view fields are filled by a subclass before setupViews runs.
 */
package com.lornelio.music.activities;

import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.AppVersion;
import unnamed.ChannelReader;

public class AboutEnjoyActivity extends BaseActivity {

    protected CustomHeaderView headerView;

    protected TextView versionView;

    protected TextView channelView;

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.about_enjoy));
        headerView.updatePlayIndicator();
        channelView.setText(ChannelReader.getChannel(this));
        // The version_name string is a format pattern whose placeholder takes the installed
        // version name.
        versionView.setText(String.format(getString(R.string.version_name), AppVersion.getVersionName(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The play indicator is refreshed on every resume, not only once during setup.
        headerView.updatePlayIndicator();
    }
}
