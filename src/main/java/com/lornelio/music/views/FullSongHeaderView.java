/*
 * Header for one song, showing its cover, comment and collect counts, play button, waveform and
 * elapsed time. setData copies the song's status and progress into the views and fetches waveform
 * frames while there are none. While the song plays and frames exist, progressUpdater adds 50 ms
 * every 50 ms on the shared handler. RefreshSongStateEvent posts from the default EventBus update
 * the held song and re-run setData, so the view registers on attach and unregisters on detach.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.events.RefreshSongStateEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;
import unnamed.FullSongHeaderLoadCallback;
import unnamed.SongPlayer;

/**
 * 封面信息
 */
public class FullSongHeaderView extends RelativeLayout {

    private static final String TAG = FullSongHeaderView.class.getSimpleName();

    protected ProgressWheel progressWheel;

    protected ImageView playButton;
    protected TextView startTime;
    public TextView songTime;
    protected RemoteDraweeView albumCover;
    public SongDetailWaveformView waveForm;
    protected TextView commentText;
    protected ImageView collectIcon;
    protected TextView collectText;

    /**
     * Elapsed playback in milliseconds, reset from song.progress in setData and advanced by the
     * updater; a nonzero value makes a cover tap resume instead of starting over.
     */
    public float playedMillis;
    public int lastPosition;
    /**
     * Every progress tick is posted and cancelled through this handler.
     */
    public Handler handler = new Handler();
    public Song song;
    private BaseSongListFragment.SongListListener songPlayerListener;

    public FullSongHeaderView(Context context) {
        super(context);
    }

    public FullSongHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullSongHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second registration when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applied only in song preview mode and only for the displayed songId; status and progress are
     * copied into the held object, which is then rebound. Events that arrive before the first
     * setData are ignored because song is null.
     */
    public void onEvent(RefreshSongStateEvent event) {
        Song updateSong = event.song;
        if (updateSong != null && event.previewMode == SongPlayer.PreviewMode.song && song != null && updateSong.songId == song.songId) {
            song.playStatus = updateSong.playStatus;
            song.progress = updateSong.progress;
            this.setData(song);
        }
    }

    public void stopProgressUpdates() {
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }
    /**
     * Each tick adds 50 ms, so 20 ticks move the clock one second. It stops rescheduling once the
     * song leaves the play state or the view is not shown.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (song.playStatus == Song.PlayStatus.play && isShown()) {
                playedMillis += 50;
                applyPlayedMillis();
                updateTimeText();
                scheduleProgressUpdate();
            }
        }
    };


    public void setData(Song song) {
        if (song != null) {
            // The cover reloads only for the first song or a changed photo URL, so rebinding after
            // each event does not refetch it.
            if(this.song == null || !TextUtils.equals(this.song.photoUrl, song.photoUrl)) {
                albumCover.setUri(Uri.parse(song.photoUrl));
            }
            this.song = song;

            commentText.setText(String.format(getContext().getString(R.string.comment_num), String.valueOf(song.commentNum)));
            collectText.setText(String.format(getContext().getString(R.string.collect_num), String.valueOf(song.collectNum)));

            updatePlayIcon();
            // Frames are requested only while the waveform has none, and progress ticks wait until
            // they exist.
            if (waveForm.getFrames() == null) {
                getWaveFormData();
            }
            playedMillis = song.progress;
            applyPlayedMillis();
            updateTimeText();

            // On pause any pending tick is cancelled so the time stops moving.
            if(song.playStatus == Song.PlayStatus.pause){
                handler.removeCallbacks(progressUpdater);
            }

            if (song.playStatus == Song.PlayStatus.loading) {
                progressWheel.setVisibility(VISIBLE);
            } else {
                progressWheel.setVisibility(GONE);
            }

            scheduleProgressUpdate();
        }
    }

    public void updateTimeText() {
        // Integer division drops the fraction: 61,950 ms shows as 01:01.
        startTime.setText(formatTime((int) playedMillis / 1000));
        startTime.setVisibility(VISIBLE);
    }

    /**
     * Minutes are not capped: 3,725 seconds becomes 62:05.
     */
    public String formatTime(int secs) {
        int minutes = secs / 60;
        secs = secs % 60;
        return twoDigits(minutes)
                + ":" + twoDigits(secs);
    }


    private String twoDigits(int n) {
        // Values from 0 to 9 get a leading zero, so 7 becomes 07 and 12 stays 12.
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    public void scheduleProgressUpdate() {
        if (song.playStatus == Song.PlayStatus.play && waveForm.getFrames() != null) {
            // Removing first keeps at most one pending tick, so repeated setData calls don't speed
            // up the clock.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 50);
        }
    }

    public void applyPlayedMillis() {
        waveForm.setPlayedMillis(playedMillis);
    }

    private void updatePlayIcon() {
        playButton.setVisibility(song.playStatus == Song.PlayStatus.pause ? VISIBLE : GONE);
    }

    /**
     * A cover tap on a paused song resumes if progress exists and otherwise starts the song in
     * song preview mode with ordered playback. Any other state, including a null song, pauses and
     * cancels the tick. Exceptions are printed and swallowed.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.album_cover:
                if (songPlayerListener != null) {
                    try {
                        if (song != null && song.playStatus == Song.PlayStatus.pause) {
                            if (playedMillis != 0) {
                                songPlayerListener.resume();
                            } else {
                                songPlayerListener.onSongPlay(song, SongPlayer.PreviewMode.song, SongPlayer.PlayOrder.order);
                            }

                        } else {
                            songPlayerListener.pause();
                            handler.removeCallbacks(progressUpdater);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.collect_tab:
                try {
                    Intent intent = RelationListActivity_.intentBuilder(getContext())
                            .pageType(BaseFragment.PageType.collectUsers)
                            .sid(song.id).get();
                    this.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getWaveFormData() {
        TreeMap<String, String> map = new TreeMap<>();
        // Parameters go in a sorted map: uid is fixed and identify comes from the current song, so
        // song must be set first.
        map.put("uid", "1");
        map.put("identify", song.identify);
        ApiFactory.createPublicMusicApi(map).fetchWaveform(map, new FullSongHeaderLoadCallback(this));
    }

    /**
     * Without a listener, cover taps do nothing.
     */
    public void setSongPlayerListener(BaseSongListFragment.SongListListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }
}
