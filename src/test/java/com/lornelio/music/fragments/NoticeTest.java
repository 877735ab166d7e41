/*
 * Drives the notice tab on the home screen against the test store. Comments posted through
 * request() raise the badge count, which the tests read only after a simulated minute. The tab
 * then lists the notices ten at a time, and tapping a row's avatar or background opens a profile,
 * song detail or photo detail. Each test logs in and seeds its data before the home screen opens,
 * then checks both the views and store().
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.PhotoDetailActivity_;
import com.lornelio.music.activities.ProfileActivity_;
import com.lornelio.music.activities.SongDetailActivity_;
import com.lornelio.music.views.CustomNoticeView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

public class NoticeTest extends AppTestSupport {

    /**
     * Advances the main looper by sixty seconds and then settles. The badge assertions pass only
     * after this, so the tests rely on the notice count being refreshed within one minute of
     * looper time rather than real time.
     */
    private static void minutePasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
    }

    /** A list pages near its end even on a screen that shows five rows or more at once. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void newNoticesAreBadgedThenListedPagedAndOpened() {
        request("/api/v1.2/userRelation/follow.ema", "uid", "4", "follow_uid", "1");
        login("Mira Lane");
        Activity main = open("http://www.tunehub.example/home");
        TextView badge = main.findViewById(R.id.notice_tip);
        assertEquals(View.GONE, badge.getVisibility());
        long post = store().postsOf(1).get(0).id;
        // Eleven comments from user 2 plus one from user 4 give the badge its 12. The comment from
        // user 4 is made last, so it is newest and is expected in the first row.
        for (int i = 0; i < 11; i++) {
            request("/api/v1.1/song/addComment.ema", "uid", "2", "usid", String.valueOf(post), "content", "Note " + i);
        }
        request("/api/v1.1/song/addComment.ema", "uid", "4", "usid", String.valueOf(post), "content", "Hello");
        minutePasses();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("12", badge.getText().toString());

        main.findViewById(R.id.notice).performClick();
        main.findViewById(R.id.notice).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.notice_tab).findViewById(R.id.recycler_view);
        // Only the first page of ten notices is loaded. Scrolling to index 9 later brings the
        // adapter to exactly 13 items.
        assertEquals(10, list.getAdapter().getItemCount());
        List<CustomNoticeView> rows = views(list, CustomNoticeView.class);
        assertTrue(texts(rows.get(0)).contains("Tomas Gray"));
        rows.get(0).findViewById(R.id.avatar).performClick();
        next(ProfileActivity_.class);
        // The second row refers to user 1's first post. Tapping its background must open a song
        // detail showing that post's content as read back from the store.
        rows.get(1).findViewById(R.id.show_bg).performClick();
        assertTrue(shows(next(SongDetailActivity_.class), store().post(post).content));

        list.smoothScrollToPosition(9);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        minutePasses();
        // After the notices have been listed and another minute passes, the badge is expected to
        // be hidden again.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void likeAndCommentOnACataloguePhotoPostOpenThePost() {
        login("Lena Park");
        // Takes user 3's first post whose type is 2. get() throws NoSuchElementException if there
        // is none.
        String post = String.valueOf(store().postsOf(3).stream().filter(p -> p.type == 2).findFirst().get().id);
        request("/api/v1.0/song/liked.ema", "uid", "2", "id", post, "action", "yes");
        request("/api/v1.1/song/addComment.ema", "uid", "2", "usid", post, "content", "Tidy");
        Activity main = open("http://www.tunehub.example/home");
        main.findViewById(R.id.notice).performClick();
        settle();
        List<CustomNoticeView> rows = views(main.findViewById(R.id.notice_tab), CustomNoticeView.class);
        assertEquals(2, rows.size());
        // One like and one comment give exactly two rows, and both must open the same photo
        // detail.
        for (CustomNoticeView row : rows) {
            row.findViewById(R.id.show_bg).performClick();
            assertTrue(shows(next(PhotoDetailActivity_.class), "My desk today #city"));
        }
    }
}
