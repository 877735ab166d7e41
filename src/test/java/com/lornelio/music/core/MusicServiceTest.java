/*
 * Tests the music service through the binder interface a screen would use, and also through its
 * notification actions, media-button broadcasts and phone-call handling. Each test binds a fresh
 * helper, hands it a queue built by songs(), and then either calls the helper or moves the main
 * looper's clock with elapse() to let the current song end. current() reads the playing song's
 * songId, which songs() makes equal to the one-based queue position, so every expected number is a
 * position. Notification actions are found by title and fired as pending intents, with settle
 * after each so that their effects land before the asserts.
 */
package com.lornelio.music.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.models.Song;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.IMusicService;
import unnamed.SongPlayer;
import unnamed.UserInfo;

/** Background controls, and the player's rules: the next song in each order, the timer. */
public class MusicServiceTest extends AppTestSupport {

    /**
     * Preview mode and play orders are passed to the binder calls as their int values, not as the
     * enum constants.
     */
    private static final int HALF_MINUTE = SongPlayer.PreviewMode.halfMinute.value;
    private static final int ORDER = SongPlayer.PlayOrder.order.value;
    private static final int REPEAT = SongPlayer.PlayOrder.repeat.value;
    private static final int RANDOM = SongPlayer.PlayOrder.random.value;

    private MusicService service;
    private IMusicService helper;

    @Before
    public void bindService() {
        // Runs before every test, so each one starts with a service and helper of its own.
        service = musicService();
        // asInterface turns the raw IBinder from onBind into the typed interface; onBind is called
        // directly, with no real bind involved.
        helper = IMusicService.Stub.asInterface(service.onBind(new Intent(app(), MusicService.class)));
    }

    /** Songs of the server's catalogue, as a list screen hands them to the service. */
    private List<Song> songs(int count) {
        List<Song> songs = new ArrayList<>();
        // Ids start at 1, so song N has songId N at index N-1; for example setQueue(songs(3), 2,
        // ...) starts on song 3.
        for (long id = 1; id <= count; id++) {
            Song song = new Song();
            song.id = id;
            song.songId = id;
            song.songName = "Song " + id;
            // Each source URL points at the test server's media path for that id.
            song.songUrl = server.url() + "/media/song/" + id + ".wav";
            // An empty UserInfo is set on every song instead of leaving the field null.
            song.user = new UserInfo();
            songs.add(song);
        }
        return songs;
    }

    private long current() throws Exception {
        // songId of the helper's current song, which reads as a one-based position because of how
        // songs() numbers them.
        return helper.getCurrentSong().songId;
    }

    /** Lets the media player play on for the given time (each source lasts 30 s). */
    private static void elapse(int seconds) {
        // Playing on past a song's end is what makes the player pick the next song according to
        // its play order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null when nothing is posted under that id, which the final Close
        // check relies on.
        return shadowOf(manager).getNotification(1001);
    }

    private void press(String title) throws Exception {
        // Titles are CharSequence, so they are matched with contentEquals; the first matching
        // action is sent and the method returns.
        for (Notification.Action action : notification().actions) {
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                settle();
                return;
            }
        }
        // Reached only when no action carries the title, for example after the notification has
        // been closed.
        throw new AssertionError("no notification action " + title);
    }

    @Test
    public void notificationMediaButtonsAndCallsControlThePlayer() throws Exception {
        login("Mira Lane");
        // Index 0 in order play: song 1 starts once queued work has settled, and its name becomes
        // the notification title.
        helper.setQueue(songs(3), 0, HALF_MINUTE, ORDER);
        settle();
        assertTrue(helper.isPlaying());
        assertEquals("Song 1", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Pause keeps song 1 current; Next then moves to song 2 and resumes playback.
        press("Pause");
        assertFalse(helper.isPlaying());
        press("Next");
        assertEquals(2, current());
        assertTrue(helper.isPlaying());
        // Collect records the current song, 2, in the logged-in user's collects on the server.
        press("Collect");
        assertTrue(store().userNamed("Mira Lane").collects.contains(2L));
        // Tapping the notification body must start the play screen.
        notification().contentIntent.send();
        settle();
        assertEquals(PlayActivity_.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // The same play/pause key toggles playback: the first press pauses, the second resumes.
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        settle();
        assertFalse(helper.isPlaying());
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        settle();
        assertTrue(helper.isPlaying());

        // After the phone-state broadcast, the call state is set to ringing, and a ringing call
        // must pause playback.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        settle();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        settle();
        assertFalse(helper.isPlaying());

        // Close removes the notification, so notification() gives null afterwards.
        press("Close");
        assertNull(notification());
    }

    @Test
    public void inOrderTheQueueWrapsAtBothEnds() throws Exception {
        // Starting on the last song, index 2: next wraps to song 1, previous wraps back to song 3,
        // and after 30 s the finished song 3 goes on to song 1.
        helper.setQueue(songs(3), 2, HALF_MINUTE, ORDER);
        helper.playNext();
        assertEquals(1, current());
        helper.playPrevious();
        assertEquals(3, current());
        elapse(30);
        assertEquals("a finished song goes on to the next", 1, current());
        assertTrue(helper.isPlaying());
    }

    @Test
    public void repeatReplaysAFinishedSongButSkipsOnRequest() throws Exception {
        // Repeat starting on song 2: when it ends, song 2 plays again, but playNext still moves on
        // to song 3.
        helper.setQueue(songs(3), 1, HALF_MINUTE, REPEAT);
        elapse(30);
        assertEquals(2, current());
        assertTrue(helper.isPlaying());
        helper.playNext();
        assertEquals(3, current());
    }

    @Test
    public void randomShufflesTheQueueAndKeepsTheSongPlaying() throws Exception {
        // Starts at index 3, song 4; switching to random keeps song 4 current, and the set compare
        // shows the shuffle neither lost nor added a song.
        helper.setQueue(songs(5), 3, HALF_MINUTE, ORDER);
        helper.setRepeatMode(RANDOM);
        assertEquals(4, current());
        assertEquals(new HashSet<>(songs(5).stream().map(s -> s.songId).toList()),
                new HashSet<>(helper.getSongs().stream().map(s -> s.songId).toList()));
        // Back in order play, song 4 stays current and the next song is 5.
        helper.setRepeatMode(ORDER);
        assertEquals(4, current());
        helper.playNext();
        assertEquals("back in order", 5, current());
    }

    @Test
    public void removingAnEarlierSongKeepsTheCurrentOnePlaying() throws Exception {
        // The current song 2 sits at index 1; removing index 0 moves it to index 0 without
        // changing what plays, and next is still song 3.
        helper.setQueue(songs(3), 1, HALF_MINUTE, ORDER);
        helper.removeFromQueue(0);
        assertEquals(2, helper.getSongs().size());
        assertEquals(2, current());
        helper.playNext();
        assertEquals(3, current());
    }

    @Test
    public void sleepTimerStopsTheMusicAtTheFirstSongAfterItRunsOut() throws Exception {
        helper.setQueue(songs(3), 0, HALF_MINUTE, ORDER);
        // With a length of 1 started now, the timer has not run out when the first 30 s song ends,
        // so song 2 plays on.
        helper.setSleepTimer(1, System.currentTimeMillis());
        elapse(30);
        assertEquals(2, current());
        assertTrue("the timer is still running", helper.isPlaying());
        // The start is moved 61 * 1000 ms back; the asserts fit a one-minute length, so the timer
        // has now run out and the music stops when the current song ends.
        helper.setSleepTimer(1, System.currentTimeMillis() - 61 * 1000);
        elapse(30);
        assertFalse(helper.isPlaying());
        // After a manual play the music keeps going past another song end, so the timer fired only
        // once.
        helper.play();
        elapse(30);
        assertTrue("the timer went off once", helper.isPlaying());
    }
}
