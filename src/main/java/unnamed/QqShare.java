/*
 * Shares to QQ or QZone through the Tencent SDK. shareMusic and shareImage each set a fresh
 * ShareListener and post a runnable to the UI handler, which then calls doShare or
 * uploadAndShareImage. doShare sends a text-and-link bundle to the channel's target.
 * uploadAndShareImage first downloads the photo into the album cache and then hands off to
 * LocalImageShareCallback.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.lornelio.music.models.Song.CacheDir;
import com.lornelio.music.models.ShareInfo.ShareChannel;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ share handler for QQ and QZone sharing via the Tencent SDK.
 * Supports both text+URL sharing and image sharing (downloading the image locally first).
 */
public abstract class QqShare extends ShareHandler {
    private static final String TAG = QqShare.class.getSimpleName();
    IUiListener listener;
    /**
     * Static, so one SDK instance is shared by every QqShare. LocalImageShareCallback reads it
     * directly, which is why getTencent runs before each share path.
     */
    static Tencent tencent;

    /**
     * Creates the instance lazily from the current context; later calls return that first instance
     * even if the context has changed.
     */
    private Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.get());
        }
        return tencent;
    }

    private void initListener() {
        listener = new ShareListener(this);
    }

    /**
     * The listener has to exist before posting, because the share call made from the runnable
     * passes it to the SDK.
     */
    public void shareImage() {
        initListener();
        UiHandler.post(ShareImageRunnable.create(this));
    }

    final void uploadAndShareImage() {
        getTencent();
        Uri uri = Uri.parse(shareInfo.sharePhotoUrl);
        String path = SongCache.filePathForType(CacheDir.album, uri);
        // Uses "gif" when CommonUtil.isGifFile accepts the URL and "jpg" otherwise. The callback
        // later rebuilds the file path as path plus "." plus this extension.
        String ext = CommonUtil.isGifFile(uri.toString()) ? "gif" : "jpg";
        ImageDownloader.getInstance().download(uri, path, true, ext, new LocalImageShareCallback(this, path, ext));
    }

    public void shareMusic() {
        initListener();
        UiHandler.post(ShareInfoRunnable.create(this));
    }

    /**
     * Both channels get the same title, summary, target URL and app name. Only the image differs:
     * QQ takes a single URL string, while QZone takes a one-element list under the same key.
     */
    final void doShare() {
        getTencent();
        Bundle bundle = new Bundle();
        if (channel == ShareChannel.qq) {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareInfo.shareTitle);
            bundle.putString("summary", shareInfo.shareDescription);
            bundle.putString("targetUrl", shareInfo.shareUrl);
            bundle.putString("appName", "enjoy");
            bundle.putString("imageUrl", shareInfo.sharePhotoUrl);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareInfo.shareTitle);
            bundle.putString("summary", shareInfo.shareDescription);
            bundle.putString("targetUrl", shareInfo.shareUrl);
            bundle.putString("appName", "enjoy");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(shareInfo.sharePhotoUrl);
            bundle.putStringArrayList("imageUrl", arrayList);
        }
        // Any channel other than qq is sent to QZone.
        if (channel == ShareChannel.qq) {
            tencent.shareToQQ((Activity) context.get(), bundle, listener);
        } else {
            tencent.shareToQzone((Activity) context.get(), bundle, listener);
        }
    }
}
