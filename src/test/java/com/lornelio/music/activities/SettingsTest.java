/*
 * Drives the settings screen and the screens it opens for a logged-in user, then checks the result
 * on screen and in the fake server's store. Every test starts from settings(). The cache tests put
 * files into the cache directories before launching, so the sizes the screen reads include them.
 * The feedback and song-request tests type into the opened screen, tap its send control, wait for
 * the screen to finish and then read what the store recorded.
 */
package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.SongCache;
import unnamed.UiHandler;

/** Settings and the screens it links to: feedback, about, add a song, in-app pages. */
public class SettingsTest extends AppTestSupport {

    /**
     * Logs in before the launch, so the settings screen and everything it opens start with an
     * account in place.
     */
    private Activity settings() {
        login("Mira Lane");
        return launch(SettingActivity_.class, new Intent(app(), SettingActivity_.class));
    }

    @Test
    public void showsCacheSizesAndClearsTheCollectedSongs() throws Exception {
        // mkdirs is needed because a fresh run may not have the collected-song cache directory
        // yet.
        File dir = new File(SongCache.directoryForName("collect"));
        dir.mkdirs();
        // setLength gives the file 2 * 1024 * 1024 = 2097152 bytes without writing content, which
        // the screen must show as 2MB.
        try (RandomAccessFile song = new RandomAccessFile(new File(dir, "song.0"), "rw")) {
            song.setLength(2 * 1024 * 1024);
        }
        // Launched only after the file exists, so the size the screen computes counts it.
        Activity settings = settings();
        // Both labels are awaited together; nothing was put in the other cache, so it must read
        // 0MB.
        waitFor("sizes", () -> shows(settings, "Clear collected song cache (2MB)")
                && shows(settings, "Clear other cache (0MB)"));

        // The clear goes through a confirm dialog; only after confirm does the label drop to 0MB.
        settings.findViewById(R.id.clear_collect_song).performClick();
        AccountTest.click(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        waitFor("cleared", () -> shows(settings, "Clear collected song cache (0MB)"));
        // The directory must still exist with no files in it, since a missing directory would give
        // null here instead of an empty array.
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void otherCacheIsClearedOnlyOnConfirm() throws Exception {
        // A lyric file in the lrc cache is what the other-cache clear should remove; createNewFile
        // must return true, so the file is known to be new.
        File lyric = new File(SongCache.directoryForName("lrc"), "song.lrc");
        lyric.getParentFile().mkdirs();
        assertTrue(lyric.createNewFile());
        Activity settings = settings();
        settings.findViewById(R.id.clear_other_backup).performClick();
        // Cancel is tapped first, and the file has to survive it.
        AccountTest.click(ShadowDialog.getLatestDialog(), settings.getString(R.string.cancel));
        // Checking the file right away could pass even if cancel had queued a clear that simply
        // had not run yet, so the test waits on a marker queued behind it.
        CountDownLatch queued = new CountDownLatch(1);
        UiHandler.runInBackground(queued::countDown); // runs after any clear the tap queued
        // Five seconds bounds the wait; a false result fails the test instead of letting it hang.
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        assertTrue(lyric.exists());

        // The same tap, now confirmed; the delete happens in the background, so the file's absence
        // is awaited rather than asserted at once.
        settings.findViewById(R.id.clear_other_backup).performClick();
        AccountTest.click(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        waitFor("lyrics cleared", () -> !lyric.exists());
    }

    @Test
    public void itemsOpenTheHelpPageAndTheAboutScreen() {
        Activity settings = settings();
        settings.findViewById(R.id.help).performClick();
        // The click starts the in-app web page, which must show the help title.
        Activity help = next(WebViewActivity_.class);
        assertTrue(shows(help, settings.getString(R.string.help)));

        settings.findViewById(R.id.about_enjoy).performClick();
        Activity about = next(AboutEnjoyActivity_.class);
        // The about screen must show both the version line and the literal text unknown.
        assertTrue(shows(about, "Version 1.3.5"));
        assertTrue(shows(about, "unknown"));

    }

    @Test
    public void sendsFeedback() {
        Activity settings = settings();
        settings.findViewById(R.id.feedback).performClick();
        Activity feedback = next(FeedbackActivity_.class);
        ((EditText) feedback.findViewById(R.id.input_text)).setText("Lyrics are late");
        // The send control is the title bar's right_title view, not a button in the form.
        feedback.findViewById(R.id.right_title).performClick();
        // Sent feedback closes the screen, so isFinishing marks that the request went through.
        waitFor("sent", feedback::isFinishing);
        Map<String, String> sent = store().feedback().get(0);
        assertEquals("Lyrics are late", sent.get("content"));
        // The store keeps each feedback as a map of fields; os carries the platform and its
        // version, so only its prefix is checked.
        assertTrue(sent.get("os").startsWith("Android "));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity settings = settings();
        settings.findViewById(R.id.feedback).performClick();
        Activity feedback = next(FeedbackActivity_.class);
        // Send is tapped with the field never filled in.
        feedback.findViewById(R.id.right_title).performClick();
        // settle instead of waitFor, because nothing is meant to happen: pending work runs, then
        // the screen must still be open and the store empty.
        settle();
        assertFalse(feedback.isFinishing());
        assertTrue(store().feedback().isEmpty());
    }

    @Test
    public void asksForASongToBeAdded() {
        Activity settings = settings();
        settings.findViewById(R.id.add_song).performClick();
        Activity add = next(AddSongActivity_.class);
        ((TextInputLayout) add.findViewById(R.id.song_name)).getEditText().setText("Blue Hour");
        // With only the song name filled in, the tap is refused and the error sits on the singer
        // field's TextInputLayout; String.valueOf turns its CharSequence into a String for the
        // compare.
        add.findViewById(R.id.add_song).performClick();
        assertEquals(add.getString(R.string.singer_name_not_empty),
                String.valueOf(((TextInputLayout) add.findViewById(R.id.singer_name)).getError()));

        ((TextInputLayout) add.findViewById(R.id.singer_name)).getEditText().setText("June Ray");
        // The second tap with both fields filled is accepted, and the store records the two names
        // under songName and singerName.
        add.findViewById(R.id.add_song).performClick();
        waitFor("sent", add::isFinishing);
        assertEquals("Blue Hour", store().songRequests().get(0).get("songName"));
        assertEquals("June Ray", store().songRequests().get(0).get("singerName"));
    }
}
