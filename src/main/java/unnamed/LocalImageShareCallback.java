/*
 * Download callback that, once the image is saved, posts a task carrying the cached path and
 * extension to the UI handler. shareLocalImage joins the two into a local file path and shares it
 * to QQ using the owner's listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Share a locally-cached image to QQ via its local file URL. */
class LocalImageShareCallback implements DownloadCallback {
    final String pathWithoutExt;    // path without extension
    final String extension;         // file extension (e.g., "jpg")
    final QqShare owner;

    LocalImageShareCallback(QqShare qqShare, String str, String str2) {
        owner = qqShare;
        pathWithoutExt = str;
        extension = str2;
    }

    @Override
    public void onSuccess() {
        UiHandler.post(StringPairTask.create(this, pathWithoutExt, extension));
    }

    @Override
    public void onFailure() {
    }

    /**
     * Joins path and extension with a dot; for example, "a/b" and "jpg" give "a/b.jpg". It reads
     * the static Tencent instance, which QqShare.getTencent has already set.
     */
    final void shareLocalImage(String str, String str2) {
        String str3 = str + "." + str2;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("appName", "enjoy");
        bundle.putString("imageLocalUrl", str3);
        QqShare.tencent.shareToQQ((Activity) owner.context.get(), bundle, owner.listener);
    }
}
