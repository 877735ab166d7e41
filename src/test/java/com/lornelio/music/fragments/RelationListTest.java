/*
 * Checks the follow and fan lists reached from a profile's counters, and the follow toggles on
 * their rows, reading state back from store(). row() looks up a row by a name shown in it and is
 * called again before every click rather than held. The last test reads a profile's fan count by
 * opening the profile again after each toggle.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.ProfileActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.views.RelationItemView;

import org.junit.Test;

import java.util.List;

public class RelationListTest extends AppTestSupport {

    private static final String USER = "http://www.tunehub.example/user?id=";

    /**
     * Returns the first RelationItemView in the window whose texts include name. get() throws
     * NoSuchElementException when no row matches.
     */
    private RelationItemView row(Activity list, String name) {
        return views(list.getWindow().getDecorView(), RelationItemView.class).stream()
                .filter(v -> texts(v).contains(name)).findFirst().get();
    }

    @Test
    public void followListFromTheProfileUnfollowsAndFollowsAgain() {
        login("Mira Lane");
        Activity profile = open(USER + 1);
        profile.findViewById(R.id.follow).performClick();
        Activity list = next(RelationListActivity_.class);
        assertTrue(texts(list).containsAll(List.of("Oskar Veil", "Lena Park")));

        // User 1 starts out following user 2. The first tap on the icon unfollows and the second
        // follows again.
        row(list, "Oskar Veil").findViewById(R.id.relation_icon).performClick();
        settle();
        assertFalse(store().user(1).follows.contains(2L));
        row(list, "Oskar Veil").findViewById(R.id.relation_icon).performClick();
        settle();
        assertTrue(store().user(1).follows.contains(2L));

        row(list, "Lena Park").performClick();
        assertTrue(shows(next(ProfileActivity_.class), "Listening everywhere"));
    }

    @Test
    public void fansListOffersNoFollowOnMyOwnRow() {
        login("Mira Lane");
        Activity profile = open(USER + 2);
        profile.findViewById(R.id.fan).performClick();
        Activity list = next(RelationListActivity_.class);
        assertTrue(texts(list).containsAll(List.of("Mira Lane", "Lena Park")));
        // The viewer's own row has its relation icon gone, while another fan's row keeps it
        // visible.
        assertEquals(View.GONE, row(list, "Mira Lane").findViewById(R.id.relation_icon).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Lena Park").findViewById(R.id.relation_icon).getVisibility());
    }

    @Test
    public void fanCountChangesOnUnfollowAndFollow() {
        login("Mira Lane");
        Activity profile = open(USER + 2);
        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        // User 2 starts with two fans. Unfollowing gives "Fans 1" on a freshly opened profile, and
        // following back gives "Fans 2".
        assertTrue(shows(open(USER + 2), "Fans 1"));
        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        assertTrue(shows(open(USER + 2), "Fans 2"));
    }
}
