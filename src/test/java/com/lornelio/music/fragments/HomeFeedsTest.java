/*
 * Tests the home tab's feed pages. Each test starts as a guest, launches the main activity and
 * takes pages from the home pager adapter, which has one page for a guest and two once logged in.
 * Tests wait on adapter counts and visible text, page with scrollToEnd, and advance the main
 * looper so the unread poll runs. Pull-to-refresh is triggered by calling the refresh layout's
 * listener. DiscoverTest also uses scrollToEnd for its paged lists.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.os.Looper;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.activities.MainActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.MixedFeedAdapter;
import unnamed.PrefsStore;
import unnamed.UserSession;
import java.time.Duration;

/** The home tab's Follow and Choice feeds. */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedsTest extends AppTestSupport {

    @Before
    public void guest() {
        UserSession.logout(app());
    }

    /** The screen the splash routes to (/home). */
    private Activity main() {
        return launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
    }

    private HomeTabFragment home(Activity main) {
        return (HomeTabFragment) ((MainActivity) main).homeFragment;
    }

    private BaseRefreshFragment page(Activity main, int index) {
        // getItem(0) is the hot feed for a guest and the follow feed once logged in, as the casts
        // in the tests below show.
        return (BaseRefreshFragment) ((android.support.v4.app.FragmentPagerAdapter) home(main).viewPager.getAdapter()).getItem(index);
    }

    private static int count(BaseRefreshFragment f) {
        return f.adapter.getItemCount();
    }

    /** Another device publishes a music post as the user. */
    private void publish(long uid, String content) {
        // Goes through the request helper rather than the screen, so a feed already shown learns
        // of the post only by polling or refreshing.
        request("/api/v2.0/public/music/done.ema", "uid", String.valueOf(uid), "s_id", "3", "content", content);
    }

    /** Scrolls the list to its end and flings on, which asks for the next page. */
    static void scrollToEnd(BaseRefreshFragment f) {
        // scrollToPosition brings the last item into view, then a 10-pixel smoothScrollBy moves
        // past it to ask for the next page. settle after each step lets layout and the request
        // finish.
        RecyclerView list = f.recyclerView;
        list.scrollToPosition(f.adapter.getItemCount() - 1);
        settle();
        list.smoothScrollBy(0, 10);
        settle();
    }

    @Test
    public void choicePageShowsHotFeedAndSubTabsFilterIt() {
        Activity main = main();
        // A guest sees one page, the hot feed. Its music sub-tab lists four posts, and the picture
        // and video sub-tabs each replace the list with two.
        assertEquals(1, home(main).viewPager.getAdapter().getCount());
        HotFragment hot = (HotFragment) page(main, 0);
        waitFor("music posts", () -> texts(hot.getView()).contains("First light of the week #morning #piano"));
        assertFalse(texts(hot.getView()).contains("My desk today #city"));
        assertEquals(4, count(hot));

        hot.getView().findViewById(R.id.pic_tab).performClick();
        waitFor("picture posts", () -> texts(hot.getView()).contains("My desk today #city"));
        assertEquals(2, count(hot));

        hot.getView().findViewById(R.id.video_tab).performClick();
        waitFor("video posts", () -> texts(hot.getView()).contains("Studio loop #city"));
        assertEquals(2, count(hot));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void followPageLoadsMoreByNextKeyUntilAnEmptyPage() {
        login("Mira Lane");
        // Twelve new posts plus the six the follow feed already has make 18: a first page of ten,
        // then eight, then an empty page.
        for (int i = 1; i <= 12; i++) {
            publish(2, "Track note " + i);
        }
        Activity main = main();
        assertEquals(2, home(main).viewPager.getAdapter().getCount());
        FeedFragment follow = (FeedFragment) page(main, 0);
        waitFor("first page", () -> count(follow) == 10);
        assertTrue(texts(follow.getView()).contains("Track note 12"));
        MixedFeedAdapter adapter = (MixedFeedAdapter) follow.adapter;
        // Loading the first page stores the newest item's addTime under timeline in the
        // preferences.
        assertEquals(String.valueOf(adapter.getItems().get(0).addTime), PrefsStore.getString(main, "timeline", ""));

        scrollToEnd(follow);
        waitFor("second page", () -> count(follow) == 18);
        // loadingMore stays false after a page that had items, so it only turns true once a page
        // comes back empty.
        assertFalse(follow.loadingMore);
        scrollToEnd(follow);
        waitFor("the empty last page", () -> follow.loadingMore);
        assertEquals(18, count(follow));
    }

    @Test
    public void unreadBadgeShowsNewFollowPostsAndPullToRefreshClearsIt() {
        login("Mira Lane");
        Activity main = main();
        FeedFragment follow = (FeedFragment) page(main, 0);
        waitFor("follow feed", () -> count(follow) == 6);
        View badge = home(main).getView().findViewById(R.id.follow_tip);
        // Six follow posts load, and the badge stays hidden while nothing newer exists.
        assertEquals(View.GONE, badge.getVisibility());

        publish(3, "Fresh from the studio");
        // Advancing the main looper by a minute lets the poll see the new post and show
        // follow_tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the next poll
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);

        SwipeRefreshLayout pull = follow.refreshLayout;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        waitFor("new post on top", () -> count(follow) == 7 && texts(follow.getView()).contains("Fresh from the studio"));
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void headerButtonsOpenAddFriendsAndNowPlaying() {
        Activity main = main();
        View header = home(main).getView().findViewById(R.id.header);
        // A guest tapping left_btn is sent to login. Logged in, the same button opens add-friends
        // and play_anim opens the play screen; the final null shows no other activity was started.
        header.findViewById(R.id.left_btn).performClick();
        assertEquals("com.lornelio.music.activities.LoginActivity_",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        login("Mira Lane");
        header.findViewById(R.id.left_btn).performClick();
        assertEquals("com.lornelio.music.activities.AddFriendsActivity_",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.play_anim).performClick();
        assertEquals("com.lornelio.music.activities.PlayActivity_",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
