/*
 * Tests playback started from the home feed, a playlist and the queue, along with the sleep timer
 * and auto-play settings, against the SongPlayer taken from the music service before each test.
 * Gestures are sent as raw MotionEvent sequences followed by settle(). elapse() moves the main
 * looper's clock forward, so timers and clip endings happen without waiting. Checks read the
 * player's own state (playing, current song, play order) next to the views of PlayActivity and
 * SettingActivity and the strings saved in PrefsStore. The sleep timer is saved under
 * LOCAL_MUSIC_TIMER as "10_1_" followed by a millisecond time, which the restore tests write
 * directly.
 */
package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.core.MusicService;
import com.lornelio.music.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import unnamed.PrefsStore;
import unnamed.SongPlayer;
import unnamed.UriRouter;

/**
 * The player screen, the playing queue, the sleep timer and auto-play. Native graphics:
 * the cover behind the player is decoded by Fresco, which needs real bitmaps, as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest extends AppTestSupport {

    private SongPlayer player;

    @Before
    public void bindService() {
        // Taken again before each test, so every test checks the player of the service it has just
        // bound.
        player = MusicService.getMusicPlayer(musicService());
    }

    private MainActivity_ home() {
        return launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
    }

    /** Plays the first post of the home feed (a half-minute clip) and opens the player from the header. */
    private PlayActivity playFromFeed(MainActivity_ main) {
        // play_btn starts the first feed post; after settle() lets playback begin, play_anim in
        // the header opens the player.
        main.findViewById(R.id.play_btn).performClick();
        settle();
        main.findViewById(R.id.play_anim).performClick();
        return next(PlayActivity_.class);
    }

    private static void tap(View view) {
        // Both events share the down time t, and the up follows 40 ms later, far below the
        // long-press timeout, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        // The tap lands at the centre of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static void fling(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // A horizontal swipe from (200, 50) that covers half of dx at 10 ms and all of it at 20
        // ms. With dx = -300 that is 300 px left in 20 ms, quick enough to count as a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 + dx, 50, 0));
        settle();
    }

    private static void elapse(Duration time) {
        // idleFor advances the main looper's clock and runs everything that falls due, so a 30 s
        // clip ending takes no real time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    @Test
    public void playerScreenPausesResumesSwitchesAndOpensLinkedPages() {
        login("Mira Lane");
        PlayActivity play = playFromFeed(home());
        assertTrue(player.isPlaying());
        assertTrue(shows(play, "Morning Light"));
        // The blurred cover gets a drawable only because native graphics decode real bitmaps.
        assertNotNull("blurred cover behind the player", play.background.getDrawable());

        // Tapping the cover toggles playback, and the pause button shows only while playback is
        // paused.
        tap(play.albumCover);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, play.pauseBtn.getVisibility());
        tap(play.albumCover);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, play.pauseBtn.getVisibility());

        String first = play.songNameView.getText().toString();
        // Flinging left moves to the next song in the queue, and flinging right returns to the
        // previous one.
        fling(play.albumCover, -300);
        assertEquals(player.getSongs().get(1).songName, play.songNameView.getText().toString());
        fling(play.albumCover, 300);
        assertEquals(first, play.songNameView.getText().toString());

        play.findViewById(R.id.half_minute_collect).performClick();
        settle();
        assertTrue(store().userNamed("Mira Lane").collects.contains(player.getCurrentSong().songId));
        play.findViewById(R.id.half_minute_share).performClick();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());

        assertEquals(PlayingListActivity_.class, opened(play, R.id.list));
        assertEquals(ProfileActivity_.class, opened(play, R.id.avatar));
        assertEquals(SongDetailActivity_.class, opened(play, R.id.detail_btn));
    }

    /**
     * Clicks the button and loads the class of the next activity started. Robolectric takes each
     * started intent off its list, so the three checks in a row each see the activity of their own
     * button. A class name that cannot load becomes an AssertionError.
     */
    private Class<?> opened(Activity from, int button) {
        from.findViewById(button).performClick();
        try {
            return Class.forName(shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playingAListPlaysWholeSongsInTheChosenOrderWithLyrics() {
        login("Mira Lane");
        MainActivity_ main = home();
        UriRouter.route(main, Uri.parse("http://www.tunehub.example/playlist?id=1"));
        // Whichever activity the playlist route started.
        Activity list = next();
        list.findViewById(R.id.play).performClick();
        // 300 ms of looper time is let pass before the player screen is expected.
        elapse(Duration.ofMillis(300));
        PlayActivity play = next(PlayActivity_.class);
        waitFor("the song to play", player::isPlaying);
        assertTrue(shows(play, "Morning Light"));
        assertEquals(View.VISIBLE, play.playTypeView.getVisibility());

        play.playTypeView.performClick();
        // Each click on the play type button steps repeat, then random, then back to order, with a
        // toast naming the new mode.
        assertEquals(SongPlayer.PlayOrder.repeat.value, player.getPlayOrder());
        assertEquals(play.getString(R.string.repeat_play), ShadowToast.getTextOfLatestToast());
        play.playTypeView.performClick();
        assertEquals(SongPlayer.PlayOrder.random.value, player.getPlayOrder());
        play.playTypeView.performClick();
        assertEquals(SongPlayer.PlayOrder.order.value, player.getPlayOrder());

        // Tapping the header switches to the lyrics, hiding the play page.
        tap(play.header);
        waitFor("the lyrics", () -> shows(play, "Coffee cooling by the door"));
        assertEquals(View.GONE, play.playPage.getVisibility());

        play.songCollect.performClick();
        settle();
        assertTrue(store().userNamed("Mira Lane").collects.contains(1L));
        assertEquals(FullSongDetailActivity_.class, opened(play, R.id.song));
    }

    @Test
    public void queueShowsTheSongsAndJumpsToOne() {
        PlayActivity play = playFromFeed(home());
        play.findViewById(R.id.list).performClick();
        PlayingListActivity queue = next(PlayingListActivity_.class);
        settle();
        List<Song> songs = player.getSongs();
        assertTrue(shows(queue, songs.get(0).songName) && shows(queue, songs.get(1).songName));

        RecyclerView rows = (RecyclerView) queue.findViewById(R.id.recycler_view);
        // Child 1 of the RecyclerView is the second visible row, which is the second song while
        // the list is scrolled to the top.
        rows.getChildAt(1).findViewById(R.id.song_list_item).performClick();
        settle();
        assertEquals(songs.get(1).songId, player.getCurrentSong().songId);
        assertTrue(player.isPlaying());
    }

    @Test
    public void sleepTimerAndAutoPlayAreSetInSettings() {
        login("Mira Lane");
        MainActivity_ main = home();
        PlayActivity play = playFromFeed(main);
        UriRouter.route(main, Uri.parse("http://www.tunehub.example/setting"));
        SettingActivity settings = next(SettingActivity_.class);

        settings.findViewById(R.id.music_timer).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.timer_10).performClick();
        settle();
        // Choosing 10 minutes saves the timer with a millisecond time appended after "10_1_".
        assertTrue(PrefsStore.getString(app(), "LOCAL_MUSIC_TIMER").startsWith("10_1_"));
        assertEquals(View.VISIBLE, settings.timerView.getVisibility());
        // The countdown reads 10:00, or a few seconds less if time passed before its first update.
        assertTrue(settings.timerView.getText().toString().matches("(10:00|09:5\\d)"));
        elapse(Duration.ofSeconds(5));
        assertTrue(settings.timerView.getText().toString().startsWith("09:5"));

        // Turning off clip auto-play saves "no"; then, after 30 s of looper time, the clip ends
        // without moving to another song.
        settings.halfMinuteCheckBox.performClick();
        assertEquals("no", PrefsStore.getString(app(), "HALF_MINUTE_AUTO_PLAY"));
        long song = player.getCurrentSong().songId;
        elapse(Duration.ofSeconds(30));
        assertFalse("a clip ends without going on", player.isPlaying());
        assertEquals(song, player.getCurrentSong().songId);
    }

    @Test
    public void savedSleepTimerIsRestoredWhenTheAppComesBack() throws InterruptedException {
        playFromFeed(home());
        // A 10-minute timer that ends 15 s from now is saved with its start time, the end minus 10
        // minutes.
        long end = System.currentTimeMillis() + 15000;
        PrefsStore.putString(app(), "LOCAL_MUSIC_TIMER", "10_1_" + (end - 10 * 60 * 1000));
        // Opening the home screen again is the app coming back, which reads the saved timer.
        home();
        // Moving the looper 30 s is not enough to stop playback. The test then sleeps in real time
        // until 100 ms past the saved end before moving the looper again.
        elapse(Duration.ofSeconds(30));
        assertTrue("the timer is still running", player.isPlaying());
        Thread.sleep(Math.max(0, end - System.currentTimeMillis() + 100));
        elapse(Duration.ofSeconds(30));
        assertFalse(player.isPlaying());
    }

    @Test
    public void aSleepTimerThatRanOutBeforeTheRestartLetsMusicPlay() {
        // A saved start an hour in the past means the 10-minute timer ran out long ago, so it must
        // not stop new playback.
        PrefsStore.putString(app(), "LOCAL_MUSIC_TIMER", "10_1_" + (System.currentTimeMillis() - 60 * 60 * 1000));
        playFromFeed(home());
        assertTrue(player.isPlaying());
    }
}
