/*
 * Renders one Song as a feed card (cover, author, title, singer, description, tags, like, collect,
 * comment and follow controls, a play button and a preview progress bar) and turns taps into
 * playback, navigation and network requests. A subclass must bind the view fields and call
 * initViews before setData, because bindData reads those fields and contextRef. setData stores the
 * song and flags, then bindData refreshes each part in a fixed order. While the card is attached,
 * RefreshSongStateEvent drives the play icon and progress, with progressRunnable posted to or
 * removed from handler. Single and double taps share clickCount and lastClickTime, and a delayed
 * check settles them.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.activities.SongDetailActivity;
import com.lornelio.music.events.RefreshSongStateEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BigSongRoute;
import de.greenrobot.event.EventBus;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import unnamed.FollowManager;
import unnamed.PhotoTag;
import unnamed.PrefsStore;
import unnamed.SongApi;
import unnamed.SongFeedPostRunnable;
import unnamed.SongPlaybackProgressTask;
import unnamed.LikeResponseCallback;
import unnamed.CollectToggleListener;
import unnamed.SongSharePopup;
import unnamed.ShareMenu;
import unnamed.UriRouter;
import unnamed.UserRoute;
import unnamed.UserSongRoute;
import unnamed.UserSession;
import unnamed.UiHandler;
import unnamed.CollectService;
import unnamed.SongPlayer;
import unnamed.FollowToggleListener;

/**
 * 主feed流视图组件
 */
public class SongFeedView extends RelativeLayout {
    private static final String TAG = SongFeedView.class.getSimpleName();
    /**
     * Static, so every card shares one tag colour; each initViews call reloads it from resources
     * before any tag span is built.
     */
    private static int textColor;
    /**
     * A single popup shared by all cards; handleClick passes it this card's song and menuCallback
     * each time.
     */
    private static SongSharePopup moreMenu = new SongSharePopup();

    protected RemoteDraweeView albumCover;

    protected DoubleClickView doubleClickIcon;

    protected TextView followView;

    protected AvatarView avatarView;

    protected TextView userName;

    protected TextView timeView;

    protected ImageView playButton;

    protected ImageView praiseBg;

    protected LikeButtonView collectBg;

    protected TextView songName;

    protected TextView singer;

    protected AtFriendsTextView songDes;

    protected LinearLayout praiseButton;

    protected TextView praiseNum;

    protected TextView tagsView;

    protected TextView recommendReason;

    protected View commentBorder;

    protected LinearLayout commentButton;

    protected LinearLayout collectButton;

    protected LinearLayout moreButton;

    protected TextView commentNum;

    protected LinearLayout container;

    protected ProgressBar progressBar;

    protected ViewStub clickSongNameTip;

    /**
     * Null until the first non-null setData; handleClick and handleSongNameClick return early
     * while it is null.
     */
    public Song song;
    /**
     * In compact mode updateLayoutMargin adds a bottom margin and updateCommentVisibility hides
     * the comment button.
     */
    private boolean isCompact;
    /**
     * When false, updateTimeOrFollow never shows the follow button, whatever the follow state.
     */
    private boolean isFollowEnabled;
    /**
     * Time of the previous tap, which onViewTap uses to tell a double tap (gap under 250 ms) from
     * two single taps.
     */
    private long lastClickTime;
    /**
     * Weak so a card that outlives its screen does not pin it; set in initViews, and goBack and
     * handleClick dereference it, so initViews must run first.
     */
    private WeakReference<Context> contextRef;
    private BaseSongListFragment.SongListListener songPlayerListener;
    private int clickCount;

    /**
     * A no-argument Handler binds to the looper of the constructing thread, so progressRunnable
     * runs on the UI thread when the card is built there.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable = new SongPlaybackProgressTask(this);

    /**
     * When the more menu reports a delete, the card closes the detail screen; on any other host
     * goBack does nothing.
     */
    private ShareMenu.OnDeleteListener menuCallback = new ShareMenu.OnDeleteListener() {
        @Override
        public void onDelete() {
            goBack();
        }
    };

    // Static accessors used by the listener and callback classes
    public static void pausePlaybackFor(SongFeedView view) {
        view.pausePlayback();
    }

    public static void updateTimeOrFollowFor(SongFeedView view, boolean isFollowed) {
        view.updateTimeOrFollow(isFollowed);
    }

    /**
     * Outside code gets this card's own handler and runnable, because removeCallbacks only cancels
     * posts of that same Runnable on that same Handler.
     */
    public static Runnable getProgressRunnable(SongFeedView view) {
        return view.progressRunnable;
    }

    public static Handler getPlaybackHandler(SongFeedView view) {
        return view.handler;
    }

    public static void updateProgressViewFor(SongFeedView view) {
        view.updateProgressView();
    }

    public SongFeedView(Context context) {
        super(context, null);
    }

    public SongFeedView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SongFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a SongDetailActivity host is closed; any other context, or a context that has been
     * collected, makes this a no-op.
     */
    public void goBack() {
        if (contextRef.get() instanceof SongDetailActivity) {
            ((SongDetailActivity) contextRef.get()).onBackPressed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when not yet registered, so repeated attaches register once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops event delivery to a detached card, and the card is then shown paused
        // with zero progress, so it has no running progress posts.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        updatePlayState(Song.PlayStatus.pause);
        resetProgress();
    }

    /**
     * Only events for this song in half-minute preview mode change its state; any other event
     * shows this card as paused with zero progress. Example: an event for song 42 reaching the
     * card that holds song 17 resets the card.
     */
    public void onEvent(RefreshSongStateEvent event) {
        if (event.song != null && event.previewMode == SongPlayer.PreviewMode.halfMinute && song != null && event.song.id == song.id) {
            // The state is written onto the Song itself, so a later bindData of the same object
            // shows it again.
            song.playStatus = event.songState;
            updatePlayState(song.playStatus);

            switch (song.playStatus) {
                case loading:
                    resetProgress();
                    break;
                case play:
                    updateProgressView();
                    // Removing before posting keeps at most one pending copy of progressRunnable,
                    // even when play events repeat.
                    handler.removeCallbacks(progressRunnable);
                    handler.post(progressRunnable);
                    break;
                case pause:
                    resetProgress();
                    break;
            }
        } else {
            updatePlayState(Song.PlayStatus.pause);
            resetProgress();
        }
    }

    /**
     * Runs once the fields are bound and must come before setData, since later methods use
     * contextRef and the tag colour.
     */
    protected void initViews() {
        contextRef = new WeakReference<>(getContext());
        textColor = getResources().getColor(R.color.follow_text_color);
        setBackgroundColor(Color.WHITE);
    }

    public void setData(Song song) {
        setData(song, false, true);
    }

    /**
     * A null song is ignored and the previous binding stays. The cover reloads only when photoUrl
     * differs by reference (!=, not equals), so rebinding the same Song object skips the image
     * request; bigPhotoUrl wins when present.
     */
    public void setData(Song song, boolean isCompact, boolean isFollowEnabled) {
        if (song != null) {
            if (this.song == null || (this.song != null && this.song.photoUrl != song.photoUrl)) {
                albumCover.setUri(Uri.parse(song.bigPhotoUrl != null ? song.bigPhotoUrl : song.photoUrl));
            }
            this.song = song;
            this.isCompact = isCompact;
            this.isFollowEnabled = isFollowEnabled;
            bindData();
        }
    }

    /**
     * Expects song.user to be set, because bindText and updateTimeOrFollow read its fields.
     */
    private void bindData() {
        updateLayoutMargin();
        bindText();
        updatePraise(song.isLiked, song.likeNum);
        setCollected(song.isCollected);
        updateTimeOrFollow(song.user.isFollowed);
        updateCommentVisibility();
        updatePlayState(song.playStatus);
        updateProgressView();
        updateCoverSize();
        updateClickTip();
    }

    /**
     * The tip appears on one song only: the first song bound while clickTipSongId is 0 claims it by id,
     * and the stub is inflated then, once.
     */
    private void updateClickTip() {
        // An empty value means no song-name click has dismissed the tip yet.
        String showTip = PrefsStore.getString(getContext(), "SHOW_CLICK_SONG_NAME_TIP", "");

        if (TextUtils.isEmpty(showTip)) {
            if (EnjoyApplication.clickTipSongId == 0) {
                EnjoyApplication.clickTipInflated = true;

                EnjoyApplication.clickTipSongId = song.id;
                // A ViewStub can inflate only once, which the claim on clickTipSongId guarantees
                // for the first claiming card.
                clickSongNameTip.inflate();
            }

            if (EnjoyApplication.clickTipSongId == song.id) {
                // Setting a ViewStub to VISIBLE also inflates it if that has not happened yet, so
                // another card bound to the same song id still shows the tip.
                clickSongNameTip.setVisibility(View.VISIBLE);
            } else {
                clickSongNameTip.setVisibility(View.GONE);
            }
        } else {
            clickSongNameTip.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom margin applies only in compact mode. If the parent's params are not RecyclerView
     * params, or there are none yet, the resulting exception is caught and printed and the margin
     * is skipped.
     */
    private void updateLayoutMargin() {
        // 兼容模式下底部有margin
        if (isCompact && contextRef.get() != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            try {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
                // dpToPx turns the 12 dp gap into pixels for the current screen density.
                layoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(contextRef.get(), 12.0F));
                setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindText() {
        userName.setText(song.user.name);
        songName.setText(song.songName);
        singer.setText(song.singer);
        songDes.setData(song.content);
        songDes.setVisibility(TextUtils.isEmpty(song.content) ? GONE : VISIBLE);
        songName.setVisibility(VISIBLE);
        singer.setVisibility(VISIBLE);
        doubleClickIcon.setVisibility(GONE);

        // The container hides only when the content is empty and the tag list is present but
        // empty; a null tag list keeps it visible.
        if (TextUtils.isEmpty(song.content) && song.tags != null && song.tags.size() == 0)
            container.setVisibility(GONE);
        else container.setVisibility(VISIBLE);

        if (song.tags != null && song.tags.size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (PhotoTag tag : song.tags) {
                // Two trailing spaces separate the tags, and the span covers them too, so the gap
                // after each tag is part of its tap target.
                String contents = tag.name + "  ";
                SpannableString spanString = new SpannableString(contents);
                ClickableSpan span = new TagClickSpan(getContext(), tag, textColor);
                int start = 0;
                int end = contents.length();
                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanString);
            }
            tagsView.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
            tagsView.setMovementMethod(LinkMovementMethod.getInstance());
            tagsView.setVisibility(VISIBLE);
        } else {
            tagsView.setVisibility(GONE);
        }

        avatarView.setData(song.user);

        recommendReason.setVisibility(song.isRecommend ? VISIBLE : GONE);

        // Rebinding a song that is already playing restarts the progress posts, but only when the
        // app-wide preview mode is half-minute; otherwise any pending post is cancelled.
        if (song.playStatus == Song.PlayStatus.play && EnjoyApplication.previewMode == SongPlayer.PreviewMode.halfMinute) {
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        } else {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Height keeps the cover's aspect ratio at full screen width: 1080 px wide with a 600x800 song
     * gives 1080 / 600 * 800 = 1440. A song width of 0 makes the quotient infinite, which the int
     * cast turns into Integer.MAX_VALUE, or 0 when the height is also 0.
     */
    private void updateCoverSize() {
        float width = DisplayUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = albumCover.getLayoutParams();
        int height = (int) (width / (float) song.width * song.height);
        params.height = height;

        albumCover.setLayoutParams(params);
    }

    private void updateCommentVisibility() {
        if (isCompact) {
            commentBorder.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
        } else {
            // A count of 0 shows the comment label text instead of the number.
            String comment = song.commentNum == 0 ? getResources().getString(R.string.comment) : String.valueOf(song.commentNum);
            commentNum.setText(comment);
            commentButton.setVisibility(View.VISIBLE);
            commentBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The post time shows when the user is already followed or follow is disabled; otherwise the
     * follow button takes its place. addTime is multiplied by 1000, so it is read as seconds and
     * compared in milliseconds.
     */
    private void updateTimeOrFollow(boolean isFollowed) {
        if (isFollowed || !isFollowEnabled) {
            followView.setVisibility(GONE);
            timeView.setText(CommonUtil.formatRelativeTime(song.addTime * 1000l, System.currentTimeMillis()));
            timeView.setVisibility(VISIBLE);
        } else {
            followView.setVisibility(VISIBLE);
            timeView.setVisibility(GONE);
        }
    }

    /**
     * Nothing happens when checkLoginOrNavigate returns true or no song is bound; otherwise the
     * action is chosen by the tapped view's id.
     */
    public void handleClick(View view) {
        if (UserSession.checkLoginOrNavigate(contextRef.get()) || song == null)
            return;

        switch (view.getId()) {
            case R.id.follow:
                toggleFollow();
                break;
            case R.id.avatar:
                UriRouter.route(contextRef.get(), UserRoute.buildUri(song.user.id));
                break;
            case R.id.praise_btn:
                togglePraise();
                break;
            case R.id.comment_btn:
                if (songPlayerListener != null) {
                    songPlayerListener.onBeforeAction();
                }
                UriRouter.route(contextRef.get(), UserSongRoute.buildUri(song.id));
                break;
            case R.id.more_btn:
                // The popup needs an Activity, so this cast requires the card to have been built
                // with an Activity context.
                moreMenu.show((Activity) contextRef.get(), song, avatarView, null, menuCallback);
                break;
            case R.id.collect_bg:
                // The icon flips before the request is sent; the result reaches
                // CollectToggleListener. The background and the button act the same.
                setCollected(!song.isCollected);
                toggleCollect();
                break;
            case R.id.collect_btn:
                setCollected(!song.isCollected);
                toggleCollect();
                break;
        }
    }

    /**
     * Tapping the song name opens the song page; any other id passed here plays the preview
     * instead.
     */
    public void handleSongNameClick(View view) {
        if (song == null)
            return;

        switch (view.getId()) {
            case R.id.song_name:
                if (songPlayerListener != null) {
                    songPlayerListener.onBeforeAction();
                }
                // Storing any value stops the tip for every song; clickTipSongId = -1 keeps it from
                // matching the claimed song.
                PrefsStore.setString(getContext(), "SHOW_CLICK_SONG_NAME_TIP", "yes");
                EnjoyApplication.clickTipSongId = -1;
                UriRouter.route(getContext(), BigSongRoute.buildUri(song.songId));
                break;
            default:
                performSongClick();
                break;
        }
    }

    /**
     * The view must be a TextView, or the cast fails; its full current text goes to the clipboard.
     */
    public void copyText(View view) {
        CommonUtil.copyToClipboard(contextRef.get(), ((TextView) view).getText().toString());
    }

    /**
     * lastPlayedSongId is set before play, and failures in the listener are caught and logged.
     */
    private void performSongClick() {
        // With no listener set, a tap does not play anything.
        if (songPlayerListener != null) {
            try {
                EnjoyApplication.lastPlayedSongId = song.id;
                songPlayerListener.onSongPlay(song, SongPlayer.PreviewMode.halfMinute, SongPlayer.PlayOrder.order);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every tap raises clickCount and schedules a post 300 ms later. A second tap within 250 ms of
     * the first counts as a double tap: for a logged-in user (id not 0) it shows the icon and
     * likes an unliked song, and it never removes a like.
     */
    public void onViewTap() {
        clickCount++;
        long now = System.currentTimeMillis();
        if (clickCount == 2 && now - lastClickTime < 250) {
            if (UserSession.getCurrentUserId() != 0) {
                doubleClickIcon.show();

                if (song != null && !song.isLiked) {
                    togglePraise();
                }
            }
            // The count resets only after a double tap; a slow second tap leaves it at 2.
            clickCount = 0;
        }

        lastClickTime = now;

        UiHandler.postDelayed(SongFeedPostRunnable.create(this), 300);
    }

    /**
     * Plays only if exactly one tap is counted. Example: taps at 0 and 200 ms make a double tap
     * and reset the count to 0, so a later check plays nothing; taps at 0 and 400 ms leave the
     * count at 2, so nothing plays and the count returns to 0.
     */
    private void onSingleTapTimeout() {
        if (clickCount == 1) {
            // single click
            performSongClick();
        }
        clickCount = 0;
    }

    /**
     * The loading state starts the spinner animation; the play and pause states clear it, so it
     * never keeps running under a static icon.
     */
    private void updatePlayState(Song.PlayStatus playStatus) {
        switch (playStatus) {
            case play:
                playButton.clearAnimation();
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_play));
                break;
            case pause:
                playButton.clearAnimation();
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_pause));
                break;
            case loading:
                Animation animation = AnimationUtils.loadAnimation(contextRef.get(), R.anim.play_loading_animation);
                playButton.startAnimation(animation);
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_loading));
                break;
        }
    }

    /**
     * If the user is not yet followed, the follow button is hidden at once by passing true;
     * song.user.isFollowed is not changed here, and FollowToggleListener receives the result.
     */
    private void toggleFollow() {
        if (!song.user.isFollowed) {
            updateTimeOrFollow(!song.user.isFollowed);
        }

        FollowManager.follow(getContext(), song.user, new FollowToggleListener(this));
    }

    /**
     * A count of 0 or less shows the praise label instead of a number.
     */
    private void updatePraise(boolean isLiked, int likeNum) {
        praiseNum.setText(likeNum > 0 ? String.valueOf(likeNum) : getResources().getString(R.string.praise));
        praiseBg.setSelected(isLiked);
    }

    /**
     * Only the view changes here; song.isLiked and song.likeNum keep their old values. Example:
     * not liked with 5 likes shows 6 selected, and sendPraiseRequest, still reading isLiked false,
     * sends action "yes".
     */
    private void togglePraise() {
        boolean isLiked = !song.isLiked;
        int likeNum = isLiked ? song.likeNum + 1 : song.likeNum - 1;
        updatePraise(isLiked, likeNum);
        sendPraiseRequest();
    }

    private void sendPraiseRequest() {
        // A TreeMap keeps the parameters sorted by key (action, id, uid), whatever order they were
        // put in.
        TreeMap params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("id", String.valueOf(song.id));
        params.put("action", song.isLiked ? "no" : "yes");

        ApiFactory.adapterFor(params).create(SongApi.class)
                .likeSong(params, new LikeResponseCallback(this));
    }

    /**
     * Only the icon is updated; song.isCollected is left as it was.
     */
    private void setCollected(boolean collected) {
        collectBg.setLiked(collected);
    }

    private void toggleCollect() {
        CollectService.collect(song, new CollectToggleListener(this));
    }

    /**
     * The double progress is cut to an int, so 37.9 shows as 37.
     */
    private void updateProgressView() {
        progressBar.setProgress((int) song.progress);
    }

    /**
     * Does nothing while no song is bound; otherwise it zeroes the model's progress and cancels
     * pending progress posts so the bar stays at 0.
     */
    private void resetProgress() {
        if (song != null) {
            song.progress = 0;
            handler.removeCallbacks(progressRunnable);
            updateProgressView();
        }
    }

    public void setSongPlayerListener(BaseSongListFragment.SongListListener listener) {
        this.songPlayerListener = listener;
    }

    /**
     * Static, so a span held by the tags text does not keep a reference to the card; the context
     * is held weakly. Taps route only when jump_url is set and the context is still alive.
     */
    static class TagClickSpan extends ClickableSpan {
        private int color;
        private PhotoTag tag;
        private WeakReference<Context> contextRef;

        public TagClickSpan(Context context, PhotoTag tag, int color) {
            super();
            contextRef = new WeakReference<>(context);
            this.tag = tag;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // The tag is drawn in the shared colour with the default link underline turned off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (tag != null && tag.jump_url != null && contextRef.get() != null) {
                UriRouter.route(contextRef.get(), Uri.parse(tag.jump_url));
            }
        }
    }

    /**
     * Requires a bound song, since it writes song.playStatus directly.
     */
    private void pausePlayback() {
        song.playStatus = Song.PlayStatus.pause;
        updatePlayState(song.playStatus);
        resetProgress();
    }

    public static void onSingleTapTimeoutFor(SongFeedView view) {
        view.onSingleTapTimeout();
    }
}
