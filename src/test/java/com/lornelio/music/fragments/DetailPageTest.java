/*
 * Drives the catalogue song, song post, photo post and video post detail pages end to end under
 * Robolectric: each test seeds the backend, opens a site link, waits until the page shows the
 * seeded data, then taps controls and checks both the screen and the backend store. Comments from
 * other users are posted straight to the test server with ask() before the page opens, so they
 * arrive with its first load. The helpers find views by walking the window's decor view, and read
 * the latest popup, dialog, started activity and broadcasts from Robolectric shadows. Sharing
 * needs wechatInstalled() before the tap, and the music checks depend on musicService() having run
 * first.
 */
package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.FullSongDetailActivity_;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.activities.SearchFriendActivity_;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.FullSongHeaderView;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.RelationItemView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Store;
import unnamed.UriRouter;

/**
 * The detail pages of a catalogue song, a song post, a photo post and a video post. The
 * device is a tall phone, so that a post and its comments fit on one screen.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class DetailPageTest extends AppTestSupport {

    /**
     * Host of the web links handed to open(), so each page is reached through link routing rather
     * than by starting its activity directly.
     */
    private static final String SITE = "http://www.tunehub.example";

    /**
     * Covers replying with a mention picked from friend search, deleting the reply, collecting,
     * sharing and play/pause on a catalogue song.
     */
    @Test
    public void catalogueSongDetail() throws Exception {
        login("Lena Park");
        musicService();
        // Uid 2 comments on song 1 through the server, so the page loads with a comment the
        // logged-in user can reply to.
        ask("/api/v1.0/bigSong/addComment.ema", "{\"uid\":\"2\",\"sid\":\"1\",\"content\":\"Oskar was here\"}");
        BaseActivity page = (BaseActivity) open(SITE + "/big_song?id=1");
        waitFor("the song and its comments", () -> shows(page, "Morning Light") && hasComment(page, "Oskar was here"));
        FullSongHeaderView header = views(root(page), FullSongHeaderView.class).get(0);
        // Waits for the waveform's frames as well, so the header has finished loading before the
        // cover is tapped at the end.
        waitFor("the waveform", () -> header.waveForm.getFrames() != null);

        // reply to Oskar's comment, mentioning Mira picked on the friend search
        comment(page, "Oskar was here").performClick();
        // The tap on the comment comes first and makes it the reply target; the @ button then
        // opens friend search, whose pick is inserted into the input.
        page.findViewById(R.id.btn_at).performClick();
        SearchFriendActivity_ search = next(SearchFriendActivity_.class);
        EditText query = search.findViewById(R.id.input_text);
        query.setText("Mira");
        // Firing the search editor action starts the search just as the keyboard's search key
        // would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("Mira found", () -> !views(root(search), RelationItemView.class).isEmpty());
        views(root(search), RelationItemView.class).get(0).performClick();
        // Lets the search activity finish and the picked name reach the page's input before more
        // text is added.
        settle();
        EditText input = page.findViewById(R.id.input_text);
        // append rather than setText, so the mention inserted by the pick stays in front of the
        // typed words.
        input.append("sounds great");
        page.findViewById(R.id.send).performClick();
        // The list row shows the replied-to author, a full-width colon and the content, while the
        // stored content holds only the typed text.
        waitFor("the reply", () -> hasComment(page, "Oskar Veil：@Mira Lane sounds great"));
        // get(0) is the reply, so the newest comment comes first in the store's list.
        Store.Comment reply = store().commentsOnSong(1).get(0);
        assertEquals("@Mira Lane sounds great", reply.content);
        // toUid is the author of the comment that was tapped, the uid 2 used in the seeding
        // request.
        assertEquals(2, reply.toUid);
        // The mention also leaves a "mentioned you" notice for uid 1.
        assertTrue(store().notices(1).stream().anyMatch(n -> n.action.equals("mentioned you")));

        // delete it again
        comment(page, "sounds great").performLongClick();
        // A long press on a deletable comment opens a confirm dialog; its positive button performs
        // the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the reply gone", () -> !hasComment(page, "@Mira Lane sounds great"));
        // Only the seeded comment is left, so the delete removed the reply alone.
        assertEquals(1, store().commentsOnSong(1).size());

        // collect, see who collected it, uncollect
        page.findViewById(R.id.song_collect).performClick();
        // The button is checked only after the store changed, so its selected state shows the
        // confirmed collect.
        waitFor("collected", () -> store().user(3).collects.contains(1L));
        assertTrue(page.findViewById(R.id.song_collect).isSelected());
        // The collect tab opens the list of collecting users, which includes the logged-in user.
        page.findViewById(R.id.collect_tab).performClick();
        RelationListActivity_ collectors = next(RelationListActivity_.class);
        waitFor("the collectors", () -> shows(collectors, "Lena Park") && shows(collectors, "Oskar Veil"));
        // A second tap on the same button undoes the collect.
        page.findViewById(R.id.song_collect).performClick();
        waitFor("uncollected", () -> !store().user(3).collects.contains(1L));

        // share it to WeChat
        wechatInstalled();
        page.findViewById(R.id.song_share).performClick();
        sheet().findViewById(R.id.share_wechat).performClick();
        // The share's transaction is tagged with the kind "shareFullSong".
        assertTrue(sharedToWechat("shareFullSong"));

        // play it
        header.findViewById(R.id.album_cover).performClick();
        // The playing song is matched by songId for a catalogue song, whereas a post is matched by
        // id below.
        waitFor("Morning Light playing", () -> playing(page) != null && playing(page).songId == 1);
        // A second tap on the cover pauses, after which playing() reports null.
        header.findViewById(R.id.album_cover).performClick();
        waitFor("Morning Light paused", () -> playing(page) == null);
    }

    /**
     * Covers play, replying with a typed mention, deleting an older comment, sharing and reporting
     * on a song post.
     */
    @Test
    public void songPostDetail() throws Exception {
        login("Lena Park");
        musicService();
        wechatInstalled();
        // The post is looked up by its text, so the test needs no fixed id.
        long post = postOf("Mira Lane", "First light of the week");
        // Song posts take their comments on the v1.1 path with "id" where catalogue songs use
        // "sid".
        ask("/api/v1.1/song/addComment.ema", "{\"uid\":\"2\",\"id\":\"" + post + "\",\"content\":\"Oskar was here\"}");
        BaseActivity page = (BaseActivity) open(SITE + "/user_song?id=" + post);
        waitFor("the post and its comments", () -> shows(page, "First light of the week")
                && hasComment(page, "Lovely start") && hasComment(page, "Oskar was here"));

        // play it
        page.findViewById(R.id.play_btn).performClick();
        // Posts are matched by their post id instead of songId.
        waitFor("the post playing", () -> playing(page) != null && playing(page).id == post);

        // reply to Oskar, mentioning Mira
        comment(page, "Oskar was here").performClick();
        ((EditText) page.findViewById(R.id.input_text)).setText("thanks @Mira Lane");
        // The mention is typed by hand here instead of being picked, and still produces the notice
        // checked below.
        page.findViewById(R.id.send).performClick();
        waitFor("the reply", () -> hasComment(page, "Oskar Veil：thanks @Mira Lane"));
        Store.Comment reply = store().commentsOnPost(post).get(0);
        assertEquals("thanks @Mira Lane", reply.content);
        assertEquals(2, reply.toUid);
        assertTrue(store().notices(1).stream().anyMatch(n -> n.action.equals("mentioned you")));

        // delete my older comment
        comment(page, "Lovely start").performLongClick();
        // The logged-in user's own comment gets the confirm dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the comment gone", () -> !hasComment(page, "Lovely start"));
        // startsWith because the stored content may continue past those words.
        assertTrue(store().commentsOnPost(post).stream().noneMatch(c -> c.content.startsWith("Lovely start")));

        // share it to WeChat, then report it
        page.findViewById(R.id.more_btn).performClick();
        sheet().findViewById(R.id.share_wechat).performClick();
        // The post share uses the kind "viewSong", not the catalogue song's "shareFullSong".
        assertTrue(sharedToWechat("viewSong"));
        page.findViewById(R.id.more_btn).performClick();
        sheet().findViewById(R.id.report).performClick();
        // A report is stored as a map whose "id" is the post id as a string.
        waitFor("the report", () -> store().reports().stream().anyMatch(r -> String.valueOf(post).equals(r.get("id"))));
    }

    /**
     * Covers routing, the image, replying, liking, sharing, copying the link, saving the picture
     * and deleting on the user's own photo post.
     */
    @Test
    public void photoPostDetail() throws Exception {
        login("Lena Park");
        wechatInstalled();
        long photo = postOf("Lena Park", "My desk today");
        Activity page = open(SITE + "/photo?id=" + photo);
        waitFor("the photo and its comment", () -> shows(page, "My desk today") && hasComment(page, "Nice speakers"));
        // A photo link without an id must start no activity.
        UriRouter.route(page, Uri.parse(SITE + "/photo"));
        assertNull("a photo link without an id opens nothing", shadowOf(app()).getNextStartedActivity());
        // The image view's URI ends in the photo's media path, e.g. post 5 gives
        // "/media/img/photo-5.png".
        assertTrue(views(root(page), RemoteDraweeView.class).stream()
                .anyMatch(v -> String.valueOf(v.getUri()).endsWith("/media/img/photo-" + photo + ".png")));

        // reply to Tomas, mentioning Mira
        comment(page, "Nice speakers").performClick();
        ((EditText) page.findViewById(R.id.input_text)).setText("thanks @Mira Lane");
        page.findViewById(R.id.send).performClick();
        waitFor("the reply", () -> hasComment(page, "Tomas Gray：thanks @Mira Lane"));
        // Uid 4 wrote the tapped comment, so the reply is addressed to that uid.
        assertEquals(4, store().commentsOnPost(photo).get(0).toUid);

        // like it
        page.findViewById(R.id.praise_btn).performClick();
        waitFor("the like", () -> store().post(photo).likes.contains(3L));
        // After the like the count reads 3, so the post already had two other likes.
        assertEquals("3", ((TextView) page.findViewById(R.id.praise_num)).getText().toString());

        // share it to WeChat, copy its link, save the picture
        page.findViewById(R.id.more_btn).performClick();
        sheet().findViewById(R.id.share_wechat).performClick();
        assertTrue(sharedToWechat("viewPhoto"));
        page.findViewById(R.id.more_btn).performClick();
        // Each more tap opens a new popup, so sheet() is read again after every tap.
        sheet().findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the post's share page, ending in "/share/photo?id=" and the id.
        assertTrue(clipboard.getText().toString().endsWith("/share/photo?id=" + photo));
        page.findViewById(R.id.more_btn).performClick();
        sheet().findViewById(R.id.save_picture).performClick();
        // Half a second of main-looper time lets the picture download and write start before
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Saving ends in a media-scanner broadcast whose file path must name a file that is not
        // empty.
        waitFor("the picture saved", () -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                        && new File(i.getData().getPath()).length() > 0));

        // my own photo offers delete, not report
        page.findViewById(R.id.more_btn).performClick();
        // Only the owner's sheet hides report and offers delete.
        assertEquals(View.GONE, sheet().findViewById(R.id.report).getVisibility());
        sheet().findViewById(R.id.delete).performClick();
        waitFor("the photo deleted", () -> store().post(photo) == null);
    }

    /**
     * Covers video playback pausing music, commenting on another user's post, liking and sharing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the video's cover shared to WeChat, as a device does
    public void videoPostDetail() throws Exception {
        login("Lena Park");
        musicService();
        wechatInstalled();
        // Music from a catalogue song is started first, so the check that video playback pauses it
        // has something to pause.
        BaseActivity song = (BaseActivity) open(SITE + "/big_song?id=2");
        waitFor("the song", () -> shows(song, "Night Train"));
        views(root(song), FullSongHeaderView.class).get(0).findViewById(R.id.album_cover).performClick();
        waitFor("music playing", () -> playing(song) != null);

        long video = postOf("Oskar Veil", "Studio loop");
        // Uid 1 comments on another user's video, a comment the logged-in user may neither delete
        // nor own the post of.
        ask("/api/v1.1/song/addComment.ema", "{\"uid\":\"1\",\"id\":\"" + video + "\",\"content\":\"Mira was here\"}");
        Activity page = open(SITE + "/video?id=" + video);
        waitFor("the video and its comment", () -> shows(page, "Studio loop") && hasComment(page, "Mira was here"));
        TextureView screen = page.findViewById(R.id.video_view);
        // The listener is handed a surface by hand, 640 by 640, as the window would do when the
        // view is drawn on a device.
        screen.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 640);
        page.findViewById(R.id.play_btn).performClick();
        // The cover is hidden once the video starts, which serves as the sign of playback.
        waitFor("the video playing", () -> page.findViewById(R.id.cover).getVisibility() == View.GONE);
        // Starting the video must pause the music begun on the catalogue song.
        waitFor("the music paused", () -> playing(song) == null);

        // Mira's comment offers no delete; a tap replies to her
        comment(page, "Mira was here").performLongClick();
        // No dialog opens on a long press over another user's comment on another user's post.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        comment(page, "Mira was here").performClick();
        EditText input = page.findViewById(R.id.input_text);
        // Tapping the comment sets the input's hint to name its author.
        assertEquals("Reply @Mira Lane", input.getHint().toString());
        input.setText("rainy @Mira Lane");
        page.findViewById(R.id.send).performClick();
        waitFor("the reply", () -> hasComment(page, "rainy @Mira Lane"));
        Store.Comment reply = store().commentsOnPost(video).get(0);
        assertEquals("rainy @Mira Lane", reply.content);
        assertEquals(1, reply.toUid);
        // A reply to a comment leaves "replied to your comment" for uid 1 instead of a mention
        // notice.
        assertTrue(store().notices(1).stream().anyMatch(n -> n.action.equals("replied to your comment")));

        // delete it again
        comment(page, "rainy").performLongClick();
        // comment() matches any text in the row, so "rainy" alone finds the reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the reply gone", () -> !hasComment(page, "rainy"));
        // Only the seeded comment remains.
        assertEquals(1, store().commentsOnPost(video).size());

        // like it, share it to WeChat
        page.findViewById(R.id.praise_btn).performClick();
        waitFor("the like", () -> store().post(video).likes.contains(3L));
        page.findViewById(R.id.more_btn).performClick();
        sheet().findViewById(R.id.share_wechat).performClick();
        assertTrue(sharedToWechat("viewVideo"));
    }

    /**
     * Shows that a blank comment is refused before the guest check that would open the login page.
     */
    @Test
    public void emptyCommentIsRefusedBeforeAnythingElse() {
        Activity page = open(SITE + "/big_song?id=1"); // a guest may look at a catalogue song
        waitFor("the song", () -> shows(page, "Morning Light"));
        EditText input = page.findViewById(R.id.input_text);
        // Whitespace-only text counts as empty.
        input.setText("   ");
        page.findViewById(R.id.send).performClick();
        settle();
        // Nothing was started, so the blank text never reached the login check.
        assertNull(shadowOf(app()).getNextStartedActivity());
        input.setText("hello");
        page.findViewById(R.id.send).performClick();
        // A guest's real comment sends them to login instead of the server.
        assertEquals(LoginActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The store stays empty, so nothing was posted on the guest's behalf.
        assertTrue(store().commentsOnSong(1).isEmpty());
    }

    /**
     * Shows that the delete dialog depends on owning the comment or the post it sits on.
     */
    @Test
    public void onlyOwnCommentsAndCommentsOnOwnPostsCanBeDeleted() throws Exception {
        login("Lena Park");
        ask("/api/v1.0/bigSong/addComment.ema", "{\"uid\":\"2\",\"sid\":\"1\",\"content\":\"Oskar was here\"}");
        Activity song = open(SITE + "/big_song?id=1");
        waitFor("Oskar's comment", () -> hasComment(song, "Oskar was here"));
        comment(song, "Oskar was here").performLongClick();
        // Another user's comment on a catalogue song, which no user owns, offers no delete.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        long photo = postOf("Lena Park", "My desk today");
        Activity page = open(SITE + "/photo?id=" + photo);
        waitFor("Tomas's comment", () -> hasComment(page, "Nice speakers"));
        comment(page, "Nice speakers").performLongClick();
        // On the logged-in user's own photo, another user's comment can be deleted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the comment gone", () -> !hasComment(page, "Nice speakers"));
        assertTrue(store().commentsOnPost(photo).isEmpty());
    }

    /**
     * Pages through 25 comments in pages of 10 on a small screen, so each load comes from
     * scrolling to the list's end.
     */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void commentPagesEndWithAnEmptyPage() throws Exception {
        login("Lena Park");
        // 25 comments at 10 a page give pages of 10, 10 and 5, and a fourth request that returns
        // nothing.
        for (int i = 1; i <= 25; i++) {
            ask("/api/v1.0/bigSong/addComment.ema", "{\"uid\":\"2\",\"sid\":\"3\",\"content\":\"note " + i + "\"}");
        }
        FullSongDetailActivity_ page = (FullSongDetailActivity_) open(SITE + "/big_song?id=3");
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The adapter holds one item besides the comments, so the counts go 1 + 10, 1 + 20, then 1
        // + 25.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 10);
        scrollToEnd(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 1 + 20);
        scrollToEnd(list);
        waitFor("the last page", () -> list.getAdapter().getItemCount() == 1 + 25);
        FullSongDetailFragment comments = (FullSongDetailFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        scrollToEnd(list);
        // The fourth scroll makes the fragment set loadingMore as it requests the empty page.
        waitFor("the empty page", () -> comments.loadingMore);
        // A further scroll after the empty page must change nothing.
        scrollToEnd(list);
        settle();
        // The count stays 26 and the oldest comment is still shown, so the empty page neither
        // added nor dropped rows.
        assertEquals(1 + 25, list.getAdapter().getItemCount());
        assertTrue(hasComment(page, "note 1"));
    }

    @Test
    public void ownSongPostCanBeDeletedAndThenSaysSo() {
        login("Lena Park");
        long post = postOf("Lena Park", "Harbour at dusk");
        Activity page = open(SITE + "/user_song?id=" + post);
        waitFor("the post", () -> shows(page, "Harbour at dusk"));
        page.findViewById(R.id.more_btn).performClick();
        assertEquals(View.GONE, sheet().findViewById(R.id.report).getVisibility());
        sheet().findViewById(R.id.delete).performClick();
        // The post is gone from the store and the page is finishing.
        waitFor("the post deleted and left", () -> store().post(post) == null && page.isFinishing());

        open(SITE + "/user_song?id=" + post);
        // The notice is a dialog whose texts include the deleted message.
        waitFor("the deleted notice", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This song has been deleted"));
    }

    /** Flings the list to its end, as a thumb does. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, so a new page extends the list each time this is
        // called.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Twenty 100 ms idles give two seconds of main-looper time for the smooth scroll and the
        // loads it sets off.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The content of the most recent popup window, such as the share or more sheet opened by the
     * last tap.
     */
    private View sheet() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The id of a user's post whose text starts so. */
    private long postOf(String user, String text) {
        // Finds the user by name, then the first of their posts whose content starts with the
        // text; get() throws NoSuchElementException when none match.
        return store().postsOf(store().userNamed(user).id).stream()
                .filter(p -> p.content.startsWith(text)).findFirst().get().id;
    }

    /** Whether the app handed WeChat a share of this kind, which WeChat answered. */
    private boolean sharedToWechat(String action) {
        // A one-element array lets the polling lambda hand out the intent it found.
        Intent[] answer = new Intent[1];
        // Each poll idles the main looper 50 ms and takes the next started activity, which
        // Robolectric removes from its queue.
        waitFor("WeChat's answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (answer[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        // The answer must be the app's WXEntryActivity, carrying a transaction that ends in "|"
        // and the kind, e.g. "|viewPhoto".
        return answer[0].getComponent().getClassName().endsWith(".wxapi.WXEntryActivity")
                && answer[0].getStringExtra("wx_baseresp_transaction").endsWith("|" + action);
    }

    /** The device has the WeChat app. */
    private void wechatInstalled() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name with the shadow package manager, so package
        // lookups for it succeed.
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /** The song the music service plays, or null. */
    private static Song playing(BaseActivity page) {
        // Returns the current song only while the helper reports playback, so a paused song gives
        // null.
        try {
            return page.helper.isPlaying() ? page.helper.getCurrentSong() : null;
        } catch (android.os.RemoteException e) {
            // The checked RemoteException becomes an AssertionError so waitFor lambdas can call
            // this method.
            throw new AssertionError(e);
        }
    }

    /**
     * The decor view is the root of the whole window, so views() searches every part of the page.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Matches a substring of each comment's content view only, not of its author or reply prefix.
     */
    private static boolean hasComment(Activity page, String text) {
        return views(root(page), CommentView.class).stream()
                .anyMatch(view -> ((TextView) view.findViewById(R.id.content)).getText().toString().contains(text));
    }

    /**
     * Returns the first comment row with any text containing the given text; otherwise fails and
     * lists all page texts.
     */
    private static CommentView comment(Activity page, String text) {
        for (CommentView view : views(root(page), CommentView.class)) {
            if (texts(view).stream().anyMatch(t -> t.contains(text))) {
                return view;
            }
        }
        throw new AssertionError("no comment " + text + " in " + texts(page));
    }

    /** A request another user's app sends to the server. */
    private void ask(String path, String json) throws Exception {
        // Opens a connection to the test server, whose base URL comes from the support class.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply; anything but 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
        // Closing the input stream ends the exchange.
        c.getInputStream().close();
    }
}
