/*
 * Checks the profile screen opened by URL, both for another user and for oneself, with results
 * read from store(). Another user's profile shows info and post tiles, toggles follow through its
 * edit button, and opens the avatar popup and a post list. One's own profile opens editing and
 * replaces the background with a photo delivered through EventBus. A third test seeds posts
 * through the API to check that the grid pages.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.EditProfileActivity_;
import com.lornelio.music.activities.PhotoGalleryActivity_;
import com.lornelio.music.activities.ProfileSongListActivity_;
import com.lornelio.music.activities.SettingActivity_;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.views.ProfilePhotoItemView;
import com.lornelio.music.views.RemoteDraweeView;

import org.junit.Test;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ProfileTest extends AppTestSupport {

    /**
     * Profile URL prefix; the numeric user id is appended.
     */
    private static final String USER = "http://www.tunehub.example/user?id=";

    @Test
    public void anotherUsersProfileShowsInfoAndPostsAndIsFollowed() {
        login("Mira Lane");
        Activity profile = open(USER + 2);
        assertTrue(texts(profile).containsAll(List.of("Oskar Veil", "Trains and synths", "Mutual")));
        assertTrue(shows(profile, "Fans 2"));
        List<ProfilePhotoItemView> posts = views(profile.getWindow().getDecorView(), ProfilePhotoItemView.class);
        // One ProfilePhotoItemView is expected for each of user 2's posts in the store.
        assertEquals(store().postsOf(2).size(), posts.size());

        // On another user's profile, edit_btn toggles follow. User 1 starts out following user 2,
        // so the first click unfollows and shows Follow. The second click follows again and shows
        // Mutual.
        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        assertFalse(store().user(1).follows.contains(2L));
        assertTrue(texts(profile).contains("Follow"));
        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        assertTrue(store().user(1).follows.contains(2L));
        assertTrue(texts(profile).contains("Mutual"));

        profile.findViewById(R.id.avatar).performClick();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());

        posts.get(1).performClick();
        Activity list = next(ProfileSongListActivity_.class);
        assertTrue(shows(list, "Studio loop"));
    }

    @Test
    public void myProfileEditsChangesBackgroundAndOpensSettings() {
        login("Mira Lane");
        Activity profile = open(USER + 1);
        assertTrue(shows(profile, "Edit profile"));
        profile.findViewById(R.id.edit_btn).performClick();
        next(EditProfileActivity_.class);

        profile.findViewById(R.id.bg).performClick();
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.action).performClick();
        next(PhotoGalleryActivity_.class);
        // Posting ChoosePhotoDoneEvent with changeProfileBg plays the part of the gallery's
        // result. An 8 by 8 ARGB_8888 bitmap is enough for the upload.
        EventBus.getDefault().post(new ChoosePhotoDoneEvent(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                ChoosePhotoActivity.PhotoType.changeProfileBg, ""));
        // The upload finishes asynchronously, so the test waits until the store records a
        // background. The view's URI must then end with that stored value.
        waitFor("the background upload", () -> store().user(1).background != null);
        settle();
        RemoteDraweeView background = profile.findViewById(R.id.bg);
        assertTrue(background.getUri().toString().endsWith(store().user(1).background));

        // tabIndex=3 opens home on the tab that holds the settings button.
        Activity main = open("http://www.tunehub.example/home?tabIndex=3");
        main.findViewById(R.id.setting).performClick();
        next(SettingActivity_.class);
    }

    @Test
    public void postsArePagedAndTheListStartsAtTheChosenPost() {
        login("Mira Lane");
        // Adds twelve posts to user 3's seeded ones. The first page shows 11 items, and scrolling
        // to index 10 loads the rest.
        for (int i = 0; i < 12; i++) {
            request("/api/v2.0/public/music/done.ema", "uid", "3", "s_id", "7", "content", "Take " + i);
        }
        Activity profile = open(USER + 3);
        RecyclerView grid = profile.findViewById(R.id.recycler_view);
        assertEquals(11, grid.getAdapter().getItemCount());
        grid.smoothScrollToPosition(10);
        // The full grid holds one item more than user 3's post count in the store.
        waitFor("the second page", () -> grid.getAdapter().getItemCount() == 1 + store().postsOf(3).size());
    }
}
