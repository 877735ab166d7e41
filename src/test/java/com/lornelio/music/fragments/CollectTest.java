/*
 * Goes from the main screen's profile tab to the logged-in user's collected songs, plays from that
 * list and removes a song. The music service is set up before the launch, because playing from the
 * list goes through the activity's helper. Tapping a song queues the list starting at that song,
 * after which the collect cache holds offline copies. A confirmed long press then removes the song
 * from the server's record and from that cache.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.models.Song;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SongCache;

public class CollectTest extends AppTestSupport {

    @Test
    public void collectedSongs() throws Exception {
        login("Mira Lane");
        musicService();
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        main.findViewById(R.id.me).performClick();
        // The profile text shows that the user's profile has loaded before the collect tab is
        // tapped.
        waitFor("profile", () -> shows(main, "Writes songs before breakfast"));
        main.findViewById(R.id.collect_tab).performClick();
        Activity collect = next();
        waitFor("songs", () -> shows(collect, "Slow Orbit"));
        // The third text on the list screen, at index 2, is the tapped song, which fixes the order
        // the list is drawn in.
        assertEquals(2, texts(collect).indexOf("Night Train"));

        withText(collect.getWindow().getDecorView(), "Night Train").performClick();
        settle();
        List<String> queue = new ArrayList<>();
        // The queue is read back through the activity's helper, the binder to the music service.
        for (Song song : ((BaseActivity) collect).helper.getSongs()) {
            queue.add(song.songName);
        }
        // The queue begins at the tapped song, so the song above it in the list is not in it.
        assertEquals(List.of("Night Train", "Slow Orbit"), queue);
        File collectDir = new File(SongCache.directoryForName("collect"));
        // The played song and the next one are kept in the collect cache for offline play.
        waitFor("offline copies", () -> collectDir.list() != null && collectDir.list().length == 2);

        withText(collect.getWindow().getDecorView(), "Slow Orbit").performLongClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, collect.getString(R.string.confirm)).performClick();
        waitFor("removed", () -> !shows(collect, "Slow Orbit"));
        // Only song 2 is left in the user's collects on the server.
        assertEquals(List.of(2L), store().userNamed("Mira Lane").collects);
        // Removing the song also drops its cached copy, so two files become one.
        assertEquals(1, collectDir.list().length);
    }
}
