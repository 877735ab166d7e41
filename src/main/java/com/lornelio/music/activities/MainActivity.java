/*
 * Main tabbed screen. setupViews finds the four tab fragments, shows home and collects the tab
 * buttons. It also schedules stats tracking, gets the UnreadPoller, registers with EventBus,
 * uploads the push token, selects the tab asked for by the intent and binds the music service. Tab
 * clicks go through onTabClick to selectTab, which shows one fragment, and a second tap on the
 * selected tab triggers a refresh. onResume copies playback state into EnjoyApplication and starts
 * unread polling, which onStop stops. The back key counts presses in a static counter.
 */
package com.lornelio.music.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.events.UnreadNoticeEvent;
import com.lornelio.music.fragments.HomeTabFragment;
import com.lornelio.music.fragments.ProfileFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.CacheRegistry;
import unnamed.ChannelConfig;
import unnamed.ChannelProvider;
import unnamed.ChannelReader;
import de.greenrobot.event.EventBus;
import unnamed.MainActionListener;
import unnamed.MainResetBackPressTask;
import unnamed.MainCallback;
import unnamed.MainStartStatsTask;
import unnamed.MainRefreshHomeTask;
import unnamed.MainResetSwitchCountTask;
import unnamed.ProfileTipPopup;
import unnamed.Refreshable;
import unnamed.SdkUtil;
import unnamed.ShareManager;
import unnamed.SharePopup;
import unnamed.SongPlayer;
import unnamed.StatsTracker;
import unnamed.UnreadPoller;
import unnamed.UserSession;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private static boolean isReady = false;
    /**
     * Static, so it is shared across MainActivity instances. In this class only
     * resetBackPressCount sets it back to 0.
     */
    private static int backPressCount = 0;

    protected int pageIndex;
    /**
     * Set from the "tabIndex" extra: 0 home, 1 discover, 2 notice, 3 me. Any other value selects
     * no tab.
     */
    protected int tabIndex;

    protected ImageButton homeTab;
    protected ImageButton discoverTab;
    protected ImageButton shareTab;
    protected ImageButton noticeTab;
    protected ImageButton meTab;

    protected TextView noticeTip;

    /**
     * Order is home, discover, share, notice, me. The list is used only to clear every button's
     * selected state.
     */
    private List<ImageButton> tabButtons;
    /**
     * isDifferentTab compares this by reference to decide between switching tabs and counting a
     * repeat tap.
     */
    private ImageButton selectedButton;
    private UnreadPoller unreadPoller;
    private Fragment currentFragment;

    public Fragment homeFragment;
    public Fragment discoverFragment;
    public Fragment profileFragment;
    public Fragment noticeFragment;

    private StatsTracker statsTracker;
    private SharePopup shareHelper;
    private Handler handler;
    /**
     * Becomes 1 on switching to a new tab and counts up on repeat taps. Reaching exactly 2
     * triggers a refresh.
     */
    private int switchStep = 0;

    protected void setupViews() {
        // The channel is stored before anything else in setup runs.
        ChannelConfig.setChannel(ChannelReader.getChannel(this));
        applyMiuiStatusBarStyle();

        homeFragment = getSupportFragmentManager().findFragmentById(R.id.home_tab);
        discoverFragment = getSupportFragmentManager().findFragmentById(R.id.discover_tab);
        profileFragment = getSupportFragmentManager().findFragmentById(R.id.profile_tab);
        noticeFragment = getSupportFragmentManager().findFragmentById(R.id.notice_tab);

        // showFragment hides all four fragments before showing one, so all four must be found
        // above first.
        showFragment(homeFragment);
        initTabList();
        homeTab.setSelected(true);
        selectedButton = homeTab;

        statsTracker = new StatsTracker();
        // serviceListener is assigned before bindMusicService at the end of setup, so it exists
        // when the service is bound.
        serviceListener = new MainActionListener(this);

        CacheRegistry.runDelayed(MainStartStatsTask.create(this), 500);

        unreadPoller = UnreadPoller.getInstance(this);
        handler = new Handler();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        uploadPushToken();
        // Uses performClick, so onTabClick runs and may replace the home selection made above.
        selectTabFromIntent();
        bindMusicService();
    }

    /**
     * Expects three parts split on "_": minutes, an ignored middle part and the start time in
     * milliseconds. A timer that has run out, any other shape, or a parse failure leaves the
     * timer unchanged.
     */
    public void restoreLocalMusicTimer() {
        String value = ChannelProvider.getValue(this, "LOCAL_MUSIC_TIMER");
        if (!TextUtils.isEmpty(value)) {
            String[] values = value.split("_");
            if (values.length == 3) {
                try {
                    int mode = Integer.parseInt(values[0]);
                    long ms = Long.parseLong(values[2]);
                    // Example: "30_x_1000000" gives 30 * 60 * 1000 = 1,800,000, and 1,800,000 +
                    // 1,000,000 = 2,800,000. The timer is restored only while the current time in
                    // ms is below that.
                    if (mode * 60 * 1000 + ms > System.currentTimeMillis())
                        helper.setSleepTimer(mode, ms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies queue, playing state and preview mode from helper into EnjoyApplication statics, then
     * sets the position. Nothing happens when helper is null, and any exception stops the
     * remaining steps, including the home header refresh.
     */
    public void applyPlaybackSettings() {
        try {
            if (helper != null) {
                EnjoyApplication.hasPlayQueue = !helper.getSongs().isEmpty();
                EnjoyApplication.isMusicPlaying = helper.isPlaying();
                EnjoyApplication.previewMode = SongPlayer.PreviewMode.fromIndex(helper.getPreviewMode());
                // The second argument is true unless HALF_MINUTE_AUTO_PLAY is exactly "no".
                helper.setPosition(
                        UserSession.getCurrentUserId(),
                        !ChannelProvider.getValue(this, "HALF_MINUTE_AUTO_PLAY").equals("no"));

                if (homeFragment != null) {
                    ((HomeTabFragment) homeFragment).refreshHeader();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Missing extras default to 0, which selects the home tab. This re-reads the intent
            // directly instead of relying on setIntent.
            tabIndex = intent.getIntExtra("tabIndex", 0);
            pageIndex = intent.getIntExtra("pageIndex", 0);
            selectTabFromIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectTabFromIntent() {
        // Each index matches at most one branch. Only tab 0 with pageIndex 1 also refreshes the
        // home fragment.
        if (tabIndex == 0) {
            homeTab.performClick();
            if (pageIndex == 1) {
                // Only pageIndex 1 schedules MainRefreshHomeTask, 300 ms later. Other values
                // schedule nothing.
                CacheRegistry.runDelayed(MainRefreshHomeTask.create(this), 300);
            }
        }

        if (tabIndex == 1) {
            discoverTab.performClick();
        }

        if (tabIndex == 2) {
            noticeTab.performClick();
        }

        if (tabIndex == 3) {
            meTab.performClick();
        }
    }

    public void refreshHomeFragment() {
        if (homeFragment != null) {
            ((HomeTabFragment) homeFragment).showFirstTab();
        }
    }

    private void initTabList() {
        tabButtons = new ArrayList<ImageButton>();
        tabButtons.add(homeTab);
        tabButtons.add(discoverTab);
        tabButtons.add(shareTab);
        tabButtons.add(noticeTab);
        tabButtons.add(meTab);
    }

    private void showFragment(Fragment fragment) {
        // Hides all four and shows the target in one transaction. commit schedules the change, so
        // it is not applied immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(homeFragment);
        transaction.hide(noticeFragment);
        transaction.hide(discoverFragment);
        transaction.hide(profileFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    private void showShareDialog() {
        if (shareHelper == null) {
            shareHelper = new SharePopup();
        }
        // The popup is anchored on homeTab, whichever tab is selected.
        shareHelper.show(this, homeTab, "");
    }

    public void onTabClick(View view) {
        // The share button only opens a popup, so the current tab keeps its highlight.
        if (view.getId() != R.id.share) {
            clearTabSelection();
        }

        switch (view.getId()) {
            case R.id.discover:
                selectTab(discoverFragment, discoverTab);
                break;
            case R.id.notice:
                // The tab opens only when checkLoginOrNavigate returns false. Otherwise the
                // selection cleared above stays empty.
                if (!UserSession.checkLoginOrNavigate(this)) {
                    selectTab(noticeFragment, noticeTab);
                }
                break;
            case R.id.home:
                selectTab(homeFragment, homeTab);
                break;
            case R.id.share:
                if (!UserSession.checkLoginOrNavigate(this)) {
                    showShareDialog();
                }
                break;
            case R.id.me:
                if (!UserSession.checkLoginOrNavigate(this)) {
                    selectTab(profileFragment, meTab);
                }
                break;
            default:
                break;
        }
    }

    private void selectTab(Fragment target, ImageButton button) {
        // A missing fragment or button leaves every tab unselected, since onTabClick has already
        // cleared them.
        if (target == null || button == null) {
            return;
        }

        currentFragment = target;
        if (isDifferentTab(button)) {
            switchStep = 1;
            showFragment(target);
        } else {
            checkSwitchCount();
        }

        // The profile tip is shown only on the profile tab and hidden on every other tab.
        if (currentFragment == profileFragment) {
            ((ProfileFragment) profileFragment).showProfileTip();
        } else {
            ProfileTipPopup.hide();
        }

        selectedButton = button;
        button.setSelected(true);
    }

    private boolean isDifferentTab(ImageButton button) {
        return selectedButton != button;
    }

    private void incrementSwitchCount() {
        switchStep += 1;
    }

    // A second tap on the already selected tab refreshes its fragment
    private void checkSwitchCount() {
        // Example: tapping Home from another tab sets 1, and tapping Home again gives 2, which
        // refreshes it and schedules the reset task after 1000 ms. A third tap gives 3 and does
        // nothing until resetSwitchCount puts the count back to 1. The current fragment must
        // implement Refreshable.
        incrementSwitchCount();
        if (switchStep == 2) {
            CacheRegistry.runDelayed(MainResetSwitchCountTask.create(this), 1000);
            ((Refreshable) currentFragment).refresh();
        }
    }

    public void resetSwitchCount() {
        switchStep = 1;
    }

    private void clearTabSelection() {
        for (ImageButton tab : tabButtons) {
            tab.setSelected(false);
        }
    }

    public void onEvent(UnreadNoticeEvent event) {
        // The badge shows the count and is hidden when the count is 0 or less.
        noticeTip.setText(String.valueOf(event.count));
        noticeTip.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
    }

    public void onEvent(PubSongSucEvent event) {
        // The sticky event is removed so it is handled once. The share queue is rebuilt from
        // scratch in a fixed order, Weibo then WeChat, before the first share is sent.
        EventBus.getDefault().removeStickyEvent(event);
        ShareManager.getInstance().clearShares();
        if (event.weiboSelected) {
            ShareManager.getInstance().addShare(event.weiboShare);
        }

        if (event.wechatSelected) {
            ShareManager.getInstance().addShare(event.wechatShare);
        }

        ShareManager.getInstance().sendFirst(this);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press shows the quit toast, and a second press before the count is
        // reset sends a HOME intent. That moves the app to the background without finishing this
        // activity.
        backPressCount++;
        if (backPressCount == 1) {
            Toast.makeText(this, R.string.quit_enjoy_tips, Toast.LENGTH_SHORT).show();
        }
        if (backPressCount >= 2) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        // Every press posts MainResetBackPressTask 2000 ms later. Earlier posts are not removed, so
        // each press adds another pending run.
        handler.postDelayed(MainResetBackPressTask.getInstance(), 2000);
    }

    public static void resetBackPressCount() {
        backPressCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        // unreadPoller is started here and stopped again in onStop.
        super.onResume();
        SdkUtil.onResume(this);
        applyPlaybackSettings();
        // unreadPoller is assigned in setupViews, which runs from onCreate via setContentView, so
        // it is set before the first onResume.
        unreadPoller.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers onStop on an instance whose setupViews never ran.
        if (unreadPoller != null) {
            unreadPoller.stop();
        }
    }

    public void startStatsTracking() {
        statsTracker.track(this);
    }

    private void uploadPushToken() {
        long userId = UserSession.getCurrentUserId();
        // The token is uploaded only for a logged-in user id, not 0, and only when a push register
        // id is stored.
        if (userId != 0L) {
            String registerId = ChannelProvider.getValueOrDefault(this, "JPUSH_REGISTER_ID", "");
            if (!TextUtils.isEmpty(registerId)) {
                TreeMap<String, String> params = new TreeMap<String, String>();
                params.put("uid", UserSession.getUserIdString());
                params.put("token", registerId);
                ApiClient.createMiscApi(params).updateDeviceToken(params, new MainCallback(this));
            }
        }
    }
}
