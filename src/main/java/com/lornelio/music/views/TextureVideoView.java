/*
 * Plays one ShareableVideo inline on a TextureView, with a cover image, a play button and a
 * loading wheel layered over it. A tap on the cover or the play button calls startPlayback, which
 * posts a PauseVideoEvent carrying this video's id and queues prepare. prepare builds a
 * MediaPlayer on the Surface obtained in onSurfaceTextureAvailable and prepares it asynchronously;
 * onPrepared then hides the overlays and starts playback. Each attached instance listens for
 * PauseVideoEvent on the default EventBus and releases its player when the id differs, so starting
 * one video stops the others. Tapping the video itself toggles pause and resume, and playback
 * loops because completion restarts the player.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.events.PauseVideoEvent;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;
import unnamed.ShareableVideo;
import unnamed.TextureVideoPrepareRunnable;
import unnamed.UiHandler;

public class TextureVideoView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer
		.OnPreparedListener, TextureView.SurfaceTextureListener {

	private static final String TAG = TextureVideoView.class.getSimpleName();

	protected TextureView videoView;
	protected RemoteDraweeView coverView;
	protected ImageView playButton;
	protected ProgressWheel loadingView;

	private ShareableVideo data;
	private MediaPlayer player;
	private Surface surface;

	public TextureVideoView(Context context) {
		this(context, null);
	}

	public TextureVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void setupTextureListener() {
		videoView.setSurfaceTextureListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The isRegistered checks keep repeated attach and detach calls from registering or
		// unregistering this view twice.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
	}

	public void onEvent(PauseVideoEvent event) {
		// An event carrying this view's own id is ignored, so the view that posted it keeps
		// playing; a view without data ignores every event.
		if (data != null) {
			if (data.id != event.playingVideoId) pausePlayback();
		}
	}

	public void setData(ShareableVideo photo) {
		if (photo != null) {
			data = photo;
			coverView.setUri(Uri.parse(data.photoUrl));
		}
	}

	public void pausePlayback() {
		if (player != null) {
			// After pausing, the player is fully released, so a later tap starts over from prepare
			// instead of resuming.
			if (player.isPlaying()) player.pause();
			releasePlayer();
		}
		// The cover state is shown even when there was no player, so the overlays are reset either
		// way.
		showCoverState();
	}

	private void startPlayback() {
		postPauseEvent();
		showLoadingState();
		// Preparation is queued through UiHandler instead of being called directly; the loading
		// overlay stays up until onPrepared hides it.
		UiHandler.post(TextureVideoPrepareRunnable.create(this));
	}

	private void prepare() { // Prepare for video playback.
		if (player == null) createPlayer();
		// All three must exist: the Surface comes from onSurfaceTextureAvailable and the data from
		// setData, so a tap before either is ready leaves the loading state showing. On an
		// exception the stack trace is printed and the overlays stay as they are.
		if (surface != null && player != null && data != null) try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(this);
			player.setSurface(surface);
			player.setOnCompletionListener(this);
			player.setDataSource(getContext(), Uri.parse(data.videoUrl));
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void togglePlayback() {
		// Surface taps pause a playing video and show the play button, start fresh playback when
		// no player exists, and otherwise resume the existing player and announce it so other
		// views pause.
		if (player != null && player.isPlaying()) {
			player.pause();
			playButton.setVisibility(VISIBLE);
		} else if (player == null) {
			startPlayback();
		} else {
			playButton.setVisibility(GONE);
			player.start();
			postPauseEvent();
		}
	}

	private void postPauseEvent() {
		PauseVideoEvent event = new PauseVideoEvent();
		// data.id is read here, so setData must have run before any playback starts.
		event.playingVideoId = data.id;
		EventBus.getDefault().post(event);
	}

	@Override
	public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
		// Any Surface made from an earlier texture is released before the new one replaces it.
		releaseSurface();
		this.surface = new Surface(surface);
		createPlayer();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The player is released before the Surface it renders into.
		releasePlayer();
		releaseSurface();
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The null check skips starting when the player was released while it was still preparing.
		if (player != null) {
			hideOverlays();
			player.start();
		}
	}

	private void hideOverlays() {
		playButton.setVisibility(GONE);
		loadingView.setVisibility(GONE);
		coverView.setVisibility(GONE);
	}

	private void showCoverState() {
		playButton.setVisibility(VISIBLE);
		coverView.setVisibility(VISIBLE);
		loadingView.setVisibility(GONE);
	}

	private void showLoadingState() {
		playButton.setVisibility(GONE);
		coverView.setVisibility(VISIBLE);
		loadingView.setVisibility(VISIBLE);
	}

	private void createPlayer() {
		player = new MediaPlayer();
	}

	private void releasePlayer() {
		if (player != null) {
			player.reset();
			player.release();
		}
		player = null;
		showCoverState();
	}

	private void releaseSurface() {
		if (surface != null) {
			surface.release();
			surface = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Restarting on completion makes the video loop until it is paused or released.
		player.start();
	}

	public void onViewClick(View view) {
		// Each tap first sends the app-wide pause broadcast; the tapped view's id then chooses
		// between starting playback and toggling it.
		getContext().sendBroadcast(new Intent("com.lornelio.music.pause"));
		switch (view.getId()) {
			case R.id.play_btn:
			case R.id.cover:
				startPlayback();
				break;
			case R.id.video_view:
				togglePlayback();
				break;
		}
	}

	// Entry point used by the runnable that prepares playback.
	public static void runPrepare(TextureVideoView view) {
		view.prepare();
	}
}
