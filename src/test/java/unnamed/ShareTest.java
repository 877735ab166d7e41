/*
 * Robolectric tests that open a post's share sheet, pick each channel and check what comes out:
 * Weibo posts recorded in store(), QQ and Qzone bundles in the static Tencent.SHARED list, the
 * clipboard, media-scanner broadcasts for saved pictures, and a started WXEntryActivity whose
 * success toast ends every WeChat share. channel and popup reopen the sheet and return the latest
 * showing PopupWindow. passes polls while moving the main looper's clock. find locates the first
 * shown view of a type. Tencent.SHARED outlives a test, so it is cleared before each QQ count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.WebViewActivity;
import com.lornelio.music.activities.WebViewActivity_;
import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.views.PhotoFeedView;
import com.lornelio.music.views.SongFeedView;
import com.lornelio.music.views.VideoFeedView;
import com.lornelio.music.wxapi.WXEntryActivity;

import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The share sheets' channels through the SDK stand-ins, and the in-app web page's share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into reused bitmaps, as a device does
public class ShareTest extends AppTestSupport {

    @Test
    public void songSheetSharesToEveryChannel() {
        login("Lena Park");
        installWechat();
        // The test expects the Weibo share to send this stored token as its access_token, which is
        // checked below.
        PrefsStore.putString(app(), "weibo_access_token", "wb-token"); // as the Weibo sign-in keeps it
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        // The feed fills after launch, so the test waits until find sees a shown SongFeedView; the
        // same search then picks that first post.
        waitFor("a song post", () -> find(main.getWindow().getDecorView(), SongFeedView.class) != null);
        View more = find(main.getWindow().getDecorView(), SongFeedView.class).findViewById(R.id.more_btn);

        channel(more, R.id.share_weibo);
        waitFor("weibo share", () -> store().weiboShares().size() == 1);
        Map<String, String> weibo = store().weiboShares().get(0);
        assertEquals("wb-token", weibo.get("access_token"));
        // A Weibo share carries its link in the status text; every share URL these tests check
        // contains /share/.
        assertTrue(weibo.get("status").contains("/share/"));

        // Session and moments each go through WeChat and must each end in the success toast before
        // the next channel is tried.
        channel(more, R.id.share_wechat);
        wechatAnswered(main);
        channel(more, R.id.share_wechat_moment);
        wechatAnswered(main);

        // SHARED is a static list that outlives each test; clearing it first makes the count of 2
        // below cover only these two clicks.
        Tencent.SHARED.clear();
        channel(more, R.id.share_qq);
        channel(more, R.id.share_qzone);
        waitFor("qq and qzone shares", () -> Tencent.SHARED.size() == 2);
        // Entries keep click order: index 0 is the QQ share, index 1 the Qzone one.
        assertEquals("qq", Tencent.SHARED.get(0).getString("to"));
        assertTrue(Tencent.SHARED.get(0).getString("targetUrl").contains("/share/"));
        assertEquals("qzone", Tencent.SHARED.get(1).getString("to"));

        channel(more, R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the post's share link in the first item of the primary clip.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/share/"));
    }

    @Test
    public void songPictureIsSavedOnceSharedToMoments() {
        login("Lena Park");
        installWechat();
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        waitFor("a song post", () -> find(main.getWindow().getDecorView(), SongFeedView.class) != null);
        find(main.getWindow().getDecorView(), SongFeedView.class).findViewById(R.id.more_btn).performClick();
        // Saving the picture from this first sheet opens a second sheet, from which the picture
        // goes to moments.
        PopupWindow sheet = popup();
        sheet.getContentView().findViewById(R.id.save_picture).performClick();
        // The windows are compared by reference, so this passes only once a different PopupWindow
        // has become the latest one.
        passes("picture sheet", () -> shadowOf(app()).getLatestPopupWindow() != sheet);
        popup().getContentView().findViewById(R.id.share_wechat_moment).performClick();
        wechatAnswered(main);
        // The picture counts as saved once a media-scanner broadcast names a file with bytes in
        // it; File.length() gives 0 for a missing file, so this also proves the file exists.
        passes("picture saved", () -> scanned() != null && new File(scanned().getData().getPath()).length() > 0);
    }

    @Test
    public void photoSheetSavesThePictureAndSharesTheLocalImageToQq() {
        login("Lena Park");
        // WeChat is not installed in this test; only saving and QQ are used.
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        // Photo posts sit under their own tab, so it is opened before the search.
        main.findViewById(R.id.pic_tab).performClick();
        waitFor("a photo post", () -> find(main.getWindow().getDecorView(), PhotoFeedView.class) != null);
        View more = find(main.getWindow().getDecorView(), PhotoFeedView.class).findViewById(R.id.more_btn);

        more.performClick();
        popup().getContentView().findViewById(R.id.save_picture).performClick();
        passes("picture saved", () -> scanned() != null);

        Tencent.SHARED.clear();
        more.performClick();
        popup().getContentView().findViewById(R.id.share_qq).performClick();
        passes("qq share", () -> Tencent.SHARED.size() == 1);
        // A photo goes to QQ as a local image path, and the file there must hold bytes.
        assertTrue(new File(Tencent.SHARED.get(0).getString("imageLocalUrl")).length() > 0);
    }

    @Test
    public void videoSheetSendsTheVideoCardToWechatAndTheLinkToWeibo() {
        login("Lena Park");
        installWechat();
        PrefsStore.putString(app(), "weibo_access_token", "wb-token");
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        main.findViewById(R.id.video_tab).performClick();
        waitFor("a video post", () -> find(main.getWindow().getDecorView(), VideoFeedView.class) != null);
        View more = find(main.getWindow().getDecorView(), VideoFeedView.class).findViewById(R.id.more_btn);

        more.performClick();
        // To WeChat the video goes as a card that must end in the success toast; to Weibo only its
        // share link goes, in the status text.
        popup().getContentView().findViewById(R.id.share_wechat).performClick();
        wechatAnswered(main);

        more.performClick();
        popup().getContentView().findViewById(R.id.share_weibo).performClick();
        waitFor("weibo share", () -> store().weiboShares().size() == 1);
        assertTrue(store().weiboShares().get(0).get("status").contains("/share/"));
    }

    @Test
    public void sharesQueuedAfterPublishingGoOutOneAfterAnother() {
        // No login happens here; the shares come only from the publish event posted below.
        installWechat();
        PrefsStore.putString(app(), "weibo_access_token", "wb-token");
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        PubSongSucEvent published = new PubSongSucEvent(); // as the publish screen posts it
        published.weiboSelected = published.wechatSelected = true;
        published.weiboShare = share(ShareInfo.ShareChannel.weibo);
        published.wechatShare = share(ShareInfo.ShareChannel.wechat_moment);
        // postSticky keeps the event in EventBus, so a subscriber that registers for sticky events
        // after this post still receives it.
        EventBus.getDefault().postSticky(published);
        settle();
        // The checks follow the queue: Weibo's post first, then WeChat's answer.
        waitFor("weibo share", () -> store().weiboShares().size() == 1);
        wechatAnswered(main);
    }

    /**
     * Builds a publish-song ShareInfo for one channel; its URL contains /share/ like the links the
     * other tests expect.
     */
    private static ShareInfo share(ShareInfo.ShareChannel channel) {
        ShareInfo info = new ShareInfo();
        info.shareTitle = "My new clip";
        info.shareUrl = "http://www.songhub.example/share/song?id=1";
        info.shareAction = ShareInfo.ShareAction.pubSong;
        info.shareChannel = channel;
        return info;
    }

    /**
     * Returns the first ACTION_MEDIA_SCANNER_SCAN_FILE broadcast sent so far, whose data URI gives
     * the saved file's path, or null when none was sent.
     */
    private Intent scanned() {
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void webPageShowsItsTitleAndSharesWhatThePageHandsBack() {
        installWechat();
        // The title query parameter, decoded from Summer%20Party, is the text the screen must
        // show.
        Intent intent = UriRouter.resolveIntent(app(), Uri.parse("http://www.songhub.example/party.html?title=Summer%20Party&share=1"));
        WebViewActivity web = launch(WebViewActivity_.class, intent);
        assertTrue(shows(web, "Summer Party"));

        web.findViewById(R.id.share).performClick();
        popup().getContentView().findViewById(R.id.share_wechat).performClick();
        // Picking WeChat does not share at once: the activity asks the page by loading
        // javascript:shareToWechat(), which must be the last URL the WebView got.
        assertEquals("javascript:shareToWechat()", shadowOf(web.webView).getLastLoadedUrl());

        // The page answers through the bridge the app registered.
        WebViewActivity.JsBridge page = (WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("enjoy");
        // Robolectric's WebView runs no script, so the test calls the registered bridge itself
        // with the values a page would pass, and the WeChat share must still end in the success
        // toast.
        page.shareTo("wechat", "Summer Party", "Songs all night", "http://www.songhub.example/party.html", "");
        wechatAnswered(web);
    }

    /**
     * Opens the sheet again from the post's more button for every channel, clicks the option with
     * the given id, then settles.
     */
    private void channel(View more, int id) {
        more.performClick();
        popup().getContentView().findViewById(id).performClick();
        settle();
    }

    /**
     * Takes the latest popup window Robolectric recorded for the app and fails if there is none or
     * it has already closed, so a stale sheet is never clicked unnoticed.
     */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no share sheet", popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** WeChat's answer comes back to WXEntryActivity, which tells the user the share went out. */
    private void wechatAnswered(Activity from) {
        // peekNextStartedActivity leaves the intent in Robolectric's queue; the poll passes once
        // the next started activity is WXEntryActivity, compared by class name.
        passes("wechat answer", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WXEntryActivity.class.getName());
        });
        // Toasts are cleared first so only one shown by this answer can satisfy the check below.
        ShadowToast.reset();
        next(WXEntryActivity.class);
        assertTrue(ShadowToast.showedToast(from.getString(R.string.wechat_share_suc)));
    }

    /** Waits while the device's clock runs on, for work the app posts with a delay. */
    static void passes(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll moves the main looper's clock 50 ms before testing, so work posted with a
            // 300 ms delay runs after about six polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Registers a package named com.tencent.mm with Robolectric's package manager, so WeChat
     * appears installed to the app.
     */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /**
     * Depth-first search that returns the first view of the type that is shown; a hidden match is
     * skipped but its children are still searched, and null means none was found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
