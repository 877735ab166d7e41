/*
 * Base for refreshable fragments whose lists hold songs. It turns list taps and playback
 * broadcasts into player commands. The adapter listener, the state receiver and posted runnables
 * reach the private playback methods through the public static run* methods, which take the
 * fragment as an argument. Songs come from the adapter's mixed items, except on the two
 * song-detail page types, where they come from PlaybackQueue. Playback flags are kept in static
 * fields on EnjoyApplication, and the state receiver is registered only between onResume and
 * onPause.
 */
package com.lornelio.music.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.gsonadapters.PhotoTypeAdapters;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.gsonadapters.VideoTypeAdapters;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import unnamed.BaseFragment.PageType;
import unnamed.PlaybackQueue;
import unnamed.ShareableItem;
import unnamed.ShareablePhoto;
import unnamed.ShareableVideo;
import unnamed.SongActionRunnable;
import unnamed.SongListContract;
import unnamed.SongListRunnable;
import unnamed.SongPlayer;
import unnamed.SongStateReceiver;
import unnamed.UiHandler;

public abstract class BaseSongListFragment extends BaseRefreshFragment {

	private static final String TAG = BaseSongListFragment.class.getSimpleName();
	/**
	 * Built with this fragment, and handed by each subclass to its adapter in initViews.
	 */
	public SongListListener songListListener = new unnamed.SongListListener(this);

	/**
	 * Receives the four playback-state actions listed in registerStateReceiver.
	 */
	private BroadcastReceiver stateReceiver = new SongStateReceiver(this);

	// static entry points used by the listener, receiver and runnable classes
	public static void runUpdatePlaybackQueue(BaseSongListFragment fragment) {
		fragment.updatePlaybackQueue();
	}

	public static void runPlaySong(BaseSongListFragment fragment, Song song, SongPlayer.PreviewMode mode, SongPlayer.PlayOrder playOrder) {
		fragment.playSong(song, mode, playOrder);
	}

	public static void runStartListPlayback(BaseSongListFragment fragment) {
		fragment.startListPlayback();
	}

	public static void runResumePlayer(BaseSongListFragment fragment) {
		fragment.resumePlayer();
	}

	/**
	 * One Gson is built with adapters for the three item classes, and each element is mapped by
	 * its string "type" field: "1" to Song, "2" to ShareablePhoto, "3" to ShareableVideo. Elements
	 * of any other type are skipped, so the result can be shorter than the array. An element with
	 * no "type" field makes the call throw, because getAsString is then called on null.
	 */
	public static List<ShareableItem> parseItems(JsonArray array) {
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(Song.class, new SongTypeAdapters())
				.registerTypeAdapter(ShareablePhoto.class, new PhotoTypeAdapters())
				.registerTypeAdapter(ShareableVideo.class, new VideoTypeAdapters())
				.create();
		List<ShareableItem> items = new ArrayList<>();
		for (int i = 0; i < array.size(); ++i) {
			String type = array.get(i).getAsJsonObject().get("type").getAsString();
			if ("1".equals(type)) {
				items.add(gson.fromJson(array.get(i).getAsJsonObject(), Song.class));
			} else if ("2".equals(type)) {
				items.add(gson.fromJson(array.get(i).getAsJsonObject(), ShareablePhoto.class));
			} else if ("3".equals(type)) {
				items.add(gson.fromJson(array.get(i).getAsJsonObject(), ShareableVideo.class));
			}
		}
		return items;
	}

	/**
	 * Resumes the host activity's player; a missing host or one that is not a BaseActivity only
	 * prints a stack trace.
	 */
	private void resumePlayer() {
		try {
			((BaseActivity) getActivity()).helper.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updatePlaybackQueue() {
		// On detail pages getSongsInList reads from PlaybackQueue, so the queue is not replaced
		// with adapter items there.
		if (pageType == PageType.songDetail || pageType == PageType.fullSongDetail) {
			return;
		}
		PlaybackQueue.setQueue(((SongListContract)adapter).getItems());
	}

	private void playSong(final Song song, final SongPlayer.PreviewMode mode, final SongPlayer.PlayOrder playOrder) {
		// without a given song, fall back to the first song in the list
		Song songToPlay = song;
		if (songToPlay == null && getSongsInList().size() > 0) {
			songToPlay = getSongsInList().get(0);
		}
		if (songToPlay == null) {
			return;
		}

		// A song already in the play state is paused instead of posting a single-song action.
		if (songToPlay.playStatus == Song.PlayStatus.play) {
			startListPlayback();
		} else {
			EnjoyApplication.isMusicPlaying = true;
			EnjoyApplication.hasPlayQueue = true;
			// A null mode leaves the previously stored previewMode in place.
			if (mode != null) {
				EnjoyApplication.previewMode = mode;
			}
			// The original mode, possibly null, goes to the action; only the stored previewMode
			// keeps its earlier value in that case.
			UiHandler.post(SongActionRunnable.create(this, songToPlay, mode, playOrder));
		}
	}

	/**
	 * Finds the song's index, matching by id in halfMinute preview mode and by songId in song
	 * mode; in any other stored mode nothing matches. Without a match the list is reduced to just
	 * this song at index 0. Any exception, such as from a host that is not a BaseActivity, is
	 * printed and no queue is set.
	 */
	private void playSongList(final Song song, final SongPlayer.PreviewMode mode, final SongPlayer.PlayOrder playOrder) {
		try {
			List<Song> songs = getSongsInList();
			int pos = -1;
			for (int i = 0; i < songs.size(); ++i) {
				if ((EnjoyApplication.previewMode == SongPlayer.PreviewMode.halfMinute && song.id == songs.get(i).id)
						|| (EnjoyApplication.previewMode == SongPlayer.PreviewMode.song && song.songId == songs.get(i).songId)) {
					pos = i;
					break;
				} else {
					pos = -1;
				}
			}
			if (pos == -1) {
				songs.clear();
				songs.add(song);
				pos = 0;
			}
			// without a given mode, keep the player's current mode
			final SongPlayer.PreviewMode finalMode = (mode == null) ? SongPlayer.PreviewMode.fromIndex(((BaseActivity)activityRef.get()).helper.getPreviewMode()) : mode;
			// Lists over 100 songs are cut to a window of at most 100 around the chosen song, and
			// pos is rebased into it. For example, 150 songs with pos 120 give start 70, pos 50
			// and end 150, so the 80-song sublist still has the chosen song at index 50. With pos
			// 30, start is 0, pos stays 30 and the first 100 songs are kept.
			if (songs.size() > 100) {
				int start = (pos > 50) ? pos - 50 : 0;
				pos = (start == 0) ? pos : 50;
				int end = (songs.size() > start + 100) ? start + 100 : songs.size();
				songs = songs.subList(start, end);
			}
			((BaseActivity) getActivity()).helper.setQueue(songs, pos, finalMode.value, playOrder.value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Outside detail pages this is a new list of only the Song items, so photos and videos are
	 * dropped and indexes can differ from adapter positions.
	 */
	private List<Song> getSongsInList() {
		List<Song> songs;
		if (pageType == PageType.songDetail || pageType == PageType.fullSongDetail) {
			songs = PlaybackQueue.getSongs();
		} else {
			List<ShareableItem> items = ((SongListContract)adapter).getItems();
			songs = new ArrayList<>();
			for (ShareableItem item : items) {
				if (item instanceof Song) {
					songs.add((Song) item);
				}
			}
		}
		return songs;
	}

	/**
	 * Marks a queue as present but music as not playing, then posts the list runnable to the UI
	 * handler.
	 */
	private void startListPlayback() {
		EnjoyApplication.hasPlayQueue = true;
		EnjoyApplication.isMusicPlaying = false;
		UiHandler.post(SongListRunnable.create(this));
	}

	/**
	 * Pauses the host activity's player; failures are only printed.
	 */
	private void syncPlayState() {
		try {
			((BaseActivity)getActivity()).helper.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This registration is undone in onPause(). The two must stay paired, or the receiver is
		// registered twice or leaks.
		registerStateReceiver();
		showRefreshingInternal();
	}

	/**
	 * Empty hook run at the end of every onResume, for subclasses to override.
	 */
	public void showRefreshingInternal() {
	}

	@Override
	public void onPause() {
		super.onPause();
		if (activityRef.get() != null) {
			activityRef.get().unregisterReceiver(stateReceiver);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void registerStateReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lornelio.music.music_play");
		intentFilter.addAction("com.lornelio.music.music_loading");
		intentFilter.addAction("com.lornelio.music.music_pause");
		intentFilter.addAction("com.lornelio.music.music_resume");
		if (activityRef.get() != null) {
			activityRef.get().registerReceiver(stateReceiver, intentFilter);
		}
	}

	/**
	 * Looks the header up in the host activity, not in this fragment's view. A missing header is
	 * skipped, and any other exception, such as a failed cast, is printed.
	 */
	public void refreshHeaderPlayIndicator() {
		if (activityRef.get() != null) {
			try {
				CustomHeaderView headerView = (CustomHeaderView) activityRef.get().findViewById(R.id.header);
				if (headerView != null) {
					headerView.updatePlayIndicator();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void runPlaySongList(BaseSongListFragment fragment, Song song, SongPlayer.PreviewMode mode, SongPlayer.PlayOrder playOrder) {
		fragment.playSongList(song, mode, playOrder);
	}

	public static void runSyncPlayState(BaseSongListFragment fragment) {
		fragment.syncPlayState();
	}

	public interface SongListListener {
		void onSongPlay(Song song, SongPlayer.PreviewMode mode, SongPlayer.PlayOrder playOrder);
		void onBeforeAction();
		void pause();
		void resume();
	}
}
