/*
 * Runs the full-screen now-playing screen. It mirrors a song held by a bound playback service,
 * shows its cover, a blurred background, a progress ring and lyrics, and turns taps, flings and
 * clicks into service calls. Setup happens once in initComponents, after the views are injected.
 * Each onResume then binds the service and registers a broadcast receiver, and onStop undoes both.
 * Outside helper classes (data loader, receiver, gesture listeners, lyric callbacks, posted tasks)
 * reach private state and behaviour only through the public static accessors at the end, passing
 * the activity in. Song, play order and preview mode are written through setSong, setPlayOrder and
 * setPreviewMode, and refreshSongUi redraws from them.
 */
package com.lornelio.music.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.PlayProgressView;
import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import unnamed.BigSongRoute;
import unnamed.LrcAdapter;
import unnamed.PlaybackQueue;
import unnamed.PlayingListRoute;
import unnamed.UriRouter;
import unnamed.UserRoute;
import unnamed.UserSongRoute;
import unnamed.ShareableItem;
import unnamed.SongPlayer;
import unnamed.SongSharePopupWindow;
import unnamed.PlayTipPopupHelper;
import unnamed.SongCache;
import unnamed.DownloadCache;
import unnamed.ApiClient;
import unnamed.SharePopupHelper;
import unnamed.CommonUtil;
import unnamed.UserSession;
import unnamed.BitmapBlur;
import unnamed.ChannelProvider;
import unnamed.CacheRegistry;
import unnamed.CollectService;
import unnamed.PlayHeaderTouchListener;
import unnamed.PlayAlbumTouchListener;
import unnamed.PlayLrcTouchListener;
import unnamed.PlayActivityBitmapTask;
import unnamed.PlayTipRunnable;
import unnamed.PlaySwitchTrackTask;
import unnamed.PlayNoLrcTipRunnable;
import unnamed.PlayActivityImageTask;
import unnamed.PlayProgressUpdater;
import unnamed.PlayCollectListener;
import unnamed.PlayMusicReceiver;
import unnamed.PlayDataLoader;
import unnamed.PlayHeaderGestureListener;
import unnamed.PlayAlbumGestureListener;
import unnamed.PlayLrcGestureListener;
import unnamed.PlayCoverCallback;
import unnamed.PlayLyricsCallback;
import unnamed.LyricsLoader;

/**
 * 播放的时候
 */
public class PlayActivity extends BaseActivity {
    private static final String TAG = PlayActivity.class.getSimpleName();

    /**
     * Splits a lyric line into an optional leading bracketed tag (group 1) and the remaining text
     * (group 2). For "[00:12.30]Hello", group 1 is "[00:12.30]" and group 2 is "Hello". Because .+
     * is greedy, group 1 can span several tags: "[a][b]x" gives "[a][b]" and "x". A line without
     * brackets leaves group 1 null and puts everything in group 2. Helpers reach it through
     * getLrcPattern.
     */
    private static final Pattern LRC_PATTERN
            = Pattern.compile("(\\[.+\\])?(.*)");

    /**
     * This and the other view fields are filled by the subclass's onViewChanged before
     * initComponents runs, so they are null before then; this one receives the decoded shadow
     * background.
     */
    protected ImageView defaultBg;

    /**
     * Current loop mode, cycled by switchPlayType and copied to EnjoyApplication.playOrder and the
     * service; while it is null, updatePlayTypeIcon leaves the icon unchanged.
     */
    private SongPlayer.PlayOrder playOrder;

    /**
     * Chooses between the half-minute layout and the song layout in refreshSongUi.
     */
    private SongPlayer.PreviewMode previewMode;

    /**
     * Song currently shown, written only through setSong; among the click branches, only avatar
     * and detail check it for null before use.
     */
    private Song song;

    protected RelativeLayout playPage;

    protected RelativeLayout header;

    public ImageView background;

    protected ImageView playTypeView;

    protected TextView userNameView;

    protected TextView singerView;

    protected TextView songNameView;

    protected AvatarView avatarView;

    protected TextView timeView;

    protected ImageView halfMinuteCollect;

    protected ImageView halfMinuteShare;

    protected ImageView songCollect;

    protected ImageView songShare;

    protected RelativeLayout detailBtn;

    protected ImageView backButton;

    /**
     * Shown by onPaused and hidden by onPlaying.
     */
    public RelativeLayout pauseBtn;

    protected RemoteDraweeView albumCover;

    /**
     * Receives an angle in degrees from getProgressAngle, not a fraction.
     */
    public PlayProgressView playProgress;

    /**
     * Spinner shown for loading status and hidden for play and pause.
     */
    protected ProgressWheel progressWheel;

    protected TextView noLrcTip;

    protected RecyclerView lrcRecyclerView;

    /**
     * Backing list for lyric lines; getLrcLines hands out this live list, not a copy.
     */
    private List<String> lrcLines = new ArrayList<String>();

    /**
     * Created in initComponents on the thread that runs it, so the posted progressUpdater runs on
     * that thread; null before initComponents.
     */
    private Handler handler;

    /**
     * One instance reused by every blurAndShow call; setSource must come before blur each time.
     */
    private BitmapBlur blurProcessor;

    /**
     * Each detector is fed by its matching touch listener through dispatch*Touch and the private
     * on*Touch method.
     */
    private GestureDetector headerGestureDetector;

    private GestureDetector albumGestureDetector;

    private GestureDetector lrcGestureDetector;

    private SharePopupHelper halfMinuteShareHelper;

    private SongSharePopupWindow songShareHelper;

    /**
     * Built during field initialisation; onPlaying posts this same instance and onPaused removes
     * it, so removeCallbacks can match it.
     */
    private Runnable progressUpdater = new PlayProgressUpdater(this);

    private LrcAdapter adapter;

    /**
     * Owned by this activity: decoded in initComponents and recycled in onDestroy.
     */
    private Bitmap backgroundBitmap;

    /**
     * Registered in each onResume for four actions and unregistered in onStop.
     */
    private BroadcastReceiver musicReceiver = new PlayMusicReceiver(this);

    /**
     * Called from the subclass's onViewChanged, so every view field is set by now. Helpers and the
     * default background come first, then the gesture detectors, then the touch listeners that
     * forward into them.
     */
    protected void initComponents() {
        handler = new Handler();
        blurProcessor = new BitmapBlur();
        halfMinuteShareHelper = new SharePopupHelper();
        songShareHelper = new SongSharePopupWindow();
        // Decodes the bundled shadow image once; showBitmap posts the drawing work and ignores
        // null or recycled bitmaps.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.detail_artist_background_shadow);
        showBitmap(backgroundBitmap, defaultBg);

        // Inherited listener field, set before onResume calls bindMusicService.
        serviceListener = new PlayDataLoader(this);

        // The detectors must exist before the touch listeners below are attached, because each
        // listener forwards events into its detector.
        initAlbumGestureDetector();
        initHeaderGestureDetector();
        initLrcGestureDetector();

        // headerTouchListener is a field initialiser, so it already holds a listener here even
        // though it is declared at the end of the class.
        header.setOnTouchListener(headerTouchListener);

        albumCover.setOnTouchListener(albumTouchListener);

        // 歌词列表
        lrcRecyclerView.setOnTouchListener(lrcTouchListener);

        showPlayTip();

        // 初始化LrcList
        initLrcRecycler();
    }

    /**
     * Uses the default vertical LinearLayoutManager; the adapter stored here is what helpers fetch
     * through getAdapter.
     */
    private void initLrcRecycler() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lrcRecyclerView.setLayoutManager(mLayoutManager);

        adapter = new LrcAdapter(this);
        lrcRecyclerView.setAdapter(adapter);
    }

    private void initLrcGestureDetector() {
        lrcGestureDetector = new GestureDetector(this, new PlayLrcGestureListener(this));
    }

    private void initHeaderGestureDetector() {
        headerGestureDetector = new GestureDetector(this, new PlayHeaderGestureListener(this));
    }

    private void initAlbumGestureDetector() {
        // 触摸监听
        albumGestureDetector = new GestureDetector(this, new PlayAlbumGestureListener(this));
    }

    /**
     * Returns early for a null or recycled bitmap or a null view. Otherwise it posts a
     * PlayActivityBitmapTask through CacheRegistry instead of touching the view here. Outside
     * callers reach it through applyBitmap.
     */
    private void showBitmap(final Bitmap input, final ImageView view) {
        if (input == null || input.isRecycled() || view == null) {
            return;
        }
        CacheRegistry.post(PlayActivityBitmapTask.create(this, input, view));
    }

    /**
     * Passes 200 to blur and runs it on the calling thread, then posts the result to the view with
     * CacheRegistry.postUi. Any exception is printed and nothing is shown.
     */
    private void blurAndShow(final Bitmap input, final ImageView view) {
        try {
            blurProcessor.setSource(input);
            Bitmap bitmap = blurProcessor.blur(200);
            Runnable r = PlayActivityImageTask.create(view, bitmap);
            CacheRegistry.postUi(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be reached through applyBitmapSafely without an activity; exceptions from
     * setImageBitmap are printed, not thrown.
     */
    private static void setBitmapSafely(final ImageView v, final Bitmap b) {
        try {
            v.setImageBitmap(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first-use tip once: any non-empty stored value under SHOW_PLAY_TIP means it was
     * shown before. The flag is written before the tip is posted, so the tip is not retried later.
     * Posting through albumCover runs the tip on the UI thread once that view is attached.
     */
    private void showPlayTip() {
        final String KEY = "SHOW_PLAY_TIP";
        String showPlayTip = ChannelProvider.getString(this, KEY, "");
        if (!TextUtils.isEmpty(showPlayTip)) {
            return;
        }
        ChannelProvider.putString(this, KEY, "yes");
        albumCover.post(PlayTipRunnable.create(this));
    }

    /**
     * Reached from the posted PlayTipRunnable through triggerShowPlayTipPopup.
     */
    private void showPlayTipPopup() {
        PlayTipPopupHelper.show(this, albumCover);
    }

    /**
     * Velocity arrives through triggerSwitchTrack. The switch is posted as a task instead of
     * running inside the gesture callback.
     */
    private void postSwitchTrack(final float velocity) {
        Runnable task = PlaySwitchTrackTask.create(this, velocity);
        CacheRegistry.post(task);
    }

    /**
     * A negative x plays the next song, and zero or positive plays the previous one; for example,
     * -1200 goes to the next song. Service errors are printed and ignored.
     */
    private void switchTrack(float x) {
        try {
            if (x < 0) {
                helper.playNext();
            } else {
                helper.playPrevious();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses through the inherited helper; exceptions are printed and the UI is not changed here.
     */
    private void stopMusic() {
        try {
            helper.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts playback through the inherited helper; exceptions are printed and the UI is not
     * changed here.
     */
    private void startMusic() {
        try {
            helper.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Freezes the ring at the current angle, shows the pause button, stops ring updates and clears
     * the static playing flag.
     */
    private void onPaused() {
        playProgress.setProgress(getProgressAngle());
        pauseBtn.setVisibility(View.VISIBLE);
        // stop progress updates
        handler.removeCallbacks(progressUpdater);
        EnjoyApplication.isMusicPlaying = false;
    }

    private void onPlaying() {
        playProgress.setProgress(getProgressAngle());
        pauseBtn.setVisibility(View.GONE);
        // start progress updates
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        EnjoyApplication.isMusicPlaying = true;
    }

    /**
     * Binding and registering share one try, so if binding throws, the receiver is not registered
     * for this resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            bindMusicService();
            registerPlayReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding and unregistering share one try, so if unbinding throws, the receiver stays
     * registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unbindMusicService();
            unregisterReceiver(musicReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws everything from song and previewMode, so it needs song and song.user to be non-null.
     * At most one status branch applies: loading shows the wheel, while play and pause hide it and
     * run onPlaying or onPaused. Any other status leaves the wheel as it was.
     */
    private void refreshSongUi() {
        singerView.setText(song.singer);
        songNameView.setText(song.songName);
        halfMinuteCollect.setSelected(song.isCollected);
        songCollect.setSelected(song.isCollected);

        // gif2jpg wins whenever it is non-null, and photoUrl is the fallback.
        String url = song.gif2jpg != null ? song.gif2jpg : song.photoUrl;
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url)).build();
        albumCover.setUri(request, new PlayCoverCallback(this));

        if (song.playStatus == Song.PlayStatus.loading) {
            setWheelVisibility(View.VISIBLE);
        }

        if (song.playStatus == Song.PlayStatus.play) {
            setWheelVisibility(View.GONE);
            onPlaying();
        }

        if (song.playStatus == Song.PlayStatus.pause) {
            setWheelVisibility(View.GONE);
            onPaused();
        }

        // The half-minute layout needs both a non-null avatar and halfMinute mode. For example,
        // halfMinute mode with a null avatar still shows the song controls.
        if (song.user.avatar != null && previewMode == SongPlayer.PreviewMode.halfMinute) {
            // 半分钟预览
            avatarView.setData(song.user);
            userNameView.setText(song.user.name);
            timeView.setText(CommonUtil.formatTimeAgo(song.addTime));
            updateButtonVisibility(false);
        } else {
            // 歌曲预览（默认）
            updateButtonVisibility(true);
        }

        // 播放循环
        updatePlayTypeIcon();
    }

    /**
     * true shows the song controls (play type, collect, share) and hides the half-minute collect,
     * share and detail button; false does the reverse, so the two groups are never visible
     * together.
     */
    private void updateButtonVisibility(boolean visibility) {
        halfMinuteCollect.setVisibility(visibility ? View.GONE : View.VISIBLE);
        halfMinuteShare.setVisibility(visibility ? View.GONE : View.VISIBLE);
        detailBtn.setVisibility(visibility ? View.GONE : View.VISIBLE);
        playTypeView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        songCollect.setVisibility(visibility ? View.VISIBLE : View.GONE);
        songShare.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 歌名和歌手名的长按事件。复制用
     */
    public void onNameClick(final View view) {
        // Expects a TextView; any other view type would fail the cast.
        TextView tv = (TextView) view;
        CommonUtil.copyToClipboard(this, tv.getText().toString());
    }

    /**
     * 按钮事件监听
     */
    public void onActionClick(final View view) {
        // Dispatches on the clicked view's id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.song_share:
                songShareHelper.show(this, song, backButton);
                break;
            case R.id.no_lrc_tip:
                showLrcView(true);
                break;
            case R.id.play_type:
                switchPlayType();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.half_minute_share:
                halfMinuteShareHelper.show(this, song, avatarView, null, null);
                break;
            case R.id.list:
                UriRouter.route(this, PlayingListRoute.buildUri());
                break;
            case R.id.song_collect:
                // The collect goes ahead only when checkLoginOrNavigate returns false. The icon
                // flips at once to the opposite of song.isCollected, which this method does not
                // change.
                if (!UserSession.checkLoginOrNavigate(this)) {
                    // 收藏
                    songCollect.setSelected(!song.isCollected);
                    toggleCollect();
                }
                break;
            case R.id.half_minute_collect:
                if (!UserSession.checkLoginOrNavigate(this)) {
                    // 收藏
                    halfMinuteCollect.setSelected(!song.isCollected);
                    toggleCollect();
                }
                break;
            case R.id.avatar:
                if (song == null) {
                    break;
                }
                UriRouter.route(this, UserRoute.buildUri(song.user.id));
                break;
            // Copies the service queue into PlaybackQueue before opening the song page;
            // getServiceSongs already absorbs RemoteException, so this catch covers anything else
            // thrown along the way.
            case R.id.song:
                try {
                    List<ShareableItem> items = getServiceSongs();
                    PlaybackQueue.setQueue(items);
                    UriRouter.route(this, BigSongRoute.buildUri(song.songId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.detail_btn:
                if (song == null) {
                    break;
                }
                UriRouter.route(this, UserSongRoute.buildUri(song.id));
                break;
            default:
                break;
        }
    }

    /**
     * Returns a fresh list; on RemoteException it comes back empty instead of passing the error
     * up.
     */
    private List<ShareableItem> getServiceSongs() {
        List<ShareableItem> items = new ArrayList<ShareableItem>();
        try {
            items.addAll(helper.getSongs());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * true shows the play page and hides the lyrics; false shows the lyric list. Both hide the
     * no-lyrics tip. Outside callers reach it through applyLrcView.
     */
    private void showLrcView(final boolean show) {
        playPage.setVisibility(show ? View.VISIBLE : View.GONE);
        lrcRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        noLrcTip.setVisibility(View.GONE);
    }

    /**
     * Sends the user id and song id to the lyrics API; the TreeMap keeps the keys sorted (sid
     * before uid). The same map goes to both createLyricsApi and searchLyrics, and
     * PlayLyricsCallback receives the answer.
     */
    private void sendSongRequest() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserSession.getUserIdString());
        params.put("sid", String.valueOf(song.songId));
        ApiClient.createLyricsApi(params).searchLyrics(params, new PlayLyricsCallback(this));
    }

    /**
     * Builds a local lyric file path from the source URI, downloads into it and gives LyricsLoader
     * that same path; outside callers reach it through requestLrc.
     */
    private void downloadLyrics(final Uri sourceUri) {
        final String lyricsFilePath = SongCache.filePathForType(Song.CacheDir.lrc, sourceUri);
        DownloadCache.getInstance().download(sourceUri, lyricsFilePath, false, new LyricsLoader(this, lyricsFilePath));
    }

    /**
     * Posts showNoLrcTip to CacheRegistry.postUi instead of calling it directly.
     */
    private void postShowNoLrcTip() {
        Runnable r = PlayNoLrcTipRunnable.create(this);
        CacheRegistry.postUi(r);
    }

    /**
     * Maps progress to degrees for the ring, so progress 240 of duration 240 gives 360. A duration
     * of 0 returns 0 instead of dividing. It reads the song through getSong, so song must be set.
     */
    public float getProgressAngle() {
        Song song = getSong(this);
        float angle = 0;
        if (song.duration != 0) {
            angle = song.progress / song.duration * 360;
        }
        return angle;
    }

    /**
     * Shows only the tip; tapping it (the no_lrc_tip case) goes back to the play page through
     * showLrcView(true).
     */
    private void showNoLrcTip() {
        noLrcTip.setVisibility(View.VISIBLE);
        lrcRecyclerView.setVisibility(View.GONE);
        playPage.setVisibility(View.GONE);
    }

    /**
     * Cycles order, then repeat, then random, then back to order. It toasts the new mode, stores
     * it in EnjoyApplication, tells the service and redraws the icon; for example, from repeat the
     * next tap gives random with the random_play text. If the service call fails, the error is
     * printed and the local mode still changes.
     */
    private void switchPlayType() {
        String message = "";

        switch (playOrder) {
            case order:
                playOrder = SongPlayer.PlayOrder.repeat;
                message = getString(R.string.repeat_play);
                break;
            case repeat:
                playOrder = SongPlayer.PlayOrder.random;
                message = getString(R.string.random_play);
                break;
            case random:
                playOrder = SongPlayer.PlayOrder.order;
                message = getString(R.string.order_play);
                break;
        }

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        EnjoyApplication.playOrder = playOrder;

        try {
            helper.setRepeatMode(playOrder.value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updatePlayTypeIcon();
    }

    /**
     * Hands the current song to CollectService; PlayCollectListener receives the outcome.
     */
    private void toggleCollect() {
        CollectService.toggle(song, new PlayCollectListener(this));
    }

    /**
     * A null playOrder leaves the icon as is; each of the three modes maps to its own drawable.
     */
    private void updatePlayTypeIcon() {
        if (playOrder != null) {
            switch (playOrder) {
                case order:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_order_loop));
                    break;
                case repeat:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_repeat_loop));
                    break;
                case random:
                    playTypeView.setImageDrawable(getResources().getDrawable(R.drawable.play_random_loop));
                    break;
            }
        }
    }

    /**
     * Recycles only the decoded default background, and skips a bitmap that is null or already
     * recycled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four actions (play, loading, pause, resume) all go to musicReceiver; this runs on every
     * onResume and pairs with unregisterReceiver in onStop.
     */
    private void registerPlayReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction("com.lornelio.music.music_play");
        // 注册loading广播
        f.addAction("com.lornelio.music.music_loading");
        f.addAction("com.lornelio.music.music_pause");
        f.addAction("com.lornelio.music.music_resume");
        registerReceiver(musicReceiver, f);
    }

    private void setWheelVisibility(final int visibility) {
        progressWheel.setVisibility(visibility);
    }

    // Accessors for the helper classes that act on this activity
    public static Song getSong(PlayActivity activity) {
        return activity.song;
    }

    /**
     * Returns what it stored so callers can assign and use it in one expression; it does not
     * redraw, which triggerRefreshUi does.
     */
    public static Song setSong(PlayActivity activity, Song newSong) {
        activity.song = newSong;
        return newSong;
    }

    /**
     * Stores the mode without updating the icon; refreshSongUi calls updatePlayTypeIcon.
     */
    public static SongPlayer.PlayOrder setPlayOrder(PlayActivity activity, SongPlayer.PlayOrder order) {
        activity.playOrder = order;
        return order;
    }

    public static SongPlayer.PreviewMode setPreviewMode(PlayActivity activity, 
            SongPlayer.PreviewMode previewMode) {
        activity.previewMode = previewMode;
        return previewMode;
    }

    public static void triggerSwitchTrack(PlayActivity activity, float velocity) {
        activity.postSwitchTrack(velocity);
    }

    public static void applyWheelVisibility(PlayActivity activity, int visibility) {
        activity.setWheelVisibility(visibility);
    }

    public static void applyBitmap(PlayActivity activity, Bitmap input, ImageView view) {
        activity.showBitmap(input, view);
    }

    public static void requestLrc(PlayActivity activity, Uri uri) {
        activity.downloadLyrics(uri);
    }

    public static void applyLrcView(PlayActivity activity, boolean show) {
        activity.showLrcView(show);
    }

    /**
     * Returns the same Runnable that onPlaying posts, so outside code can schedule or remove it on
     * getHandler's handler.
     */
    public static Runnable getProgressUpdater(PlayActivity activity) {
        return activity.progressUpdater;
    }

    /**
     * Null before initComponents has run.
     */
    public static Handler getHandler(PlayActivity activity) {
        return activity.handler;
    }

    public static void triggerPlaying(PlayActivity activity) {
        activity.onPlaying();
    }

    public static SongPlayer.PreviewMode getPreviewMode(PlayActivity activity) {
        return activity.previewMode;
    }

    public static Pattern getLrcPattern() {
        return LRC_PATTERN;
    }

    /**
     * Returns the live field as a raw List, not a copy.
     */
    public static List getLrcLines(PlayActivity activity) {
        return activity.lrcLines;
    }

    public static LrcAdapter getAdapter(PlayActivity activity) {
        return activity.adapter;
    }

    public static void triggerPaused(PlayActivity activity) {
        activity.onPaused();
    }

    /**
     * Redraws from the current fields and expects setSong to have run.
     */
    public static void triggerRefreshUi(PlayActivity activity) {
        activity.refreshSongUi();
    }

    public static void triggerSendRequest(PlayActivity activity) {
        activity.sendSongRequest();
    }

    public static void triggerStartMusic(PlayActivity activity) {
        activity.startMusic();
    }

    public static void applyBitmapSafely(ImageView imageView, Bitmap bitmap) {
        setBitmapSafely(imageView, bitmap);
    }

    public static void triggerShowNoLrcTip(PlayActivity activity) {
        activity.showNoLrcTip();
    }

    public static void triggerPostShowNoLrcTip(PlayActivity activity) {
        activity.postShowNoLrcTip();
    }

    public static void triggerShowPlayTipPopup(PlayActivity activity) {
        activity.showPlayTipPopup();
    }

    /**
     * Header touch entry: forwards to onHeaderTouch, which feeds the header detector and returns
     * its result as whether the event was consumed.
     */
    public static boolean dispatchHeaderTouch(PlayActivity activity, View view, MotionEvent motionEvent) {
        return activity.onHeaderTouch(view, motionEvent);
    }

    public static void applySwitchTrack(PlayActivity activity, float x) {
        activity.switchTrack(x);
    }

    public static void triggerStopMusic(PlayActivity activity) {
        activity.stopMusic();
    }

    public static void applyBlurAndShow(PlayActivity activity, Bitmap input, ImageView view) {
        activity.blurAndShow(input, view);
    }

    private boolean onHeaderTouch(View v, MotionEvent e) {
        return headerGestureDetector.onTouchEvent(e);
    }

    /**
     * Field initialisers run when the activity is constructed, so this listener already exists
     * when initComponents attaches it.
     */
    private View.OnTouchListener headerTouchListener = PlayHeaderTouchListener.create(this);

    public static boolean dispatchAlbumTouch(PlayActivity activity, View view, MotionEvent motionEvent) {
        return activity.onAlbumTouch(view, motionEvent);
    }

    private boolean onAlbumTouch(View v, MotionEvent e) {
        return albumGestureDetector.onTouchEvent(e);
    }

    /**
     * Created at construction and attached to albumCover in initComponents; it forwards through
     * dispatchAlbumTouch.
     */
    private View.OnTouchListener albumTouchListener = PlayAlbumTouchListener.create(this);

    public static boolean dispatchLrcTouch(PlayActivity activity, View view, MotionEvent motionEvent) {
        return activity.onLrcTouch(view, motionEvent);
    }

    private boolean onLrcTouch(View v, MotionEvent e) {
        return lrcGestureDetector.onTouchEvent(e);
    }

    /**
     * Created at construction and attached to lrcRecyclerView in initComponents; it forwards
     * through dispatchLrcTouch.
     */
    private View.OnTouchListener lrcTouchListener = PlayLrcTouchListener.create(this);
}
