/*
 * Drives the search screen, opened from the discover tab's left button, through its editor action,
 * result tabs, paging and saved query history. The helpers reach the shown tab's RecyclerView by
 * asking the pager's FragmentPagerAdapter for the fragment at the current position. Tests cover
 * tag, user and song results, paging both on the first query and after a new one, an empty query,
 * and the history's size, order and duplicates.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.MainActivity_;

import org.junit.Test;

import java.util.List;

import unnamed.SearchHistory;

public class SearchTest extends AppTestSupport {

    private Activity openSearch() {
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        main.findViewById(R.id.discover).performClick();
        settle();
        main.findViewById(R.id.discover_tab).findViewById(R.id.left_btn).performClick();
        return next();
    }

    /**
     * Fires IME_ACTION_SEARCH on the input, the same path as the keyboard's search key, then
     * settles so the results are bound before they are read.
     */
    private static void search(Activity search, String query) {
        EditText input = search.findViewById(R.id.input_text);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The list of the shown result tab. */
    private static RecyclerView page(Activity search) {
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Casts the adapter's item at the current page to SearchResultFragment to read its
        // recyclerView field.
        return ((SearchResultFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).recyclerView;
    }

    private static List<String> results(Activity search) {
        return texts(page(search));
    }

    @Test
    public void searchTagsUsersAndSongs() {
        login("Mira Lane");
        Activity search = openSearch();
        // "ar" matches one tag on the first tab and two users on the second. On the song tab each
        // row yields its title and then its author, so the first four texts cover two songs.
        search(search, "ar");
        assertEquals(List.of("guitar"), results(search));
        TabLayout tabs = search.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        settle();
        assertEquals(2, page(search).getAdapter().getItemCount());
        assertTrue(results(search).containsAll(List.of("Oskar Veil", "Lena Park")));
        tabs.getTabAt(2).select();
        settle();
        assertEquals(List.of("Night Train", "Oskar Veil", "Slow Orbit", "Oskar Veil"), results(search).subList(0, 4));
        assertEquals(5, page(search).getAdapter().getItemCount());
        search(search, "night");
        assertEquals(List.of("Night Train", "Oskar Veil"), results(search).subList(0, 2));

        // The next visit lists the queries, newest first; a tap runs one again.
        search.finish();
        Activity again = openSearch();
        RecyclerView history = again.findViewById(R.id.history_recycler_view);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The newest query comes first. Tapping the second row, "ar", hides the history and runs
        // that search again on the tag tab.
        assertEquals(List.of("night", "ar"), texts(history));
        history.getChildAt(1).performClick();
        settle();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(List.of("guitar"), results(again));
    }

    @Test
    public void scrollingLoadsEveryPageAndANewQueryPagesAgain() {
        StringBuilder tags = new StringBuilder();
        // One post tagged deep1 to deep25 gives 25 tag results at ten per page: 10, then 20, then
        // 25, then an empty fourth page.
        for (int i = 1; i <= 25; i++) {
            tags.append(" #deep").append(i);
        }
        request("/api/v2.0/public/music/done.ema", "uid", "2", "s_id", "3", "content", tags.toString());
        login("Mira Lane");
        Activity search = openSearch();
        search(search, "deep");
        SearchResultFragment tab = (SearchResultFragment) ((FragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        assertEquals(10, tab.adapter.getItemCount());
        HomeFeedsTest.scrollToEnd(tab);
        // The list asks for the next page on each scroll-state change while none is loading, so a
        // fling that ends after page 2 is in asks for page 3 too.
        waitFor("page 2", () -> tab.adapter.getItemCount() >= 20);
        HomeFeedsTest.scrollToEnd(tab);
        waitFor("page 3", () -> tab.adapter.getItemCount() == 25);
        HomeFeedsTest.scrollToEnd(tab);
        waitFor("the empty last page", () -> tab.loadingMore);

        // "deep1" and "deep10".."deep19": eleven tags, so a second page.
        search(search, "deep1");
        // The same fragment serves the new query and restarts at ten items.
        assertEquals(10, tab.adapter.getItemCount());
        HomeFeedsTest.scrollToEnd(tab);
        waitFor("page 2 of the new query", () -> tab.adapter.getItemCount() == 11);
    }

    @Test
    public void emptyQuerySendsNothingAndKeepsNoHistory() {
        login("Mira Lane");
        Activity search = openSearch();
        search(search, "");
        assertEquals(List.of(), results(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_recycler_view).getVisibility());
        // An empty query saves nothing, so the history read for the key is null rather than an
        // empty array.
        assertNull(SearchHistory.getHistory(app(), "SEARCH_HISTORY"));
    }

    @Test
    public void historyKeepsTwentyNewestWithoutRepeats() {
        // Saves q1 to q22 and then "q|5". The history keeps 20 entries, newest first. The last
        // save comes back as "q5" at the front, and the earlier q5 is dropped rather than
        // repeated. That leaves q5, q22 down to q6, q4, and q3 at index 19.
        for (int i = 1; i <= 22; i++) {
            SearchHistory.saveHistory(app(), "q" + i, "SEARCH_HISTORY");
        }
        SearchHistory.saveHistory(app(), "q|5", "SEARCH_HISTORY");
        String[] history = SearchHistory.getHistory(app(), "SEARCH_HISTORY");
        assertEquals(20, history.length);
        assertArrayEquals(new String[]{"q5", "q22", "q21"}, java.util.Arrays.copyOf(history, 3));
        assertEquals("q3", history[19]);
    }
}
