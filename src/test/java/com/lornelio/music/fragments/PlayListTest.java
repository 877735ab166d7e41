/*
 * Exercises the playlist detail screen and the collected-playlists path from settings. The first
 * test reaches the detail through UriRouter with a route built by PlayListRoute. It then checks
 * paging, the collect toggle against the user's playlists in store(), play-all through the
 * activity's helper queue, and sharing through a popup action. The second test seeds a collected
 * playlist in the store before launch and follows settings to its detail.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.activities.PlayListDetailActivity_;
import com.lornelio.music.models.Song;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.PlayListRoute;
import unnamed.UriRouter;

public class PlayListTest extends AppTestSupport {

    @Test
    public void playListDetail() throws Exception {
        login("Mira Lane");
        musicService();
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        UriRouter.route(main, PlayListRoute.buildUri("1"));
        // The detail activity hosts the fragment in R.id.fragment. The test keeps the fragment
        // itself so it can read its loadingMore flag after paging.
        PlayListDetailFragment detail = (PlayListDetailFragment) next(PlayListDetailActivity_.class).getSupportFragmentManager().findFragmentById(R.id.fragment);
        Activity activity = detail.getActivity();
        waitFor("songs", () -> shows(activity, "Morning Light"));
        assertTrue(texts(activity).containsAll(List.of("Wake Up Slowly", "Gentle songs to start the day")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter holds five items, but the queue later holds four songs, so one item is not a
        // song.
        assertEquals(5, list.getAdapter().getItemCount());
        // The next page is empty: the four songs stay and paging stops.
        list.smoothScrollToPosition(4);
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
        // After the empty page the count is unchanged at 5 and loadingMore is expected to be true.
        assertTrue(detail.loadingMore);
        list.scrollToPosition(0);
        settle();

        // Collect, then uncollect: each tip shows once.
        activity.findViewById(R.id.collect).performClick();
        settle();
        // Each click is checked against the latest toast text and against the user's playlists
        // list in the store.
        assertEquals(activity.getString(R.string.play_list_collect), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1L), store().userNamed("Mira Lane").playlists);
        assertTrue(activity.findViewById(R.id.collect).isSelected());
        activity.findViewById(R.id.collect).performClick();
        settle();
        assertEquals(activity.getString(R.string.play_list_uncollect), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), store().userNamed("Mira Lane").playlists);
        // A third click collects again without a toast. shownToastCount therefore stays at 2 while
        // the store holds playlist 1 once more.
        activity.findViewById(R.id.collect).performClick();
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(List.of(1L), store().userNamed("Mira Lane").playlists);

        // Play all queues the songs in order and opens the player.
        activity.findViewById(R.id.play).performClick();
        // Play is checked only after 300 ms of looper time. Work the click posts with a delay of
        // up to that long has therefore run before the queue and the started activity are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        List<String> queue = new ArrayList<>();
        // Reads the queue from BaseActivity's helper. The order must match the playlist's song
        // order exactly.
        for (Song song : ((BaseActivity) activity).helper.getSongs()) {
            queue.add(song.songName);
        }
        assertEquals(List.of("Morning Light", "Paper Boats", "Slow Orbit", "Harbour Lights"), queue);
        assertEquals(PlayActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Share to Moments hands the playlist's link to WeChat.
        PackageInfo wechat = new PackageInfo();
        // Installs a package under this name in the shadow package manager before share is
        // clicked. The share then starts the app's WXEntryActivity.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        activity.findViewById(R.id.share).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.action).performClick();
        settle();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.lornelio.music.wxapi.WXEntryActivity", share.getComponent().getClassName());
        // Only the suffix of the transaction extra is checked, so its prefix may vary.
        assertTrue(share.getStringExtra("wx_baseresp_transaction").endsWith("playList"));
    }

    @Test
    public void collectedPlayListsFromSettings() {
        login("Mira Lane");
        // Added to the store before MainActivity_ launches, so the collected list loaded later
        // already contains playlist 2.
        store().userNamed("Mira Lane").playlists.add(2L);
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        main.findViewById(R.id.me).performClick();
        waitFor("profile", () -> shows(main, "Writes songs before breakfast"));
        main.findViewById(R.id.setting).performClick();
        next().findViewById(R.id.collected_play_list).performClick();
        Activity collected = next();
        waitFor("playlists", () -> shows(collected, "Long Roads"));
        RecyclerView list = collected.findViewById(R.id.recycler_view);
        // One collected playlist gives exactly one item, and its first child row opens the detail.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Activity detail = next();
        waitFor("detail", () -> shows(detail, "For trains, buses and windows"));
    }

}
