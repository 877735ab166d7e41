/*
 * Lets the user choose where a clip of a song to publish starts, by scrolling a waveform. It
 * previews the clip from that point, lets the user swap the album cover, and hands the result to
 * `PublishActivity`. For `enjoy` songs, `loadData` starts a local cache download and a waveform
 * fetch side by side. Callbacks mark each part ready through the static setters and call
 * `startPlaybackIfReady`; playback begins only when both flags are set. Touch and fling move the
 * waveform, update `startSecond` and its label, pause playback, and restart it from the new start.
 * View changes are posted through `UiHandler`.
 */
package com.lornelio.music.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.PublishActivity;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.WaveformView2;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import retrofit.RestAdapter;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import unnamed.EditSongActionCallback;
import unnamed.EditSongCoverCallback;
import unnamed.EditSongDetailCallback;
import unnamed.EditSongFlingListener;
import unnamed.EditSongHideLoadingTask;
import unnamed.EditSongPreparedListener;
import unnamed.EditSongProgressRunnable;
import unnamed.EditSongProgressTicker;
import unnamed.EditSongSeekCompleteListener;
import unnamed.EditSongPlayButtonTask;
import unnamed.EditSongUrlCallback;
import de.greenrobot.event.EventBus;
import unnamed.GalleryRoute;
import unnamed.ImageUploader;
import unnamed.PrefsStore;
import unnamed.PublicMusicApi;
import unnamed.SignUtil;
import unnamed.SongCache;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserSession;

public class EditSongFragment extends BaseFragment implements
		WaveformView2.ScrollListener {

	public PublishSong publishSong;

	private static final String TAG = EditSongFragment.class
			.getSimpleName();

	private Handler handler;
	private GestureDetector gestureDetector;
	private Runnable playbackTicker = new EditSongProgressTicker(this);
	private String photoUrl;
	private MediaPlayer mediaPlayer;
	private boolean isPlaying = false;
	private boolean isPaused;
	/**
	 * Clip start in seconds; the default of 30 makes the label read "00:30" until the waveform is
	 * scrolled.
	 */
	private int startSecond = 30;
	private String initialPhotoUrl = "";
	private boolean isWaveformReady;
	private boolean isAudioReady;
	private String localSongPath;
	private float lastTouchX;
	/**
	 * Reset to 0 each time playback starts; it is read and written from outside only through
	 * `getPlayOffset` and `setPlayOffset`.
	 */
	private int playOffset = 0;
	private int scrollDelta;
	private int flingVelocity;
	private int thumbWidth;
	private int startOffset;
	private int timeTextWidth;
	private ImageUploader albumUploader;
	private Uri albumCoverUri;
	private ImageUploader.UploadCallback uploadCallback = new EditSongCoverCallback(
			this);

	protected View overlayView;
	protected TextView timeText;
	protected ImageView playButton;

	protected View loadingView;
	protected ProgressWheel progressWheel;
	public LinearLayout uploadProgressLayout;
	protected ImageView albumTipView;

	protected TextView songNameText;
	protected TextView singerText;
	public RemoteDraweeView albumImageView;

	public WaveformView2 waveformView;

	/**
	 * While true, `submitPublish` does nothing; the upload callback clears it through
	 * `setUploadingCover`.
	 */
	private boolean isUploadingCover;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_edit_song_2, inflater, container,
				savedInstanceState);
	}

	public boolean isToolbarVisible() {
		return true;
	}

	private void setupSongViews() {
		if (publishSong == null) {
			return;
		}
		photoUrl = publishSong.photoUrl;
		initialPhotoUrl = photoUrl;
		handler = new Handler();

		// The tip shows until `onChangeAlbumClick` stores a non-empty flag, after which it never
		// shows again.
		String flag = PrefsStore.getString(activityRef.get(),
				"SHOW_CHANGE_ALBUM_TIP", "");
		albumTipView.setVisibility(TextUtils.isEmpty(flag) ? View.VISIBLE
				: View.GONE);
		albumImageView.setUri(Uri.parse(publishSong.photoUrl));
		songNameText.setText(publishSong.songName);
		singerText.setText(publishSong.singer);
		thumbWidth = DisplayUtil.dpToPx(activityRef.get(), 150.0F);
		// Centres the 150dp thumb: on a 1080px-wide screen at 3x density, the thumb is 450px, so
		// `startOffset` = (1080 - 450) / 2 = 315.
		startOffset = (DisplayUtil.getScreenWidth(activityRef.get()) - thumbWidth) / 2;
		timeTextWidth = DisplayUtil.measureTextWidth(activityRef.get(),
				"00:00");
		postTimeUpdate(startSecond, 0);
		gestureDetector = new GestureDetector(activityRef.get(),
				new EditSongFlingListener(this));
		// Guarded so a repeated `loadData` does not register twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void onEvent(ChoosePhotoDoneEvent evt) {
		// Only cover-change picks are handled; a bitmap takes precedence over a file path.
		if (evt.source == ChoosePhotoActivity.PhotoType.changeAlbumCover) {
			if (albumUploader == null) {
				albumUploader = new ImageUploader();
			}
			uploadProgressLayout.setVisibility(View.VISIBLE);
			isUploadingCover = true;
			if (evt.bitmap != null) {
				albumCoverUri = null;
				albumUploader.uploadBitmap(ImageUploader.UploadType.uploadSongAlbum,
						evt.bitmap, uploadCallback);
			} else if (evt.path != null && !TextUtils.isEmpty(evt.path)) {
				albumCoverUri = Uri.parse("file://" + evt.path);
				albumImageView.setUri(albumCoverUri);
				albumUploader.uploadFile(ImageUploader.UploadType.uploadSongAlbum,
						evt.path, uploadCallback);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		pausePlayback();
	}

	@Override
	protected void loadData() {
		if (publishSong == null) {
			return;
		}
		setupSongViews();
		// Sources other than the two listed here leave the screen unloaded.
		switch (publishSong.from) {
		case enjoy:
			prepareEnjoySong();
			break;
		case xiami:
			loadXiamiSong();
			break;
		}
	}

	private void loadXiamiSong() {
		PublicMusicApi api = new RestAdapter.Builder().setEndpoint(
				ApiFactory.endpoint()).build().create(
				PublicMusicApi.class);
		// A `TreeMap` keeps the keys sorted for signing; `call_id` is the current time in
		// milliseconds.
		final Map<String, Object> map = new TreeMap<String, Object>();
		map.put("quality", "L");
		map.put("v", "sdk");
		map.put("method", "song.detail");
		map.put("song_id", publishSong.songId);
		map.put("device_id", CommonUtil.getDeviceId2(activityRef.get()));
		map.put("api_key", "YOUR_XIAMI_API_KEY");
		map.put("call_id", System.currentTimeMillis());
		try {
			String sig = SignUtil.sign(map);
			map.put("api_sig", sig);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		api.fetchSdkInfo(stringifyParams(map), new EditSongUrlCallback(this));
	}

	private Map<String, String> stringifyParams(Map<String, Object> map) {
		// `String.valueOf` turns the `long` `call_id` and the other values into strings for the
		// query map.
		Map<String, String> result = new TreeMap<String, String>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.put(String.valueOf(entry.getKey()),
					String.valueOf(entry.getValue()));
		}
		return result;
	}

	private void prepareEnjoySong() {
		// The download and the waveform fetch run independently; either callback may finish first.
		downloadSongFile();
		fetchSongInfo();
	}

	private void fetchSongInfo() {
		TreeMap<String, String> kv = new TreeMap<String, String>();
		kv.put("uid", UserSession.getUserIdString());
		kv.put("identify", publishSong.identify);

		// Only the non-`enjoy` source sends its song URL as `listen_file`.
		if (publishSong.from == PublishSong.Source.xiami) {
			kv.put("listen_file", publishSong.songUrl);
		}
		ApiFactory.createPublicMusicApi(kv).fetchWaveform(kv,
				new EditSongDetailCallback(this));
	}

	private void downloadSongFile() {
		// The path is computed from the same URL passed to `SongCache`, so `preparePlayer` later
		// opens the file the cache writes.
		localSongPath = SongCache.filePathForType(Song.CacheDir.publish,
				Uri.parse(getSongUrl()));
		Song song = new Song();
		song.songUrl = publishSong.songUrl;
		song.cacheDir = Song.CacheDir.publish;
		SongCache.cacheSong(song, Uri.parse(getSongUrl()),
				new EditSongActionCallback(this));
	}

	private static void onPlayerPrepared(MediaPlayer player) {

	}

	private void startPlaybackIfReadyInner() {
		// Called once per readiness callback; only the second of the two gets past this check.
		if (!isWaveformReady || !isAudioReady) {
			return;
		}

		postHideLoading();
		preparePlayer();
	}

	private String getSongUrl() {
		return publishSong.songUrl;
	}

	private void postHideLoading() {
		UiHandler.post(EditSongHideLoadingTask.create(this));
	}

	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
		progressWheel.setVisibility(View.GONE);
	}

	private String formatTime(int seconds) {
		// For example, 75 gives "01:15" and 605 gives "10:05"; minutes are not capped, so 6000
		// gives "100:00".
		return twoDigits(seconds / 60) + ":" + twoDigits(seconds % 60);
	}

	private String twoDigits(int n) {
		return (n < 10) ? "0" + n : String.valueOf(n);
	}

	protected void postPlayStateUpdate() {
		UiHandler.post(EditSongPlayButtonTask.create(this));
	}

	private void updatePlayButton() {
		if (isPlaying) {
			playButton.setImageResource(R.drawable.edit_pause);
		} else {
			playButton.setImageResource(R.drawable.edit_play);
		}
	}

	public void goBack() {
		activityRef.get().onBackPressed();
	}

	public void submitPublish() {
		// Publishing waits for both the audio and the waveform, and for any cover upload in
		// progress.
		if (!isWaveformReady || !isAudioReady || isUploadingCover) {
			return;
		}
		// `photoUrl` may already hold the uploaded cover's URL, while `initialPhotoUrl` keeps the
		// song's own; `startTime` is sent as "mm:ss".
		publishSong.path = photoUrl;
		publishSong.uid = UserSession.getCurrentUserId();
		publishSong.startTime = formatTime(startSecond);
		((PublishActivity) activityRef.get())
				.showPublishSongFragment(publishSong,
						initialPhotoUrl, albumCoverUri);
	}

	public void onChangeAlbumClick() {
		PrefsStore.putString(activityRef.get(),
				"SHOW_CHANGE_ALBUM_TIP", "yes");
		albumTipView.setVisibility(View.GONE);
		UriRouter.route(activityRef.get(),
				GalleryRoute.buildUri(ChoosePhotoActivity.PhotoType.changeAlbumCover));
	}

	public void onPlayClick() {
		if (isPlaying) {
			pausePlayback();
		} else {
			togglePlayback();
		}
	}

	@Override
	public void onDestroy() {
		// Stops the player only if it is playing, then always releases it and drops the reference.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	private void preparePlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			File f = new File(localSongPath);
			// `reset` lets a reused player accept a new data source; `prepare` is synchronous, so
			// playback can be toggled straight after.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(f.getAbsolutePath());
			mediaPlayer.setOnPreparedListener(EditSongPreparedListener
					.getInstance());
			mediaPlayer.setOnSeekCompleteListener(EditSongSeekCompleteListener
					.create(this));
			mediaPlayer.prepare();
			togglePlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onSeekComplete(MediaPlayer mp) {
		// Audio starts only here, after the seek issued in `togglePlayback` finishes, so it always
		// begins at the chosen second.
		mediaPlayer.start();
		Log.d(TAG,
				" seek to complete " + mediaPlayer.getCurrentPosition()
						+ " duration is: " + mediaPlayer.getDuration());
	}

	private void postTimeUpdate(int time, int offset) {
		UiHandler.post(EditSongProgressRunnable.create(this, time,
				offset));
	}

	private void showTimeLabel(int time, int offset) {
		String timeStr = formatTime(time);
		timeText.setText(timeStr);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeText
				.getLayoutParams();
		// Centres the label on x = `startOffset` + `offset`; with `startOffset` 315, a label 60px
		// wide and offset 0, the left margin is 285.
		params.leftMargin = startOffset - timeTextWidth / 2 + offset;
		timeText.setLayoutParams(params);
		timeText.invalidate();
	}

	@Override
	public void onDrawn() {
		// Each draw notification advances an active fling by one step, so the fling plays out over
		// successive redraws.
		if (flingVelocity != 0) {
			Log.d(TAG, "mFlingVelocity is: " + flingVelocity);
			flingStep();
		}

	}

	@Override
	public void onEdgeReached() {
		if (flingVelocity != 0) {
			flingVelocity = 0;
		}
	}

	@Override
	public void onTouchDown(float x) {
		lastTouchX = x;
		flingVelocity = 0;
		pausePlayback();
		waveformView.invalidate();
	}

	@Override
	public void onTouchMove(float x) {
		// Finger moving left gives a positive delta: from x = 100 to x = 80, `scrollDelta` is 20.
		scrollDelta = (int) (lastTouchX - x);
		waveformView.setRawX(scrollDelta);
		lastTouchX = x;
		syncStartSecond();
	}

	@Override
	public void onTouchUp() {
		togglePlayback();
	}

	@Override
	public void onScroll(float velocityX) {
		// The velocity is negated to match the sign used by `onTouchMove`.
		flingVelocity = (int) -velocityX;
		flingStep();
	}

	public boolean handleTouch(MotionEvent evt) {
		// Events the gesture detector consumes, such as flings, skip the raw down/move/up
		// handling; returning true keeps the rest of the gesture coming.
		if (!gestureDetector.onTouchEvent(evt)) {
			switch (evt.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onTouchDown(evt.getX());
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(evt.getX());
				break;
			case MotionEvent.ACTION_UP:
				onTouchUp();
				break;
			}
		}
		return true;
	}

	// Scrolls the waveform by a fixed step while decaying the fling velocity;
	// playback resumes once the velocity is used up.
	private void flingStep() {
		// For example, a velocity of 200 moves by 80 (leaving 120), then 80 (leaving 40), then 0
		// with the velocity cleared; a velocity of -200 moves by -80 twice the same way.
		if (flingVelocity != 0) {
			int movement = 80;
			if (flingVelocity > movement) {
				flingVelocity -= movement;
			} else if (flingVelocity < -movement) {
				flingVelocity += movement;
				movement = -movement;
			} else {
				movement = 0;
				flingVelocity = 0;
			}

			waveformView.setRawX(movement);
			syncStartSecond();
		}
		// This also runs when the velocity was already zero; since touch-down paused playback, the
		// toggle restarts it.
		if (flingVelocity == 0) {
			togglePlayback();
		}
	}

	private void syncStartSecond() {
		startSecond = waveformView.getStartSecond();
		postTimeUpdate(startSecond, 0);
	}

	private void pausePlayback() {
		isPlaying = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		// Cancels the ticker and snaps the label back to the start second at offset 0.
		handler.removeCallbacks(playbackTicker);
		postTimeUpdate(startSecond, 0);
		postPlayStateUpdate();
	}

	private void togglePlayback() {
		// Nothing starts while the fragment is paused.
		if (isPaused) {
			return;
		}
		if (isPlaying) {
			pausePlayback();
		} else {
			isPlaying = true;
			playOffset = 0;
			postPlayStateUpdate();
			syncStartSecond();
			if (mediaPlayer != null) {
				// The seek is in milliseconds, so a start second of 42 seeks to 42000; playback
				// itself starts in `onSeekComplete`.
				mediaPlayer.seekTo(waveformView.getStartSecond() * 1000);
			}
			// The ticker is cancelled first so that only one is ever pending; the first tick runs
			// after 50ms.
			handler.removeCallbacks(playbackTicker);
			handler.postDelayed(playbackTicker, 50);
		}
	}

	/**
	 * These static accessors give the callback and runnable classes access to private state; each
	 * setter returns the value it stored.
	 */
	public static int getPlayOffset(EditSongFragment instance) {
		return instance.playOffset;
	}

	public static int setPlayOffset(EditSongFragment instance,
			int playOffset) {
		instance.playOffset = playOffset;
		return playOffset;
	}

	public static String setPhotoUrl(EditSongFragment instance, String s) {
		instance.photoUrl = s;
		return s;
	}

	public static void postSeekUpdate(EditSongFragment instance, int time,
			int offset) {
		instance.postTimeUpdate(time, offset);
	}

	public static boolean setUploadingCover(EditSongFragment instance,
			boolean isUploadingCover) {
		instance.isUploadingCover = isUploadingCover;
		return isUploadingCover;
	}

	public static int getThumbWidth(EditSongFragment instance) {
		return instance.thumbWidth;
	}

	public static boolean setAudioReady(EditSongFragment instance,
			boolean isAudioReady) {
		instance.isAudioReady = isAudioReady;
		return isAudioReady;
	}

	public static void handlePrepared(MediaPlayer mp) {
		onPlayerPrepared(mp);
	}

	public static void pauseFromOutside(EditSongFragment instance) {
		instance.pausePlayback();
	}

	public static boolean setWaveformReady(EditSongFragment instance,
			boolean isWaveformReady) {
		instance.isWaveformReady = isWaveformReady;
		return isWaveformReady;
	}

	public static Runnable getPlaybackTicker(EditSongFragment instance) {
		return instance.playbackTicker;
	}

	public static Handler getHandler(EditSongFragment instance) {
		return instance.handler;
	}

	public static int getStartSecond(EditSongFragment instance) {
		return instance.startSecond;
	}

	public static String getPhotoUrl(EditSongFragment instance) {
		return instance.photoUrl;
	}

	public static void triggerEnjoyPrepare(EditSongFragment instance) {
		instance.prepareEnjoySong();
	}

	/**
	 * Entry point for the download and waveform callbacks, which run the readiness check in
	 * `startPlaybackIfReadyInner`.
	 */
	public static void startPlaybackIfReady(EditSongFragment instance) {
		instance.startPlaybackIfReadyInner();
	}

	public static void handleSeekComplete(EditSongFragment instance,
			MediaPlayer mp) {
		instance.onSeekComplete(mp);
	}

	public static void showTimeLabelAt(EditSongFragment instance, int time,
			int offset) {
		instance.showTimeLabel(time, offset);
	}

	public static void hideLoadingViews(EditSongFragment instance) {
		instance.hideLoading();
	}

	public static void refreshPlayButton(EditSongFragment instance) {
		instance.updatePlayButton();
	}

}
