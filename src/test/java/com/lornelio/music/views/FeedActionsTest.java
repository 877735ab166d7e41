/*
 * Exercises the actions on feed items in the home feed and in a tag feed, checking their effects
 * in store() and the activities they start. A song item is liked by button and by double tap on
 * the cover, followed, collected, given its more popup, and opened to a profile, full song detail,
 * comments and a tag. Other tests check that a photo double tap only likes, that one's own posts
 * hide follow, and that a video plays inline. For the video, its texture surface is made available
 * and ShadowMediaPlayer is given info for its URL.
 */
package com.lornelio.music.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.FullSongDetailActivity_;
import com.lornelio.music.activities.ProfileActivity_;
import com.lornelio.music.activities.SongDetailActivity_;
import com.lornelio.music.activities.TagActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Store;

public class FeedActionsTest extends AppTestSupport {

    private static final String HOME = "http://www.tunehub.example/home";

    /**
     * Returns the named user's first post of type 1. get() throws NoSuchElementException if that
     * user has none.
     */
    private Store.Post postOf(String user) {
        return store().postsOf(store().userNamed(user).id).stream()
                .filter(p -> p.type == 1).findFirst().get();
    }

    @Test
    public void songPostInTheHomeFeedIsLikedFollowedCollectedAndOpened() {
        login("Tomas Gray");
        musicService();
        Activity main = open(HOME);
        SongFeedView item = views(main.getWindow().getDecorView(), SongFeedView.class).get(0);
        Store.Post post = postOf("Mira Lane");
        assertTrue(texts(item).contains("First light of the week #morning #piano"));

        // The viewer is user 4, so likes are checked for 4L. The item's count text goes from 2 to
        // 3 and back to 2.
        item.findViewById(R.id.praise_btn).performClick();
        settle();
        assertTrue(store().post(post.id).likes.contains(4L));
        assertTrue(texts(item).contains("3"));
        item.findViewById(R.id.praise_btn).performClick();
        settle();
        assertFalse(store().post(post.id).likes.contains(4L));
        assertTrue(texts(item).contains("2"));

        // Two quick clicks on the cover act as a double tap. Coming after the unlike above, it
        // must leave the post liked in the store.
        item.findViewById(R.id.album_cover).performClick();
        item.findViewById(R.id.album_cover).performClick();
        settle();
        assertTrue(store().post(post.id).likes.contains(4L));

        item.findViewById(R.id.follow).performClick();
        settle();
        assertTrue(store().user(4).follows.contains(1L));
        assertFalse(texts(item).contains("Follow"));

        item.findViewById(R.id.collect_btn).performClick();
        settle();
        // Collecting records the post's sid, not its id, in the user's collects.
        assertTrue(store().user(4).collects.contains(post.sid));

        item.findViewById(R.id.more_btn).performClick();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        shadowOf(app()).getLatestPopupWindow().dismiss();

        item.findViewById(R.id.avatar).performClick();
        assertTrue(shows(next(ProfileActivity_.class), "Writes songs before breakfast"));
        item.findViewById(R.id.song_name).performClick();
        assertTrue(shows(next(FullSongDetailActivity_.class), "Morning Light"));
        item.findViewById(R.id.comment_btn).performClick();
        assertTrue(shows(next(SongDetailActivity_.class), "First light of the week"));
        TextView tags = item.findViewById(R.id.tags);
        ((Spanned) tags.getText()).getSpans(0, tags.length(), ClickableSpan.class)[0].onClick(tags);
        assertTrue(shows(next(TagActivity_.class), "morning"));
    }

    @Test
    public void aDoubleTapNeverUnlikesAPhoto() {
        login("Tomas Gray");
        Activity main = open(HOME);
        PhotoFeedView item = views(main.getWindow().getDecorView(), PhotoFeedView.class).get(0);
        Store.Post post = store().postsOf(3).stream().filter(p -> p.type == 2).findFirst().get();
        // The double tap raises the like count from 1 to 2. Only the praise button then unlikes,
        // bringing it back to 1.
        item.findViewById(R.id.album_cover).performClick();
        item.findViewById(R.id.album_cover).performClick();
        settle();
        assertTrue(store().post(post.id).likes.contains(4L));
        assertTrue(texts(item).contains("2"));
        item.findViewById(R.id.praise_btn).performClick();
        settle();
        assertFalse(store().post(post.id).likes.contains(4L));
        assertTrue(texts(item).contains("1"));
    }

    @Test
    public void myOwnPostOffersNoFollow() {
        login("Mira Lane");
        Activity main = open(HOME);
        for (SongFeedView item : views(main.getWindow().getDecorView(), SongFeedView.class)) {
            // Asserted for every SongFeedView found, so none of the items this user sees may offer
            // follow.
            assertEquals(View.GONE, item.findViewById(R.id.follow).getVisibility());
        }
    }

    @Test
    public void videoPostPlaysInlineAndIsLikedByDoubleTap() {
        login("Mira Lane");
        Activity feed = open("http://www.tunehub.example/tag?id=2&title=guitar");
        VideoFeedView item = views(feed.getWindow().getDecorView(), VideoFeedView.class).get(0);
        Store.Post post = store().postsOf(4).stream().filter(p -> p.type == 3).findFirst().get();
        TextureVideoView video = views(item, TextureVideoView.class).get(0);
        TextureView surface = video.findViewById(R.id.video_view);
        // Robolectric creates no surface for a TextureView, so the listener is handed one by hand
        // at 320 by 320.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        String url = server.url() + "/media/video/" + post.id + ".mp4";
        // Registers a 5000 ms duration with no preparation delay for the exact URL built from the
        // server and post id. That lets the shadow player prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));

        video.findViewById(R.id.play_btn).performClick();
        settle();
        // Starting the video must send the player's pause broadcast and hide the cover.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "com.lornelio.music.pause".equals(i.getAction())));
        assertEquals(View.GONE, video.findViewById(R.id.cover).getVisibility());

        item.findViewById(R.id.album_cover).performClick();
        item.findViewById(R.id.album_cover).performClick();
        settle();
        // The viewer here is user 1, so the double tap's like is checked for 1L.
        assertTrue(store().post(post.id).likes.contains(1L));
    }
}
