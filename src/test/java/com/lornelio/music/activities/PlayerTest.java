package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.core.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PrefsStore;
import unnamed.SongPlayer;

/** J8 the player screen, J9 the playing queue, J10 the sleep timer and auto-play. */
public class PlayerTest extends AppTestSupport {

    private SongPlayer player;

    @Before
    public void bindService() {
        player = MusicService.getMusicPlayer(musicService());
    }

    private MainActivity_ home() {
        return launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
    }

    /** Plays the first post of the home feed (a half-minute clip) and opens the player from the header. */
    private PlayActivity playFromFeed(MainActivity_ main) {
        main.findViewById(R.id.play_btn).performClick();
        settle();
        main.findViewById(R.id.play_anim).performClick();
        return next(PlayActivity_.class);
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 20, 0));
        settle();
    }

    private static void fling(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 + dx, 50, 0));
        settle();
    }

    private static void elapse(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    @Test
    public void playerScreenPausesResumesSwitchesAndOpensLinkedPages() {
        login("Mira Lane");
        PlayActivity play = playFromFeed(home());
        assertTrue(player.isPlaying());
        assertTrue(shows(play, "Morning Light"));
        assertNotNull("blurred background", play.defaultBg.getDrawable());

        tap(play.albumCover);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, play.pauseBtn.getVisibility());
        tap(play.albumCover);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, play.pauseBtn.getVisibility());

        String first = play.songNameView.getText().toString();
        fling(play.albumCover, -300);
        assertEquals(player.getSongs().get(1).songName, play.songNameView.getText().toString());
        fling(play.albumCover, 300);
        assertEquals(first, play.songNameView.getText().toString());

        play.findViewById(R.id.half_minute_collect).performClick();
        settle();
        assertTrue(store().userNamed("Mira Lane").collects.contains(player.getCurrentSong().songId));

        play.findViewById(R.id.list).performClick();
        assertEquals(PlayingListActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        play.findViewById(R.id.avatar).performClick();
        assertEquals(ProfileActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        play.findViewById(R.id.detail_btn).performClick();
        assertEquals(SongDetailActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
