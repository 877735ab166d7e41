/*
 * Drives the Discover tab and the screens it links to through Robolectric. Each test starts as a
 * guest, launches the main activity, opens the Discover tab by clicking its button, and takes a
 * page fragment from the tab's pager adapter. It then waits on that adapter's fields or on visible
 * text until the fixture data has loaded. Clicks and routed URIs open the category, tag, topic and
 * recommended-song screens, which are checked through started intents or the next launched
 * activity. Paging tests scroll with HomeFeedsTest.scrollToEnd and read each fragment's keyword
 * and loadingMore fields down to an empty page.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.CategoryListActivity_;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.RecommendSongsActivity_;
import com.lornelio.music.activities.TagActivity_;
import com.lornelio.music.activities.TopicActivity_;
import com.lornelio.music.views.DiscoverCategoryView;
import com.lornelio.music.views.HotTagView;
import com.lornelio.music.views.TopicListItemView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Predicate;

import unnamed.ActivityBanner;
import unnamed.Category;
import unnamed.HomeAdapter;
import unnamed.MixedFeedAdapter;
import unnamed.UriRouter;
import unnamed.UserSession;

/** The Discover tab, categories, daily recommended songs, topics and tags. */
@Config(qualifiers = "w360dp-h3000dp")
public class DiscoverTest extends AppTestSupport {

    /**
     * Runs before every test so each one starts with no logged-in user; tests that need an account
     * call login themselves.
     */
    @Before
    public void guest() {
        UserSession.logout(app());
    }

    /**
     * Launches a new main activity on every call, so two calls in one test give two separate
     * screens.
     */
    private Activity main() {
        return launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
    }

    /** Opens the Discover tab as a tap on its button does. */
    private DiscoverTabFragment discoverTab(Activity main) {
        // settle runs the work queued by the click before discoverFragment is read, so the
        // returned fragment is the one the click showed.
        main.findViewById(R.id.discover).performClick();
        settle();
        return (DiscoverTabFragment) ((MainActivity) main).discoverFragment;
    }

    /**
     * The page is taken from the pager adapter rather than the view tree: index 0 is the discover
     * page and index 1 the topic list, as the tests below use them. The waits on its fields only
     * see loaded data if getItem returns the instance the pager shows.
     */
    private static BaseRefreshFragment page(DiscoverTabFragment tab, int index) {
        return (BaseRefreshFragment) ((unnamed.TabPagerAdapter) tab.viewPager.getAdapter()).getItem(index);
    }

    /**
     * Routes the URI the way an in-app link would and returns whatever activity that started;
     * callers assert the class themselves where it matters.
     */
    private Activity open(Activity from, String uri) {
        UriRouter.route(from, Uri.parse(uri));
        return next();
    }

    /**
     * Walks every view of the given type under root and returns the first one the predicate
     * accepts. If none matches it throws a bare AssertionError, so the test fails at the lookup
     * rather than on a later null.
     */
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> cond) {
        return views(root, type).stream().filter(cond).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void discoverShowsBannersSuggestionsTagsAndCategoriesAndRoutesClicks() {
        Activity main = main();
        DiscoverFragment discover = (DiscoverFragment) page(discoverTab(main), 0);
        HomeAdapter adapter = (HomeAdapter) discover.adapter;
        // The first batch fills banners and items together, so the wait checks both counts: two
        // banners and four suggestions.
        waitFor("batch", () -> adapter.banners.size() == 2 && adapter.items.size() == 4);
        View screen = discover.getView();
        // Tags and categories arrive separately from the batch, so they get their own wait; texts
        // is re-read on each poll.
        waitFor("tags and categories", () -> texts(screen).contains("piano") && texts(screen).contains("Moment"));
        assertEquals(6, adapter.hotTags.size());
        // Each of the four suggestions shows the same label, so this count matches the four
        // adapter items.
        assertEquals(4, texts(screen).stream().filter("Editor's pick"::equals).count());

        // The banner is found by the ActivityBanner kept as its view tag, choosing the one whose
        // url ends in the id=1 query. Its click only queues a TopicActivity_ intent, which is read
        // from the started-intent queue without launching it.
        find(screen, View.class, v -> v.getTag() instanceof ActivityBanner
                && ((ActivityBanner) v.getTag()).url.endsWith("/activity?id=1")).performClick();
        assertEquals(TopicActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // The tag name shows at once on TagActivity_, while the tag's posts arrive later and need
        // their own wait.
        find(screen, HotTagView.class, v -> texts(v).contains("piano")).performClick();
        Activity tag = next(TagActivity_.class);
        assertTrue(shows(tag, "piano"));
        waitFor("tag posts", () -> shows(tag, "Rehearsal room #piano"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dailySuggestionsLoadByNextKeyUntilAnEmptyPage() {
        // Adds eight posts for user 2, then marks every post of that user as a pick, so the daily
        // list grows past one page.
        for (int i = 1; i <= 8; i++) {
            request("/api/v2.0/public/music/done.ema", "uid", "2", "s_id", "3", "content", "Pick " + i);
        }
        store().postsOf(2).forEach(p -> p.pick = true);
        DiscoverFragment discover = (DiscoverFragment) page(discoverTab(main()), 0);
        HomeAdapter adapter = (HomeAdapter) discover.adapter;
        // The first page holds ten items and leaves keyword at 1, the key for the next request.
        waitFor("first page", () -> adapter.items.size() == 10);
        assertEquals("1", discover.keyword);
        HomeFeedsTest.scrollToEnd(discover);
        // A fling that ends after this page is in may already have asked for the empty one, so
        // loadingMore is not read here.
        waitFor("second page", () -> adapter.items.size() == 13);
        // The second page adds three items, making 13. The next request returns an empty page, so
        // loadingMore stays true, keyword moves to 3 and the count stays at 13.
        HomeFeedsTest.scrollToEnd(discover);
        waitFor("the empty last page", () -> discover.loadingMore);
        assertEquals("3", discover.keyword);
        assertEquals(13, adapter.items.size());
    }

    @Test
    public void categorySongsAndSubCategoryPopup() {
        DiscoverFragment discover = (DiscoverFragment) page(discoverTab(main()), 0);
        waitFor("categories", () -> texts(discover.getView()).contains("Mood"));
        find(discover.getView(), DiscoverCategoryView.class, v -> texts(v).contains("Mood")).performClick();
        Activity songs = next(CategoryListActivity_.class);
        // The category screen starts on the songs the wait label calls Bright, so Paper Boats and
        // Harbour Lights show and the Calm song does not.
        waitFor("Bright songs", () -> shows(songs, "Paper Boats"));
        assertTrue(shows(songs, "Mood"));
        assertTrue(shows(songs, "Harbour Lights"));
        assertFalse(shows(songs, "Night Train"));
        assertFalse(shows(songs, "1970")); // the songs' own dates

        ((TextView) songs.findViewById(R.id.title)).performClick();
        // Tapping the title shows the sub-category popup. Each entry carries its
        // Category.SubCategory as the view tag, so the Calm entry is matched by name.
        View popup = songs.findViewById(R.id.popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        find(popup, View.class, v -> v.getTag() instanceof Category.SubCategory
                && "Calm".equals(((Category.SubCategory) v.getTag()).name)).performClick();
        // Picking Calm replaces the list with its songs, hides the popup as GONE and sets the
        // title text to the sub-category's name.
        waitFor("Calm songs", () -> shows(songs, "Night Train"));
        assertFalse(shows(songs, "Paper Boats"));
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals("Calm", ((TextView) songs.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void recommendedSongsAreGroupedByDate() {
        // Routing the recommend-song URI must open RecommendSongsActivity_; the wait ends once the
        // last of three day headers shows.
        Activity songs = open(main(), "http://www.tunehub.example/recommendsong");
        assertEquals(RecommendSongsActivity_.class, songs.getClass());
        waitFor("three days", () -> shows(songs, "2015-12-13"));
        List<String> shown = texts(songs);
        // texts returns text in screen order, so these index checks prove each song sits between
        // its own day header and the next one.
        assertTrue(shown.indexOf("2015-12-15") < shown.indexOf("Night Train - Oskar Veil"));
        assertTrue(shown.indexOf("Night Train - Oskar Veil") < shown.indexOf("2015-12-14"));
        RecommendSongsFragment f = (RecommendSongsFragment) ((android.support.v4.app.FragmentActivity) songs)
                .getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Three day headers plus eight songs make 11 adapter items; keyword 1 is the key for the
        // following page.
        assertEquals(3 + 8, f.adapter.getItemCount());
        assertEquals("1", f.keyword);
    }

    @Test
    public void recentPageListsTopicsAndOpensATopicWithItsPosts() {
        DiscoverTabFragment tab = discoverTab(main());
        TabLayout tabs = (TabLayout) tab.getView().findViewById(R.id.tabs);
        // Selecting the second tab lets the pager create and load the topic list at index 1 before
        // its view is searched.
        tabs.getTabAt(1).select();
        TopicListFragment topics = (TopicListFragment) page(tab, 1);
        waitFor("topics", () -> texts(topics.getView()).contains("My desk today"));
        find(topics.getView(), TopicListItemView.class, v -> texts(v).contains("Winter song challenge")).performClick();

        Activity topic = next(TopicActivity_.class);
        // The topic screen shows its title and description above its posts. A post from another
        // topic is absent, so the posts are filtered by topic.
        waitFor("topic posts", () -> shows(topic, "Harbour at dusk #cover #night"));
        assertTrue(shows(topic, "Winter song challenge"));
        assertTrue(shows(topic, "Share thirty seconds of the song that keeps you warm."));
        assertTrue(shows(topic, "First light of the week #morning #piano"));
        assertFalse(shows(topic, "My desk today #city"));
    }

    @Test
    public void unknownTopicShowsNoHeaderAndNoPosts() {
        // This id matches no topic in the fixture. The request returns an empty page, so
        // loadingMore stays true and the adapter keeps a single item without the topic title.
        Activity topic = open(main(), "http://www.tunehub.example/activity?id=99");
        TopicDetailFragment f = (TopicDetailFragment) ((android.support.v4.app.FragmentActivity) topic)
                .getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the empty page", () -> f.loadingMore);
        assertEquals(1, f.adapter.getItemCount());
        assertFalse(shows(topic, "Winter song challenge"));
    }

    @Test
    public void joiningATagOpensThePublishChoiceWithTheTag() {
        Activity main = main();
        Activity tag = open(main, "http://www.tunehub.example/tag?id=2&title=guitar");
        // The tag URI carries both id and title, and only posts with that tag are listed.
        waitFor("tag posts", () -> shows(tag, "Speaker test in the rain #guitar"));
        assertFalse(shows(tag, "Rehearsal room #piano"));

        // As a guest, the join button starts LoginActivity_ instead. After login the same button
        // opens a popup sheet, and its pub_music choice starts PublishActivity_ with the tag name
        // in the tag extra.
        tag.findViewById(R.id.join).performClick();
        assertEquals("com.lornelio.music.activities.LoginActivity_",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        login("Mira Lane");
        tag.findViewById(R.id.join).performClick();
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.pub_music).performClick();
        Intent publish = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.lornelio.music.activities.PublishActivity_", publish.getComponent().getClassName());
        assertEquals("guitar", publish.getStringExtra("tag"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tagPageAppendsItsNextPageUntilAnEmptyPage() {
        // Twelve posts share a new tag, so its page needs two requests: ten posts, then two.
        for (int i = 1; i <= 12; i++) {
            request("/api/v2.0/public/music/done.ema", "uid", "2", "s_id", "3", "content", "Crossing " + i + " #ferry");
        }
        // The tag id is read back from the store through the first post's tags, so the test does
        // not depend on which id the tag received.
        long ferry = store().postsOf(2).stream().filter(p -> p.content.startsWith("Crossing 1 ")).findFirst().get().tags.iterator().next();
        Activity tag = open(main(), "http://www.tunehub.example/tag?id=" + ferry + "&title=ferry");
        FeedFragment feed = (FeedFragment) ((android.support.v4.app.FragmentActivity) tag)
                .getSupportFragmentManager().findFragmentById(R.id.fragment);
        MixedFeedAdapter adapter = (MixedFeedAdapter) feed.adapter;
        waitFor("first page", () -> adapter.getItems().size() == 10);
        long newest = adapter.getItems().get(0).id;
        HomeFeedsTest.scrollToEnd(feed);
        waitFor("second page", () -> adapter.getItems().size() == 12);
        // The newest post stays first and all 12 ids are distinct, so the second page is appended
        // after the first without repeats.
        assertEquals(newest, adapter.getItems().get(0).id);
        assertEquals(12, adapter.getItems().stream().map(item -> item.id).distinct().count());
        HomeFeedsTest.scrollToEnd(feed);
        waitFor("the empty last page", () -> feed.loadingMore);
        assertEquals(12, adapter.getItems().size());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(feed.refreshLayout, "mListener")).onRefresh();
        waitFor("the first page again", () -> adapter.getItems().size() == 10);
    }
}
