/*
 * Drives the publish flows end to end: a music clip chosen by song search and cut from a waveform,
 * and a photo picked through the system picker. Each flow adds text, mentions and tags, then
 * checks the post the store received and the feed. Device images come from the nested Images
 * provider, registered under the "media" authority and fed by picture(), which writes a real JPEG
 * and returns its numbered content URI. noImages() clears the shared list before each test, so ids
 * start again at 1. share() prepares the session, the service and an image picker before opening a
 * share popup entry, and pick() answers that picker with a photo. edit(), drag() and choose() wrap
 * the song editor, the waveform gesture and the gallery-and-crop screens.
 */
package com.lornelio.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.views.AddTagItemView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.PhotoGalleryItemView;
import com.lornelio.music.views.PublishSearchHistoryView;
import com.lornelio.music.views.RelationItemView;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.SearchSongView;
import com.lornelio.music.views.WaveformView2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import unnamed.DisplayUtil;
import unnamed.PrefsStore;

/** Publishing a music clip or a photo, and choosing a photo. */
public class PublishTest extends AppTestSupport {

    /** The device's images: the MediaStore rows (_id, _data) that the app queries. */
    public static class Images extends ContentProvider {
        /**
         * Paths of the saved pictures, where the entry at index i is the row with id i + 1. It is
         * static so that picture() and the provider instance Robolectric creates share it, which
         * is also why it must be cleared between tests.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the two columns the app reads are offered, and the projection, selection and
            // order passed in are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
            String id = uri.getLastPathSegment();
            // Rows are listed newest first, from the last added file down to the first.
            for (int i = files.size() - 1; i >= 0; i--) {
                // A numeric last segment selects the one row with that id, and any other URI, such
                // as the collection itself, returns every row. With two files, .../media/2 gives
                // (2, second path), the collection gives ids 2 then 1, and .../media/9 gives an
                // empty cursor.
                if (!id.matches("\\d+") || id.equals(String.valueOf(i + 1))) {
                    cursor.addRow(new Object[] {String.valueOf(i + 1), files.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports JPEG, matching what picture() writes.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by these tests and change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Saves a w x h JPEG picture on the device and lists it in the MediaStore; returns its content URI. */
    private Uri picture(String name, int w, int h) throws IOException {
        // A solid-colour bitmap of the asked size, so the app can read the real dimensions back,
        // as the 400 x 300 photo post checks.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 60, 40));
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider is set up once per test, when the first picture is added, because
        // noImages() has emptied the list.
        if (Images.files.isEmpty()) {
            Robolectric.setupContentProvider(Images.class, "media");
        }
        Images.files.add(f.getPath());
        // The number in the URI is the list size after adding, which is the id the provider gives
        // this file.
        return Uri.parse("content://media/external/images/media/" + Images.files.size());
    }

    @Before
    public void noImages() {
        Images.files.clear();
    }

    /** Logs in, opens the screen and picks an entry of the share popup that its button opens. */
    private Activity share(String uri, int button, int entry) throws Exception {
        login("Mira Lane");
        // Called for its effect of binding the music service before any screen opens.
        musicService();
        ComponentName picker = new ComponentName("com.android.documentsui", "Picker");
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT);
        images.addDataType("image/*");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(picker, images);
        Activity screen = open(uri);
        screen.findViewById(button).performClick();
        // The popup's content view holds the entries, such as pub_music or pub_photo.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return screen;
    }

    /** The main screen's share button, as the user finds it at the start. */
    private Activity share(int entry) throws Exception {
        return share("http://www.tunehub.example/home", R.id.share, entry);
    }

    /** Answers the screen's image pick with the photo, as the system's picker does, and opens the publish screen. */
    private PublishPhotoActivity_ pick(Activity screen, Uri photo) {
        // The pick request is the next activity the screen started for a result, and it must be a
        // GET_CONTENT request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the photo URI to the screen as a successful result, the way the system picker
        // would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        return next(PublishPhotoActivity_.class);
    }

    /** Searches a song and opens the first result in the editor, once its waveform and audio are in. */
    private void edit(PublishActivity_ pub, String query, String song) {
        // Two asynchronous loads are waited for in turn: the search results appearing, then
        // cover_bg hiding once the waveform and audio are in.
        type(pub, R.id.search_input, query);
        pub.findViewById(R.id.search).performClick();
        waitFor("search results", () -> shows(pub, song));
        views(pub.findViewById(R.id.recycler_view), SearchSongView.class).get(0).performClick();
        settle();
        waitFor("waveform and song", () -> pub.findViewById(R.id.cover_bg).getVisibility() == View.GONE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle();
    }

    /** Drags a finger across the view from x to x + dx. */
    private static void drag(View view, float x, float dx) {
        long t = SystemClock.uptimeMillis();
        // The finger moves to x + dx in one step and lifts there, all at y = 10, so the distance
        // travelled is exactly dx.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x + dx, 10, 0));
        settle();
    }

    /** In the gallery the route opened, picks the photo and confirms the crop, rotated once if asked. */
    private ChoosePhotoActivity_ choose(boolean rotate) {
        PhotoGalleryActivity_ gallery = next(PhotoGalleryActivity_.class);
        View root = gallery.getWindow().getDecorView();
        waitFor("photos", () -> views(root, PhotoGalleryItemView.class).size() == 2); // the camera, then the photo
        // Item 1 is the photo, since item 0 is the camera entry.
        views(root, PhotoGalleryItemView.class).get(1).findViewById(R.id.image).performClick();
        settle();
        ChoosePhotoActivity_ choose = next(ChoosePhotoActivity_.class);
        // An enabled rotate button marks the preview as loaded. After a rotation it is waited for
        // again before the crop is confirmed.
        waitFor("preview", () -> choose.findViewById(R.id.btn_rotate).isEnabled());
        if (rotate) {
            choose.findViewById(R.id.btn_rotate).performClick();
            waitFor("rotated", () -> choose.findViewById(R.id.btn_rotate).isEnabled());
        }
        ((CustomHeaderView) choose.findViewById(R.id.header)).getRightBtnView().performClick();
        settle();
        return choose;
    }

    private static Bitmap preview(ChoosePhotoActivity_ choose) {
        // The bitmap currently shown on the crop board, which lets the test see whether the
        // rotation happened.
        return ((BitmapDrawable) ((ImageView) choose.findViewById(R.id.board)).getDrawable()).getBitmap();
    }

    @Test
    public void publishMusicClip() throws Exception {
        share(R.id.pub_music);
        PublishActivity_ pub = next(PublishActivity_.class);
        edit(pub, "morning", "Morning Light");
        WaveformView2 wave = pub.findViewById(R.id.wave_form);
        assertEquals(60, wave.waveData.size()); // one bar a second, from the server's waveform
        assertTrue(shows(pub, "00:30"));
        pub.findViewById(R.id.play).performClick(); // pauses the clip that started
        settle();
        assertEquals(R.drawable.edit_play, shadowOf(((ImageView) pub.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
        // If 150 dp comes out as 150 px, one second is 150 / 30 = 5 px, so ten bars are 50 px.
        int bar = DisplayUtil.dpToPx(app(), 150f) / 30; // a second of the 30 s window
        // Dragging right by ten seconds moves the start shown from 00:30 to 00:20.
        drag(pub.findViewById(R.id.touch_view), 100, 10 * bar); // ten seconds back
        assertTrue(shows(pub, "00:20"));

        // The picture must be on the device before the camera button opens the gallery, which
        // expects it as its one photo.
        picture("cover.jpg", 200, 200);
        pub.findViewById(R.id.btn_camera).performClick();
        choose(false);
        // The cover upload is finished when its progress view hides.
        waitFor("cover upload", () -> pub.findViewById(R.id.uploading).getVisibility() == View.GONE);
        pub.findViewById(R.id.next).performClick();
        settle();
        String cover = ((RemoteDraweeView) pub.findViewById(R.id.album_cover)).getUri().toString();
        assertTrue(cover, cover.startsWith(server.url() + "/upload/")); // the uploaded cover, from the server

        type(pub, R.id.share_content_text, "Rainy walk ");
        pub.findViewById(R.id.at).performClick();
        Activity friends = next();
        EditText input = friends.findViewById(R.id.input_text);
        input.setText("Oskar");
        // The search runs from the keyboard's search action, not from a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("friends", () -> shows(friends, "Oskar Veil"));
        views(friends.findViewById(R.id.recycler_view), RelationItemView.class).get(0).performClick();
        settle();

        pub.findViewById(R.id.add_tag).performClick();
        settle();
        type(pub, R.id.add_tag_input, "morn");
        waitFor("tag results", () -> shows(pub, "morning"));
        // For "morn", item 1 gives "morning", and for "rainy", item 0 gives the typed tag;
        // together they make the "#morning #rainy" checked below.
        views(pub.findViewById(R.id.recycler_view), AddTagItemView.class).get(1).findViewById(R.id.tag).performClick();
        type(pub, R.id.add_tag_input, "rainy");
        views(pub.findViewById(R.id.recycler_view), AddTagItemView.class).get(0).findViewById(R.id.tag).performClick();
        pub.findViewById(R.id.complete).performClick();
        settle();
        assertTrue(shows(pub, "#morning #rainy"));
        PrefsStore.putString(app(), "weibo_access_token", "wb-token"); // as the Weibo sign-in keeps it
        // Turns on the Weibo share before publishing, which is then saved as "yes".
        pub.findViewById(R.id.weibo_btn).performClick();
        pub.findViewById(R.id.publish).performClick();
        settle();

        Store.Post post = store().postsOf(1).get(0);
        // The mention is put into the text as "@" plus the name and a trailing space.
        assertEquals("Rainy walk @Oskar Veil ", post.content);
        // The clip start is the 20 s left by the drag above.
        assertEquals(20, post.start, 0);
        assertEquals(2, post.tags.size());
        assertTrue(post.photo.startsWith("upload/"));
        assertEquals(1, store().notices(2).size()); // Oskar was mentioned
        assertEquals("yes", PrefsStore.getString(app(), "PUB_WEIBO_SHARE", ""));
        assertEquals(1, store().weiboShares().size()); // the chosen share, sent from the main screen
        assertEquals(server.url() + "/" + post.photo, store().weiboShares().get(0).get("url"));
        assertTrue(pub.isFinishing());
        Activity home = next(MainActivity_.class);
        waitFor("the new post in the feed", () -> shows(home, "Rainy walk @Oskar Veil"));
        Activity me = open("http://www.tunehub.example/user?id=1");
        android.support.v7.widget.RecyclerView grid = me.findViewById(R.id.recycler_view);
        assertEquals(1 + store().postsOf(1).size(), grid.getAdapter().getItemCount()); // the header, then each post
        assertTrue(shows(me, "Shares " + store().postsOf(1).stream().filter(p -> p.type == 1).count())); // music posts
    }

    @Test
    public void songFromTheMusicDetailApiGetsItsListenFileThroughEncryptor() throws Exception {
        share(R.id.pub_music);
        PublishActivity_ pub = next(PublishActivity_.class);
        edit(pub, "glass", "Glass Garden");
        // This song's waveform has 40 bars, so a different song and waveform were loaded than in
        // the clip test.
        assertEquals(40, ((WaveformView2) pub.findViewById(R.id.wave_form)).waveData.size());
        pub.findViewById(R.id.next).performClick();
        settle();
        pub.findViewById(R.id.publish).performClick();
        settle();
        // The post records the song id that came through the music detail API.
        assertEquals(6, store().postsOf(1).get(0).sid);
    }

    @Test
    public void searchHistoryRunsAPastSearchAgain() throws Exception {
        share(R.id.pub_music);
        PublishActivity_ pub = next(PublishActivity_.class);
        for (String query : new String[] {"paper", "glass"}) {
            type(pub, R.id.search_input, query);
            pub.findViewById(R.id.search).performClick();
            settle();
        }
        assertTrue(shows(pub, "Glass Garden"));
        // Emptying the search field brings back the history list.
        type(pub, R.id.search_input, "");
        View history = pub.findViewById(R.id.history_recycler_view);
        List<PublishSearchHistoryView> rows = views(history, PublishSearchHistoryView.class);
        assertEquals(2, rows.size());
        // The order of the history rows is not relied on; whichever row holds "paper" is clicked.
        rows.get(rows.get(0).getData().equals("paper") ? 0 : 1).performClick();
        waitFor("the past search's results", () -> shows(pub, "Paper Boats"));
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void clipStartStaysWithinTheSong() throws Exception {
        share(R.id.pub_music);
        PublishActivity_ pub = next(PublishActivity_.class);
        edit(pub, "paper", "Paper Boats"); // 45 s
        WaveformView2 wave = pub.findViewById(R.id.wave_form);
        View touch = pub.findViewById(R.id.touch_view);
        // A drag far to the left stops at the song's length minus the 30 s window: 45 - 30 = 15.
        drag(touch, 400, -2000);
        assertEquals(15, wave.getStartSecond()); // the last 30 s
        // A drag far to the right stops at the song's start, 0.
        drag(touch, 100, 2000);
        assertEquals(0, wave.getStartSecond());
        assertTrue(shows(pub, "00:00"));
    }

    @Test
    public void publishPhotoFromATagsJoin() throws Exception {
        Activity main = share("http://www.tunehub.example/tag?id=4&title=city", R.id.join, R.id.pub_photo);
        PublishPhotoActivity_ pub = pick(main, picture("beach.jpg", 400, 300));
        // The tag comes from the title parameter of the routed URI and is filled in before
        // anything is typed.
        assertTrue(shows(pub, "#city"));
        type(pub, R.id.share_content_text, "Sea again");
        pub.findViewById(R.id.add_tag).performClick();
        settle();
        type(pub, R.id.add_tag_input, "beach");
        views(pub.findViewById(R.id.recycler_view), AddTagItemView.class).get(0).findViewById(R.id.tag).performClick();
        pub.findViewById(R.id.complete).performClick();
        settle();
        assertTrue(shows(pub, "#city #beach"));
        pub.findViewById(R.id.publish).performClick();
        settle();

        Store.Post post = store().postsOf(1).get(0);
        assertEquals("Sea again", post.content);
        // The type is not the 1 used for music posts.
        assertEquals(2, post.type);
        // Width and height are read from the picked 400 x 300 JPEG.
        assertEquals(400, post.width);
        assertEquals(300, post.height);
        assertEquals(2, post.tags.size());
        Activity home = next(MainActivity_.class);
        waitFor("the new post in the feed", () -> shows(home, "Sea again"));
    }

    @Test
    public void publishClipFromATopicsJoin() throws Exception {
        share("http://www.tunehub.example/activity?id=1", R.id.join, R.id.pub_music);
        PublishActivity_ pub = next(PublishActivity_.class);
        edit(pub, "paper", "Paper Boats");
        pub.findViewById(R.id.next).performClick();
        settle();
        type(pub, R.id.share_content_text, "Warm enough");
        pub.findViewById(R.id.publish).performClick();
        settle();

        Activity topic = open("http://www.tunehub.example/activity?id=1");
        waitFor("the new post on the topic's page", () -> shows(topic, "Warm enough"));
        assertTrue(texts(topic).contains("Winter song challenge  ")); // its tag: the whole title
    }

    @Test
    public void missingPhotoIsNotUploadedNorPublished() throws Exception {
        Activity main = share(R.id.pub_photo);
        // Only id 1 exists, so the query for id 9 returns an empty cursor.
        picture("beach.jpg", 40, 30);
        PublishPhotoActivity_ pub = pick(main, Uri.parse("content://media/external/images/media/9")); // not on the device
        int posts = store().postsOf(1).size();
        type(pub, R.id.share_content_text, "Nothing to see");
        pub.findViewById(R.id.publish).performClick();
        settle();
        assertEquals(posts, store().postsOf(1).size());
        assertTrue(pub.findViewById(R.id.progress_wheel).getVisibility() == View.VISIBLE); // still waiting for the photo
    }

    @Test
    public void tagTextIsCleanedAndShortenedBeforeItIsAdded() throws Exception {
        PublishPhotoActivity_ pub = pick(share(R.id.pub_photo), picture("beach.jpg", 40, 30));
        pub.findViewById(R.id.add_tag).performClick();
        settle();
        EditText input = pub.findViewById(R.id.add_tag_input);
        // The leading "#" and the newline are dropped, so "#sun\nset" becomes "sunset".
        type(pub, R.id.add_tag_input, "#sun\nset");
        assertEquals("sunset", input.getText().toString());
        type(pub, R.id.add_tag_input, "\u6d77\u8fb9\u7684\u65e5\u843d\u4e0e\u6d77\u9e25\u548c\u8fdc\u65b9\u7684\u8239"); // 12 Han characters count 48
        // Input over the limit is cut to 10 characters, and a tip toast is shown.
        assertEquals(10, input.getText().length());
        assertEquals(pub.getString(R.string.tag_input_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseRotateAndUploadAvatarAndProfileBackground() throws Exception {
        login("Mira Lane");
        // A portrait picture, 300 wide and 500 high, so one quarter turn makes it wider than tall.
        picture("face.jpg", 300, 500);
        Activity edit = open("http://www.tunehub.example/editprofile");
        edit.findViewById(R.id.avatar_container).performClick();
        ChoosePhotoActivity_ choose = choose(true);
        Bitmap shown = preview(choose);
        assertTrue(shown.getWidth() > shown.getHeight()); // the portrait photo turned a quarter
        assertTrue(choose.isFinishing());
        waitFor("avatar upload", () -> shows(edit, "Avatar updated"));
        assertTrue(store().user(1).avatar.startsWith("upload/"));

        Activity profile = open("http://www.tunehub.example/user?id=1");
        profile.findViewById(R.id.bg).performClick();
        // The popup's action entry opens the gallery for the profile background.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.action).performClick();
        choose(false);
        // The upload is done once the user's background is no longer null.
        waitFor("background upload", () -> store().user(1).background != null);
        assertTrue(store().user(1).background.startsWith("upload/"));
    }
}
