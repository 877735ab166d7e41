/*
 * Tests the add-friends and friend-search screens: each test logs in a fixture user, opens a
 * screen by routing its URI, and works its views by id or by text inside custom row views.
 * Suggested users can be followed, and their first song and avatar opened. The invite buttons
 * start an external entry activity or a relation list. search types a query and fires the keyboard
 * action that feeds a paged RecyclerView, whose item count is checked before and after scrolling.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.ProfileActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.activities.SongDetailActivity_;
import com.lornelio.music.views.AddFriendsView;
import com.lornelio.music.views.RelationItemView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class FriendsTest extends AppTestSupport {

    /**
     * Fires IME_ACTION_SEARCH after setting the text so the query is submitted as the keyboard's
     * search key would. settle lets the request and list update finish before the caller reads the
     * adapter.
     */
    private static void search(Activity screen, String name) {
        EditText input = screen.findViewById(R.id.input_text);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void addFriendsShowsSuggestedUsersWithSongsToFollowAndOpen() {
        login("Tomas Gray");
        Activity screen = open("http://www.tunehub.example/addfriends");
        List<AddFriendsView> users = views(screen.getWindow().getDecorView(), AddFriendsView.class);
        AddFriendsView mira = users.stream().filter(v -> texts(v).contains("Mira Lane")).findFirst().get();
        // The relation icon follows the suggested user; the store check shows user 4's follow set
        // now holds 1.
        mira.findViewById(R.id.relation_icon).performClick();
        settle();
        assertTrue(store().user(4).follows.contains(1L));
        // first_item opens the suggested user's first song and avatar opens their profile. Each
        // started activity is consumed by next before the following click.
        mira.findViewById(R.id.first_item).performClick();
        next(SongDetailActivity_.class);
        mira.findViewById(R.id.avatar).performClick();
        assertTrue(shows(next(ProfileActivity_.class), "Mira Lane"));
    }

    @Test
    public void addFriendsInvitesOnWechatAndListsWeiboFriends() {
        login("Mira Lane");
        // Registers a package under that app's package name with the shadow package manager, so
        // the invite button finds it installed and starts the wxapi entry activity.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        Activity screen = open("http://www.tunehub.example/addfriends");
        screen.findViewById(R.id.add_wechat_friends_btn).performClick();
        settle();
        assertEquals("com.lornelio.music.wxapi.WXEntryActivity",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The second button opens a relation list that holds only friends linked through that
        // platform: one listed name shows and another does not.
        screen.findViewById(R.id.add_weibo_friends_btn).performClick();
        Activity weibo = next(RelationListActivity_.class);
        assertTrue(texts(weibo).contains("Lena Park"));
        assertFalse(texts(weibo).contains("Oskar Veil"));
    }

    /** A list pages once fewer than five rows are left below the top one: a small screen shows that. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void searchUsersFromAddFriendsIsPaged() {
        // Twelve extra accounts are created through the login endpoint with names containing park,
        // so the search returns more than one page.
        for (int i = 0; i < 12; i++) {
            request("/api/v1.5/account/login.ema", "platform", "weibo", "pid", "wb-" + i, "name", "Park fan " + i);
        }
        login("Mira Lane");
        Activity screen = open("http://www.tunehub.example/addfriends");
        screen.findViewById(R.id.input_text).performClick();
        settle();
        search(screen, "park");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Ten rows fill the first page. Scrolling toward row 9 asks for more, and the count
        // reaches 13, with three rows on the second page.
        assertEquals(10, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(9);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        List<RelationItemView> rows = views(list, RelationItemView.class);
        // Rows stay clickable after paging: the first one opens a profile.
        rows.get(0).performClick();
        next(ProfileActivity_.class);
    }

    @Test
    public void anEmptySearchAsksNothing() {
        login("Mira Lane");
        Activity screen = open("http://www.tunehub.example/searchfriend?type=search");
        // An empty query and a query that matches nobody both leave the list at zero rows.
        search(screen, "");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        search(screen, "nobody here");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
