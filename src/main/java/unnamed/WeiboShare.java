/*
 * Posts share text to Weibo through WeiboShareApi, using an access token stored in preferences.
 * dispatch always shows a start toast first. Only link and video shares then upload; any other
 * type stops after the toast.
 */
package unnamed;

import android.widget.Toast;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;

public class WeiboShare extends ShareHandler {
    private static final String TAG = WeiboShare.class.getSimpleName();

    public WeiboShare() {
        channel = ShareInfo.ShareChannel.weibo;
    }

    @Override
    public void dispatch() {
        showToast(EnjoyApplication.getInstance().getString(R.string.weibo_share_begin_tip));
        ShareInfo.ShareType shareType = ShareInfo.getShareType(shareInfo);

        switch (shareType) {
            case link: {
                shareLink();
                break;
            }

            case video: {
                shareVideo();
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Video and link post the same text, title then a space then the URL, along with the photo
     * URL.
     */
    public void shareVideo() {
        // The token is read fresh on every share and defaults to an empty string when none is
        // stored. The request is built and queued through the shared ApiClient.
        String accessToken = PrefsStore.getString(EnjoyApplication.getInstance(),
                "weibo_access_token", "");
        ApiClient.getInstance().create(WeiboShareApi.class).uploadShareText(
                accessToken,
                shareInfo.shareTitle + " " + shareInfo.shareUrl,
                shareInfo.sharePhotoUrl,
                new WeiboShareCallback(this)
        );
    }

    /**
     * Same request as shareVideo: the same token lookup, text, photo URL and callback type.
     */
    public void shareLink() {
        String accessToken = PrefsStore.getString(EnjoyApplication.getInstance(),
                "weibo_access_token", "");

        ApiClient.getInstance().create(WeiboShareApi.class).uploadShareText(
                accessToken,
                shareInfo.shareTitle + " " + shareInfo.shareUrl,
                shareInfo.sharePhotoUrl,
                new WeiboShareCallback(this)
        );
    }

    /**
     * Uses the application context, so showing the toast does not depend on the weakly held
     * context from start.
     */
    final void showToast(String msg) {
        Toast.makeText(EnjoyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
