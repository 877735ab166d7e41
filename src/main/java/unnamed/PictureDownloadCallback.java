/*
 * Download callback that, on success, moves to the UI thread, shows a download toast, then posts a
 * broadcast asking the media scanner to index the saved file. Failures are ignored. The chain runs
 * through DownloadSuccessTask and MediaScanTask, which call the two static methods here in that
 * order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.R;

import java.io.File;

final class PictureDownloadCallback implements DownloadCallback {
    final String destPath;
    final Context context;
    final String extension;

    PictureDownloadCallback(String destPath, String extension, Context context) {
        this.destPath = destPath;
        this.extension = extension;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        UiHandler.runOnUiThread(DownloadSuccessTask.create(destPath, extension, context));
    }

    @Override
    public void onFailure() {
    }

    static void onDownloadSuccess(String destPath, String extension, Context context) {
        CommonUtil.showToast(R.string.download_suc);
        UiHandler.post(MediaScanTask.create(destPath, extension, context));
    }

    static void scanMediaFile(String destPath, String extension, Context context) {
        try {
            // The scanned name is destPath + "." + extension; for example, a path ending in abc
            // with extension jpg gives abc.jpg.
            File destFile = new File(destPath + "." + extension);

            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.parse("file://" + destFile.getAbsolutePath()));
            context.sendBroadcast(scanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
