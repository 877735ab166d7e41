/*
 * Drives one MediaPlayer through a queue of songs held in PlaylistQueue, choosing each song's URI
 * by preview mode and either streaming it or caching it first. Playback moves from playList,
 * playAt, playNext or playPrevious into playCurrent, which resets the player and starts
 * asynchronous preparation. onPrepared then starts the sound, and onCompletion advances to the
 * next song. Every state change is pushed to the notification, the remote control and app
 * broadcasts carrying the index and song, while ControlReceiver turns incoming broadcasts into the
 * same calls. The receiver is registered in the constructor and is removed by release.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.models.Song;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class SongPlayer {
	private static final String logTag = SongPlayer.class.getSimpleName();
	/**
	 * Preview mode and play order are static, so they are shared by every instance and carry over
	 * to a new SongPlayer.
	 */
	public static PreviewMode previewMode = PreviewMode.halfMinute;
	public static PlayOrder playOrder = PlayOrder.order;
	/**
	 * Position in milliseconds given by setPosition; it is only passed on when a song is
	 * collected.
	 */
	private long position;
	int currentIndex = 0;
	private int sleepMinutes = 0;
	private long sleepStart = 0;
	private MediaPlayer mediaPlayer;
	private ControlReceiver receiver;
	private WeakReference<Context> contextRef;
	/**
	 * True only between onPrepared and the next playCurrent or stop; while false, refreshProgress
	 * reports zero duration and progress.
	 */
	private boolean started = false;
	private RemoteControlController reporter;
	private NotificationController notifier;
	private PlaylistQueue playlist;
	/**
	 * When false, reaching the end of a song in halfMinute preview pauses instead of advancing.
	 */
	private boolean keepPlaying = true;
	
	private MediaPlayer.OnSeekCompleteListener seekCompleteListener = SongPlayer::onSeekComplete;
	
	private MediaPlayer.OnPreparedListener preparedListener = this::onPrepared;
	
	private MediaPlayer.OnCompletionListener completionListener = this::onCompletion;
	
	/**
	 * Returning false from onError makes MediaPlayer call the completion listener, so an error
	 * leads to playNext(false).
	 */
	private MediaPlayer.OnErrorListener errorListener = SongPlayer::onError;

	
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = SongPlayer::onBufferingUpdate;

	
	private MediaPlayer.OnInfoListener infoListener = SongPlayer::onInfo;	
	
    public SongPlayer(Context context) {
        initMediaPlayer();
        contextRef = new WeakReference<Context>(context);
        receiver = new ControlReceiver();
        notifier = new NotificationController();
        reporter = new RemoteControlController(context);
        playlist = new PlaylistQueue();
        initCaches();
        // Registration comes last, after every field that the receiver's handlers use has been
        // set.
        context.registerReceiver(receiver, createActionFilter());
    }
    
    private static void onSeekComplete(MediaPlayer mp) { }
	
	private void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
		started = true;
		
		Song song = getSongAt(currentIndex);

		// notifyUpdate keeps a true value as is, while false would be replaced by the player's
		// live state.
		notifyUpdate(song, true, song.isCollected);

		broadcastAction(updateCurrentStatus(Song.PlayStatus.play), "com.lornelio.music.music_play");
	}
	
	private void onCompletion(MediaPlayer mediaPlayer) {
		playNext(false);
	}
	
	static boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}

	static void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
	}

	static boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}
	
	/**
	 * Each migration is posted through UiHandler, while cleanStaleFiles runs directly within this
	 * call.
	 */
	private void initCaches() {
		 
		openCache("collect");
		openCache("lrc");
		openCache("normal");
		openCache("http_response");
		
		cleanStaleFiles();
	}
	
	private void cleanStaleFiles() {
		try {
			File outDir = new File(CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), "normal"));
			
			if (outDir.exists() && outDir.isDirectory()) {
				File[] items = outDir.listFiles();
				
				if (items != null) {
					for (int i = 0; i < items.length; ++i) {
						File item = items[i];
						String name = item.getName();
						
						// Finding the journal or a .tmp file ends the whole scan, so only entries
						// listed before it are examined. Of those, any not ending in .0, the
						// suffix of DiskLruCache's index-0 value files, are deleted.
						if (name.equals("journal") || name.endsWith(".tmp"))
							return;

						if (!name.endsWith(".0"))
							items[i].delete();
					}
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void openCache(final String dirName) {
		UiHandler.post(() -> migrateCacheDir(dirName));
	}
	
	/**
	 * Moves each file from the named cache directory into the files directory of the same name by
	 * copying and then deleting it, then removes the old directory, which File.delete only does
	 * once it is empty. Any exception is printed and stops the move.
	 */
	private static void migrateCacheDir(String dirName) {
		
		try {
			File outDir = new File(CommonUtil.getCacheDirectory(EnjoyApplication.getInstance(), dirName));
			
			if (outDir.exists()) {
				File targetDir = new File(CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), dirName));
				
				if (targetDir.exists() == false) targetDir.mkdirs();
				
				File[] items = outDir.listFiles();
				
				for (int i = 0; i < items.length; ++i) {
					File source = items[i];
					File target = new File(CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), dirName) + source.getName());
					
					CommonUtil.copyFile(source, target);
					
					source.delete();
				}
			}
			
			outDir.delete();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnInfoListener(infoListener);
    }
    
    /**
     * 检查是否已定时
     */
    private boolean isSleepTimerUp() {
    	boolean up = false;
    	
    	// Both values must be non-zero for a timer to be active; for example, 30 minutes from
    	// start S ends at S + 1,800,000 ms. Clearing them on expiry makes the timer fire once.
    	if (sleepStart != 0 && sleepMinutes != 0) {
			long sleepEnd = sleepMinutes * 60 * 1000 + sleepStart;
			
			if (sleepEnd < System.currentTimeMillis()) {
				sleepMinutes = 0;
				sleepStart = 0;
				up = true;
			}
    	}
    	
    	return up;
    }
    
    /**
     * The timer is checked only here, so it takes effect at the next song change: an expired timer
     * pauses instead of loading. Otherwise the player is reset, every song's status is refreshed,
     * a loading broadcast is sent, and the song is played from cache or streamed according to
     * preview mode. Exceptions go to ErrorReporter.
     */
    private synchronized void playCurrent() {
    	try {
			if (isSleepTimerUp()) {
				pause();
			}
			else {
		    	mediaPlayer.reset();
		    	started = false;
		    	updatePlayStatuses();
				Song item = getSongAt(currentIndex);
				
				updateCurrentStatus(Song.PlayStatus.loading);
				broadcastAction(item, "com.lornelio.music.music_loading");
		    	
		    	Uri data = songUri(item);
		    	
		    	String savePath = SongCache.filePathFor(item, data);
		    	
		    	if (previewMode == PreviewMode.song) {
		    		cacheAndPlay(item, data, savePath);
		    	}
		    	else {
		    		playUri(data);
		    	}
		    	
				notifyChanged(item);
			}
    	} catch (Exception ex) {
    		ErrorReporter.report(ex);
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Prefetches the following song only when the current one isn't last, so with five songs,
     * index 4 caches nothing ahead; the queue doesn't wrap here.
     */
    private void cacheAndPlay(Song item, Uri data, String savePath) {
    	// 缓存当前歌曲
    	SongCache.cacheSong(item, data, new CacheCallback(this, savePath, item, data));
    	
    	// 预缓存下一首歌
		if (currentIndex < playlistSize() - 1) {
			Song next = getSongAt(currentIndex + 1);
			SongCache.cacheSong(next, songUri(next));
		}
    }
    
    private String cachePath(Song song) {
    	return SongCache.filePathFor(song, songUri(song));
    }
    
    private Uri songUri(Song song) {
    	Uri data = null;
    	
		switch (previewMode) {
			case halfMinute:
				data = Uri.parse(song.songUrl);
				break;
	
			case song:
				// Full-song mode uses originSongUrl and falls back to songUrl when it is null.
				data = Uri.parse(song.originSongUrl != null ? song.originSongUrl : song.songUrl);
				break;
		}
		
		return data;
    }
    
    /**
     * Preparation runs asynchronously and playback starts in onPrepared. A failure to set the
     * source is only logged and leaves the player reset.
     */
    void playUri(Uri data) {
    	try {
	    	mediaPlayer.reset();
	    	mediaPlayer.setDataSource(contextRef.get(), data);
			mediaPlayer.prepareAsync();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
    private void updatePlayStatuses() {
    	try {
			// Marks the current song as loading and every other song as paused, so only one song
			// shows an active status.
			for (int i = 0; i < playlistSize(); ++i) {
				if (i == currentIndex) {
					getSongAt(i).playStatus = Song.PlayStatus.loading;
				}
				else {
					getSongAt(i).playStatus = Song.PlayStatus.pause;
				}
			}
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
    public List<Song> getSongs() {
    	return playlist.getQueue();
    }
    
    /**
     * 返回当前歌曲，并更新歌曲播放的最新状态
     */
    public Song getCurrentSong() {
    	// Null when currentIndex is beyond the queue, as with an empty queue; otherwise the song's
    	// duration and progress are refreshed in place.
    	return currentIndex < playlistSize() ? refreshProgress(getSongAt(currentIndex)) : null; 
    }
    
    public void setKeepPlaying(boolean value) {
    	this.keepPlaying = value;
    }
    
    public void setPosition(long millis, boolean keepPlaying) {
    	this.keepPlaying = keepPlaying;
    	position = millis;
    }

	/**
	 * Indexes outside the queue are ignored and nothing is played.
	 */
	public void playAt(int index) {
		if (index >= 0 && index < playlistSize()) {
			currentIndex = index;
			playCurrent();
		}
    }
    
    public int getPreviewMode() {
    	return previewMode.value;
    }
    
    public void setPreviewMode(int value) {
    	previewMode = PreviewMode.fromIndex(value);
    }
    
    /**
     * 设置定时播放
     * @param minutes 分钟数
     * @param startingTimestamp 定时开始时的时间戳
     */
    public void setSleepTimer(int minutes, long startingTimestamp) {
    	sleepMinutes = minutes;
    	sleepStart = startingTimestamp;
    }
    
    public int getPlayOrder() {
    	return playOrder.value;
    }
    
    public void setPlayOrder(int value) {
    	playOrder = PlayOrder.fromIndex(value);
    	resortPlaylist();
    }
    
    /**
     * 根据播放顺序重新更新播放列表
     */
    private void resortPlaylist() {
		// Rebuilds the queue from the saved originals and finds the current song again by songId,
		// so playback stays on it. For example, originals A, B, C with B at index 1, shuffled to
		// C, A, B, move currentIndex to 2. With no current song, the static order changes but the
		// queue is kept.
		if (currentIndex >= playlistSize()) return;
		Song current = getSongAt(currentIndex);
		playlist.applyPlayOrder(playOrder, playlist.getOriginalSongs());
		List<Song> songs = playlist.getQueue();
		
		for (int i = 0; i < songs.size(); ++i) {
			Song item = songs.get(i);
			
			if (current.songId == item.songId) {
				currentIndex = i;
				break;
			}
		}
    }
	
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}
	
	public void playPrevious(boolean userAction) {
		// A song ending on its own under repeat is replayed, while a user press always moves.
		// Going back from index 0 wraps to the last song, for example from 0 to 3 with four songs.
		if (!userAction && playOrder == PlayOrder.repeat) {
			playCurrent();
		}
		else {
			if (currentIndex == 0) {
				currentIndex = playlistSize() - 1;
			}
			else if (currentIndex > 0) {
				currentIndex -= 1;
			}
			
			playCurrent();
		}
	}
	
	public void playNext(boolean userAction) {
		if (!userAction && playOrder == PlayOrder.repeat) {
			playCurrent();
		}
		else if (!userAction && previewMode == PreviewMode.halfMinute && !keepPlaying) {
			pause();
		}
		else {
			// From the last index the queue wraps to 0, for example from 3 to 0 with four songs.
			if (currentIndex == playlistSize() - 1) {
				currentIndex = 0;
			}
			else if (currentIndex < playlistSize() - 1) {
				currentIndex += 1;
			}
			
			playCurrent();
		}
	}
	
    /**
     * 播放列表
     * @param items 一个歌曲列表
     * @param startIndex 从指定位置（索引）开始播放
     * @param preview 预览模式
     */
    public void playList(List<Song> items, int startIndex, int preview, int order) {
    	previewMode = PreviewMode.fromIndex(preview);
    	playOrder = PlayOrder.fromIndex(order);
    	
    	// The queue is built before pause, so pause's notification and broadcast refer to the new
    	// queue. startIndex is used when it lies within items, otherwise 0.
    	playlist.applyPlayOrder(playOrder, items);
    	pause();
    	
    	if (startIndex >= 0 && startIndex < items.size()) {
    		currentIndex = startIndex;
    	}
    	else {
    		currentIndex = 0;
    	}
    	
        playCurrent();
    }
    
    /**
     * Starts the player only if it isn't playing, then refreshes the notification and broadcasts
     * the song with play status if the index is inside the queue.
     */
    public void resume() {
    	if (!mediaPlayer.isPlaying()) mediaPlayer.start();
    	
    	if (currentIndex < playlistSize()) {
    		notifyChanged(getSongAt(currentIndex));
    		broadcastAction(updateCurrentStatus(Song.PlayStatus.play), "com.lornelio.music.music_resume");
    	}
    }

    public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();

		if (currentIndex < playlistSize()) {
			notifyChanged(getSongAt(currentIndex));
			broadcastAction(updateCurrentStatus(Song.PlayStatus.pause), "com.lornelio.music.music_pause");
		}
	}
    
	/**
	 * Clearing started makes later progress reports zero until a new song is prepared.
	 */
	public void stop() {
    	started = false;
    	mediaPlayer.stop();
    }
    
    /**
     * After release the MediaPlayer can't be used again, so no playback call may follow.
     */
    public void release() {
    	try {
    		mediaPlayer.release();
    		contextRef.get().unregisterReceiver(receiver);
    		reporter.release();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
	private void broadcastAction(Song song, String action) {
		Intent broadcast = new Intent(action);
		// Receivers read the queue index as playIndex and the song as song.
		broadcast.putExtra("playIndex", currentIndex);
		broadcast.putExtra("song", song);
		contextRef.get().sendBroadcast(broadcast);
	}
    
    private Song updateCurrentStatus(Song.PlayStatus status) {
    	Song song = null;
    	
    	if (currentIndex < playlistSize()) {
    		song = getSongAt(currentIndex);
			song.playStatus = status;
			song = refreshProgress(song);
        }
    	
    	return song;
    }

	private Song refreshProgress(Song song) {
		if (song != null) {
			if (started) {
				song.duration = mediaPlayer.getDuration();
				song.progress = mediaPlayer.getCurrentPosition();
			}
			else {
				song.duration = 0;
				song.progress = 0;
			}
		}

		return song;
	}
    
    private void notifyChanged(Song song) {
    	notifyUpdate(song, false, song.isCollected);
    }

    /**
     * A false isPlaying is replaced by the player's actual state, so callers pass true only to
     * force the playing display.
     */
    private void notifyUpdate(Song song, boolean isPlaying, boolean isCollected) {
		if (!isPlaying) {
			isPlaying = isPlaying();
		}

		if (notifier != null) notifier.show(contextRef.get(), song, started, playlistSize(), isPlaying, isCollected);
		if (reporter != null) reporter.updatePlayback(song, playlistSize(), isPlaying);
    }

    private int playlistSize() {
    	return getSongs().size();
    }

    private Song getSongAt(int index) {
    	return getSongs().get(index);
    }
	
	private IntentFilter createActionFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lornelio.music.pause");
		filter.addAction("com.lornelio.music.prev");
		filter.addAction("com.lornelio.music.next");
		filter.addAction("com.lornelio.music.resume");
		filter.addAction("com.lornelio.music.close");
		filter.addAction("com.lornelio.music.open_playing_page");
		filter.addAction("com.lornelio.music.toggle");
		filter.addAction("com.lornelio.music.collect");
		
		return filter;
	}
	
    class ControlReceiver extends BroadcastReceiver {

		private ControlReceiver() {}

		@Override
		public void onReceive(Context context, Intent intent) {
			Song song;

			switch (intent.getAction()) {
				case "com.lornelio.music.pause":
					pause();
					break;

				case "com.lornelio.music.resume":
					resume();
					break;

				case "com.lornelio.music.prev":
					playPrevious(true);
					break;

				case "com.lornelio.music.next":
					playNext(true);
					break;

				case "com.lornelio.music.toggle":
					// Pauses only when a song is both prepared and playing; any other state,
					// including before preparation finishes, resumes.
					if (started && isPlaying())
						pause();
					else
						resume();

					break;

				case "com.lornelio.music.close":
					pause();
					if (notifier != null) notifier.startForegroundDefault();
					break;

				case "com.lornelio.music.collect":
					song = getSongAt(currentIndex);

					// The notification shows the flipped collected flag before toggleCollect runs.
					if (song != null) {
						notifyUpdate(song, started, !song.isCollected);

						toggleCollect(song);
					}

					break;

				case "com.lornelio.music.open_playing_page":
					Intent home = new Intent(contextRef.get(), PlayActivity_.class);
					home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					contextRef.get().startActivity(home);
					break;
			}
		}
	}
	
	private void toggleCollect(Song song) {
		CollectService.collect(song, position, new CollectToggle(this, song));
	}

	public enum PreviewMode {
		halfMinute(0),
		song(1);

		public int value;

		private PreviewMode(int value) {
			this.value = value;
		}

		/**
		 * Maps 0 and 1 to the two modes; any other value gives null.
		 */
		public static PreviewMode fromIndex(int value) {
			PreviewMode mode = null;

			switch (value) {
				case 0:
					mode = halfMinute;
					break;

				case 1:
					mode = song;
					break;
			}

			return mode;
		}
	}

	public enum PlayOrder {
		order(0),
		repeat(1),
		random(2);

		public int value;

		private PlayOrder(int value) {
			this.value = value;
		}

		/**
		 * Maps 0, 1 and 2 to the three orders; any other value gives null.
		 */
		public static PlayOrder fromIndex(int value) {
			PlayOrder order = null;

			switch (value) {
				case 0:
					order = PlayOrder.order;
					break;

				case 1:
					order = repeat;
					break;

				case 2:
					order = random;
					break;
			}

			return order;
		}
	}
}
