/*
 * Settings screen showing the user's name and avatar, the sizes of the song cache folders, a
 * sleep-timer countdown and an auto-play checkbox, with links to other screens. initContent fills
 * the header and sets the checkbox from the stored pref. It also shows the passed user or fetches
 * it, binds the music service, starts a background size refresh and the countdown, and registers
 * with EventBus for profile updates; onDestroy undoes the binding and the registration. Cache
 * clearing and logout go through a ConfirmDialog whose callbacks come back into onClearConfirmed
 * and logout. Countdown state lives in timerRemaining, timerStart and handler, which timerTask
 * shares.
 */
package com.lornelio.music.activities;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import java.util.TreeMap;

import unnamed.AboutDeepLinkHandler;
import unnamed.AddSongDeepLinkHandler;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.BindAccountRoute;
import unnamed.CacheRegistry;
import unnamed.ChannelProvider;
import unnamed.SettingCollectSizeTask;
import unnamed.CollectedListRoute;
import unnamed.ConfirmDialog;
import unnamed.CountdownTicker;
import unnamed.EditProfileRoute;
import de.greenrobot.event.EventBus;
import unnamed.FeedbackRoute;
import unnamed.SettingClearCacheTask;
import unnamed.ResultCallback;
import unnamed.SettingLogoutCancelCallback;
import unnamed.SettingLogoutConfirmCallback;
import unnamed.SettingTimerSetListener;
import unnamed.SettingOtherBackupSizeTask;
import unnamed.SettingRefreshTask;
import unnamed.SettingClearCancelCallback;
import unnamed.SettingClearConfirmCallback;
import unnamed.SongCache;
import unnamed.StopMusicTimerPopup;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.UserInfoCallback;

public class SettingActivity extends BaseActivity {
    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Shows the remaining sleep time; startCountdown hides it when no timer is active or the timer
     * has run out.
     */
    public TextView timerView;

    protected AvatarView avatarView;

    protected TextView nameView;

    protected CustomHeaderView headerView;

    protected SettingItemView collectSongItem;

    protected SettingItemView otherBackupItem;

    protected CheckBox halfMinuteCheckBox;

    /**
     * Profile passed in by the launching intent; when it is absent or has no name, initContent
     * fetches the profile instead.
     */
    public UserInfo user;

    /**
     * Created lazily in startCountdown and used to post timerTask.
     */
    public Handler handler;

    /**
     * timerRemaining is the milliseconds left; timerStart is the start time in
     * System.currentTimeMillis milliseconds, read from the stored timer pref.
     */
    public long timerRemaining, timerStart;
    /**
     * Timer length in minutes from the same pref; 0 means no timer.
     */
    private int timerMinutes;

    private StopMusicTimerPopup musicTimerDialog;
    /**
     * Holds this activity and is posted on handler by startCountdown, which first removes any copy
     * already queued.
     */
    public Runnable timerTask = new CountdownTicker(this);

    /**
     * Passed to the timer popup in onItemClick for the music_timer item.
     */
    private StopMusicTimerPopup.OnTimerSetListener timerCallback = SettingTimerSetListener
            .create(this);

    protected void initContent() {
        applyMiuiStatusBarStyle();

        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getResources().getString(R.string.setting));

        // The checkbox is unchecked only when the pref is exactly "no"; a missing or any other
        // value leaves it checked, which matches the "yes"/"no" values that saveAutoPlaySetting
        // writes.
        if ("no".equals(ChannelProvider
                .getPref(SettingActivity.this, "HALF_MINUTE_AUTO_PLAY")))
            halfMinuteCheckBox.setChecked(false);
        else
            halfMinuteCheckBox.setChecked(true);

        // A user with a name is shown directly; otherwise the profile is requested through
        // fetchUser.
        if (user != null && user.name != null) {
            displayUser(user);

        } else {
            fetchUser();
        }

        bindMusicService();
        loadCacheSizes();
        startCountdown();

        // EventBus rejects a second registration of the same subscriber, and initContent runs
        // again on each setContentView, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(SettingActivity.this);
    }

    private void startCountdown() {
        readTimerSetting();

        // Either value at 0 means no timer was stored or parsed, so the countdown is cleared and
        // hidden.
        if (timerMinutes == 0 || timerStart == 0) {
            timerRemaining = 0;
            timerView.setVisibility(View.GONE);

        } else if (timerMinutes * 60 * 1000 + timerStart > System.currentTimeMillis()) {
            // The end time is timerStart plus the minutes in milliseconds; for example, 30 minutes
            // started 10 minutes ago gives 1,800,000 + start − now = 1,200,000 ms left.
            timerRemaining = timerMinutes * 60 * 1000 + timerStart - System.currentTimeMillis();

            if (handler == null)
                handler = new Handler();
            // Removing first keeps only one timerTask queued when the countdown restarts.
            handler.removeCallbacks(timerTask);
            handler.post(timerTask);

        } else {
            // The timer has already run out, so the view is hidden and timerRemaining keeps its
            // previous value.
            timerView.setVisibility(View.GONE);
        }
    }

    /**
     * The countdown is rebuilt from the stored timer pref, not from these arguments, which only go
     * to helper.setSleepTimer; any exception is printed and swallowed.
     */
    public void startTimer(int minutes, long start) {
        try {
            startCountdown();
            helper.setSleepTimer(minutes, start);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns milliseconds into minutes:seconds, truncating to whole seconds and with no hour part;
     * for example, 3,725,000 ms gives 3725 s and so "62:05".
     */
    public String formatDuration(long duration) {
        duration = duration / 1000;
        long minute = duration / 60;
        long second = duration % 60;

        return twoDigits(minute) + ":" + twoDigits(second);
    }

    /**
     * Pads values below 10 with one leading zero, so 5 gives "05" and 12 stays "12".
     */
    private String twoDigits(long param) {
        String result = String.valueOf(param < 10 ? "0" + param : param);
        return result;
    }

    /**
     * Leaves timerMinutes and timerStart unchanged when the pref is empty or does not split into
     * exactly three parts; a parse error stops further assignment, so minutes may update while
     * start does not.
     */
    private void readTimerSetting() {
        String timerInfo = ChannelProvider.getPref(SettingActivity.this,
                "LOCAL_MUSIC_TIMER");

        if (!TextUtils.isEmpty(timerInfo)) {
            // three '_'-separated parts: minutes first, start time last
            String[] timerInfos = timerInfo.split("_");

            if (timerInfos.length == 3)
                try {
                    timerMinutes = Integer.parseInt(timerInfos[0]);
                    timerStart = Long.parseLong(timerInfos[2]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * The size work runs off the UI thread through SettingRefreshTask.
     */
    private void loadCacheSizes() {
        CacheRegistry.runInBackground(SettingRefreshTask.create(this));
    }

    /**
     * Both sizes are computed on the calling thread and only the label updates are posted to the
     * UI thread; the KB total is divided by 1024 and shown with "MB", so 5120 KB shows as "5MB".
     */
    public void showCacheSizes() {
        CacheRegistry.runOnUiThread(SettingOtherBackupSizeTask.create(this,
                Math.round(SongCache.directorySizeKb(SongCache.directoryForName("normal"))/1024) + "MB"));
        CacheRegistry.runOnUiThread(SettingCollectSizeTask.create(this,
                Math.round(SongCache.directorySizeKb(SongCache.directoryForName("collect"))/1024) + "MB"));
    }

    public void setOtherBackupName(String fileListName) {
        // The size label fills the format placeholder of the string resource.
        otherBackupItem.setNameView(String.format(getString(R.string.clear_other_backup) , fileListName));
    }

    public void setCollectSongName(String fileListName) {
        collectSongItem.setNameView(String.format(getString(R.string.clear_collect_song_backup) , fileListName));
    }

    private void clearBackup(String clearWhat) {
        // Deletion is queued on the background runner rather than run on the UI thread.
        CacheRegistry.runInBackground(SettingClearCacheTask.create(this, clearWhat));
    }

    /**
     * Clears the folder for the given name, then starts a size refresh so the labels show the new
     * totals.
     */
    public void clearCache(String clearWhat) {
        SongCache.clearDirectory(SongCache.directoryForName(clearWhat));
        loadCacheSizes();
    }

    public void displayUser(UserInfo user) {
        nameView.setText(user.name);
        avatarView.setData(user);
    }

    /**
     * uid and visit_uid both carry the current user's id, so the request asks for the user's own
     * profile; the TreeMap keeps the parameters sorted by key.
     */
    private void fetchUser() {
        TreeMap<String, String> map = new TreeMap<String, String>();

        map.put("uid", UserSession.getUserIdString());
        map.put("visit_uid", UserSession.getUserIdString());

        ApiClient.createUserApi(map).fetchProfile(map, responseCallback);
    }

    /**
     * Instance field initializers run before any method is called, so this callback is set before
     * fetchUser uses it even though it is declared after it.
     */
    private ApiCallback<UserInfo> responseCallback = new ApiCallback<UserInfo>(new UserInfoCallback(this));

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the header's play indicator each time the screen returns to the foreground.
        headerView.updatePlayIndicator();
    }

    /**
     * EventBus delivers UpdateProfileEvent here while the activity is registered, that is, between
     * initContent and onDestroy.
     */
    public void onEvent(UpdateProfileEvent event) {
        UserInfo userProfile = event.profile;

        displayUser(userProfile);
    }

    /**
     * Dispatches by view id: most items route to a URI, the timer item opens a popup, and the two
     * clear items ask for confirmation first; unknown ids are ignored.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.collected_play_list:
                UriRouter.route(SettingActivity.this, CollectedListRoute.buildUri());
                break;

            case R.id.about_enjoy:
                UriRouter.route(SettingActivity.this, AboutDeepLinkHandler.aboutUri());
                break;

            case R.id.music_timer:
                // The popup is created once and reused for later clicks.
                if (musicTimerDialog == null)
                    musicTimerDialog = new StopMusicTimerPopup();
                musicTimerDialog.show(this, headerView, timerCallback);
                break;

            case R.id.clear_collect_song:
                // "collect" and "normal" are the same folder names that showCacheSizes passes to
                // SongCache.directoryForName.
                confirmClear(getString(R.string.clear_collect_des), "collect");
                break;

            case R.id.clear_other_backup:
                confirmClear(getString(R.string.clear_other_des), "normal");
                break;

            case R.id.bind_account:
                UriRouter.route(SettingActivity.this, BindAccountRoute.buildUri());
                break;

            case R.id.feedback:
                UriRouter.route(SettingActivity.this, FeedbackRoute.buildUri());
                break;

            case R.id.avatar_container:
                UriRouter.route(SettingActivity.this, EditProfileRoute.buildUri());
                break;

            case R.id.add_song:
                UriRouter.route(SettingActivity.this, AddSongDeepLinkHandler.addSongUri());
                break;

            case R.id.help:
                // The help and agreement pages open through the router, with the page title
                // appended as a query parameter.
                UriRouter.route(SettingActivity.this, Uri.parse("http://www.songhub.example/user/helper.html"
                        + "?title=" + getString(R.string.help)));
                break;

            case R.id.user_agreement:
                UriRouter.route(SettingActivity.this, Uri.parse("http://www.songhub.example/user/agreement.html"
                        + "?title=" + getString(R.string.user_agreement)));
                break;

            default:
                break;
        }
    }

    public void saveAutoPlaySetting() {
        // Stores "yes" or "no", the values initContent checks, before telling helper; a failure in
        // helper is printed and swallowed, and the pref stays saved.
        boolean isCheckIn = halfMinuteCheckBox.isChecked();
        ChannelProvider.putPref(SettingActivity.this, "HALF_MINUTE_AUTO_PLAY",
                isCheckIn ? "yes" : "no");

        try {
            helper.setAutoPlay(isCheckIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear is the folder name that the confirm callback carries to onClearConfirmed.
     */
    private void confirmClear(String des, final String clear) {
        final ConfirmDialog clearDialog = new ConfirmDialog(SettingActivity.this);

        clearDialog.setCanceledOnTouchOutside(true);
        clearDialog.setTitle(getString(R.string.clear_collect_title)).setMessage(des)
                .setCancelText(getString(R.string.cancel))
                .setCancelListener(SettingClearCancelCallback.create(clearDialog))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmListener(SettingClearConfirmCallback.create(this, clearDialog, clear)).show();
    }

    public static void onClearCanceled(final ConfirmDialog clearDialog, final ConfirmDialog dlg) {
        clearDialog.dismiss();
    }

    public void onClearConfirmed(final ConfirmDialog clearDialog, String clear, final ConfirmDialog dlg) {
        clearDialog.dismiss();
        clearBackup(clear);
        // Clearing "normal" also clears the "lrc" and "publish" folders, each as its own
        // background task.
        if ("normal".equals(clear)) {
            clearBackup("lrc");
            clearBackup("publish");
        }
    }

    public void showLogoutDialog() {
        final ConfirmDialog clearDialog = new ConfirmDialog(SettingActivity.this, 3);

        clearDialog.setCanceledOnTouchOutside(true);
        clearDialog.setTitle(getString(R.string.logout_tip)).setCancelText(getString(R.string.cancel))
                .setCancelListener(SettingLogoutCancelCallback.create(clearDialog))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmListener(SettingLogoutConfirmCallback.create(this, clearDialog)).show();
    }

    public static void onLogoutCanceled(final ConfirmDialog dlg1, final ConfirmDialog dlg2) {
        dlg1.dismiss();
    }

    /**
     * Closes the dialog, then sends the user id and the stored registration-id pref (an empty
     * string when unset) to the logout API; the reply goes to a ResultCallback holding this
     * activity.
     */
    public void logout(final ConfirmDialog dlg1, final ConfirmDialog dlg2) {
        dlg1.dismiss();

        TreeMap<String, String> paramMap = new TreeMap<String, String>();
        paramMap.put("uid", UserSession.getUserIdString());
        paramMap.put("token",
                ChannelProvider.getPref(SettingActivity.this, "JPUSH_REGISTER_ID", ""));

        ApiClient.createUserApi(paramMap).logout(paramMap, new ResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service bound in initContent; the EventBus registration is dropped so no
        // profile event reaches a destroyed activity.
        unbindMusicService();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(SettingActivity.this);
    }
}
