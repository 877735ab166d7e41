/*
 * Builds WeChat SDK messages from the handler's shareInfo in four ways: a rendered QR-code card, a
 * rendered video card, a downloaded photo, or a link. Every public share method first returns with
 * a toast if WeChat is missing, then registers the shared API and replaces a null sharePhotoUrl
 * with an empty string. The QR and video paths work in three steps. They inflate a detached layout
 * in the background, load its cover on the UI thread, and 300 ms after the cover loads render the
 * view to a bitmap and send it. The scene is the chat session for the wechat channel and the
 * timeline otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class WeChatShare extends ShareHandler {
    private static final String TAG = WeChatShare.class.getSimpleName();

    /**
     * Static, so it is shared by all subclasses and created only once, by registerApi. Each share
     * method calls registerApi before any sendReq can run.
     */
    static IWXAPI api;
    /**
     * Holds the most recently built request; each send overwrites it.
     */
    SendMessageToWX.Req request;

    /**
     * The transaction id is the current time in milliseconds, a pipe, then the share action's
     * name, for example "1700000000000|<action name>".
     */
    static String buildTransaction(ShareInfo shareInfo) {
        return String.valueOf(System.currentTimeMillis()) + "|" + shareInfo.shareAction.name;
    }

    /**
     * Only the first call creates and registers the API, so the start toast appears on the first
     * WeChat share only, not on later ones.
     */
    private static void registerApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(EnjoyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            CommonUtil.showToast(R.string.start_wechat_share);
        }
    }

    public void shareQrcode() {
        if (!CommonUtil.isWeChatInstalled()) {
            CommonUtil.showToast(R.string.not_install_wechat);
            return;
        }
        registerApi();

        // Uri.parse is given an empty string rather than null when no photo URL was supplied.
        if (shareInfo.sharePhotoUrl == null) {
            shareInfo.sharePhotoUrl = "";
        }

        // The layout inflation, text filling and QR generation run off the calling thread. Only
        // the cover load is sent back to the UI thread.
        UiHandler.runInBackground(() -> buildQrcodeView());
    }

    /**
     * Inflates the QR card with the weakly held context, which must still be alive. It fills in
     * the song name and singer, then encodes the share URL as a QR bitmap. A null share URL is
     * replaced by a fixed fallback address before encoding.
     */
    final void buildQrcodeView() {
        final View view = LayoutInflater.from(context.get()).inflate(R.layout.view_share_photo_with_qrcode, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RemoteDraweeView albumImageView = (RemoteDraweeView)view.findViewById(R.id.album_cover);
        ImageView qrCodeView = (ImageView)view.findViewById(R.id.qr_code);
        TextView songNameView = (TextView)view.findViewById(R.id.song_name);
        TextView singerView = (TextView)view.findViewById(R.id.singer);

        songNameView.setText(shareInfo.shareSong.songName);
        singerView.setText(shareInfo.shareSong.singer);

        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(shareInfo.sharePhotoUrl))
                .build();
        final String shareUrl =
                shareInfo.shareUrl != null ? shareInfo.shareUrl : "http://www.songshare.example" ;

        // This bitmap is shown in the card. It is recycled only in sendQrcodeImage, after the card
        // has been rendered and compressed.
        final Bitmap qrBitmap = QrcodeGenerator.getInstance().generate(shareUrl);
        qrCodeView.setImageBitmap(qrBitmap);

        UiHandler.runOnUiThread(
                () -> loadQrcodeCover(albumImageView, imageRequest, view, qrBitmap)
        );
    }

    /**
     * Starts the cover image load. On success, the card is rendered and sent 300 ms later on a
     * background thread. On failure, nothing is sent.
     */
    final void loadQrcodeCover(RemoteDraweeView albumImageView, ImageRequest imageRequest, View view,
                               Bitmap qrBitmap) {
        albumImageView.setUri(imageRequest, new RemoteDraweeView.ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                UiHandler.runInBackgroundDelayed(
                        () -> sendQrcodeImage(view, qrBitmap), 300
                );
            }

            @Override
            public void onFailure() {

            }

            // Renders the whole card, including the cover, QR code and text, into one bitmap and
            // sends it as an image message. If the render returns null, the share ends here with
            // no message.
            final void sendQrcodeImage(View view, Bitmap qrBitmap) {
                Bitmap bmp = BitmapDecoder.fromView(view);

                if (bmp == null) {
                    return;
                }

                WXImageObject imageObject = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                // The thumbnail is compressed with 32768 passed as the limit. The length is
                // checked against the same figure below; a larger thumbnail is reported but still
                // sent.
                msg.thumbData = BitmapDecoder.compress(bmp, false,
                        32768);

                // The render is recycled only after both the image object and the thumbnail have
                // been built from it.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }

                if (qrBitmap != null && !qrBitmap.isRecycled()) {
                    qrBitmap.recycle();
                }

                request = new SendMessageToWX.Req();
                if (msg.thumbData != null && msg.thumbData.length > 32768) {
                    ErrorReporter.report(new Exception("weixin_share over size"));
                }

                // Channel wechat goes to WXSceneSession. Any other channel, such as wechat_moment,
                // goes to WXSceneTimeline.
                request.scene = shareInfo.shareChannel == ShareInfo.ShareChannel.wechat ?
                        SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                request.transaction = buildTransaction(shareInfo);
                request.message = msg;
                api.sendReq(request);
            }
        });
        // Measures the detached view at its natural size, with no limits in either direction. This
        // happens on the UI thread, before the delayed render.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Same checks and preparation as shareQrcode, but it builds the video card layout instead.
     */
    public void shareVideo() {
        if (!CommonUtil.isWeChatInstalled()) {
            CommonUtil.showToast(R.string.not_install_wechat);
            return;
        }
        registerApi();

        if (shareInfo.sharePhotoUrl == null) {
            shareInfo.sharePhotoUrl = "";
        }

        UiHandler.runInBackground(() -> buildVideoView());
    }

    /**
     * The video card gets only its cover image; unlike the QR card, no text or QR code is set.
     */
    final void buildVideoView() {
        final View view = LayoutInflater.from(context.get()).inflate(R.layout.view_share_video, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RemoteDraweeView albumImageView = (RemoteDraweeView)view.findViewById(R.id.album_cover);

        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(shareInfo.sharePhotoUrl))
                .build();

        UiHandler.runOnUiThread(
                () -> loadVideoCover(albumImageView, imageRequest, view)
        );
    }

    private void loadVideoCover(RemoteDraweeView albumImageView, ImageRequest imageRequest, View view) {
        albumImageView.setUri(imageRequest, new RemoteDraweeView.ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                UiHandler.runInBackgroundDelayed(
                        () -> sendViewAsImage(view), 300
                );
            }

            @Override
            public void onFailure() {

            }

            // The rendered card is used only as the thumbnail. The image object itself carries the
            // share URL through imageUrl. If the render returns null, nothing is sent.
            private void sendViewAsImage(View view) {
                Bitmap bitmap = BitmapDecoder.fromView(view);
                if (bitmap != null) {
                    WXImageObject imageVideo = new WXImageObject();
                    imageVideo.imageUrl = shareInfo.shareUrl;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageVideo;

                    msg.thumbData = BitmapDecoder.compress(bitmap, false,
                            32768);

                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                    request = new SendMessageToWX.Req();
                    if (msg.thumbData != null && msg.thumbData.length > 32768) {
                        ErrorReporter.report(new Exception("weixin_share over size"));
                    }

                    request.scene = shareInfo.shareChannel == ShareInfo.ShareChannel.wechat ?
                            SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    request.transaction = buildTransaction(shareInfo);
                    request.message = msg;
                    api.sendReq(request);
                }
            }
        });
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Downloads the shared photo into the album cache and sends it once the download succeeds; if
     * the download fails, nothing is sent. The extension is "gif" when the URL is detected as a
     * GIF and "jpg" otherwise.
     */
    public void sharePhoto() {
        if (!CommonUtil.isWeChatInstalled()) {
            CommonUtil.showToast(R.string.not_install_wechat);
            return;
        }
        registerApi();
        if (shareInfo.sharePhotoUrl == null) {
            shareInfo.sharePhotoUrl = "";
        }

        Uri uri = Uri.parse(shareInfo.sharePhotoUrl);
        final String path = SongCache.filePathForType(Song.CacheDir.album, uri);
        final String extension = CommonUtil.isGifFile(uri.toString()) ? "gif" : "jpg";
        ImageDownloader.getInstance().download(uri, path, true, extension, new DownloadCallback() {
            @Override
            public void onSuccess() {
                // The file is read on the UI thread after the download callback.
                UiHandler.runOnUiThread(() -> sendImageFile(path, extension));
            }

            @Override
            public void onFailure() {

            }

            final void sendImageFile(String path, String extension) {
                StringBuilder sb = new StringBuilder();
                // The file name is the cache path plus a dot and the extension, for example
                // "/cache/abc" with "gif" gives "/cache/abc.gif".
                sb.append(path).append(".").append(extension);
                // The file is decoded with 400 and 400 passed as the size arguments. The resulting
                // bitmap serves as the image and as the thumbnail.
                Bitmap bmp = BitmapDecoder.decodeFile(sb.toString(), 400, 400);
                WXMediaMessage msg = new WXMediaMessage();

                // A GIF is sent as an emoji object built from the file's raw bytes. Any other file
                // is sent as an image object built from the decoded bitmap.
                if ("gif".equals(extension)) {
                    WXEmojiObject  imageObject = new WXEmojiObject ();
                    imageObject.setEmojiData(CommonUtil.readFileToBytes(sb.toString()));
                    msg.mediaObject = imageObject;
                } else {
                    WXImageObject  imageObject = new WXImageObject (bmp);
                    msg.mediaObject = imageObject;
                    msg.thumbData = BitmapDecoder.compress(bmp, false,
                            32768);
                }

                // This assignment runs for both branches, so a GIF also gets a thumbnail made from
                // the decoded bitmap.
                msg.thumbData = BitmapDecoder.compress(bmp, false,
                        32768);

                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                request = new SendMessageToWX.Req();
                request.scene = shareInfo.shareChannel == ShareInfo.ShareChannel.wechat ?
                        SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                request.transaction = buildTransaction(shareInfo);
                request.message = msg;
                api.sendReq(request);
            }

        });
    }

    /**
     * Sends a link card: the thumbnail comes from ThumbnailLoader, and the title, description and
     * URL come from shareInfo.
     */
    public void shareLink() {
        if (!CommonUtil.isWeChatInstalled()) {
            CommonUtil.showToast(R.string.not_install_wechat);
            return;
        }
        registerApi();

        if (shareInfo.sharePhotoUrl == null) {
            shareInfo.sharePhotoUrl = "";
        }

        ThumbnailLoader.load(Uri.parse(shareInfo.sharePhotoUrl), new ThumbnailLoader.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null thumbnail is replaced by the app launcher icon, so the message always has
                // a bitmap to compress.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(EnjoyApplication.getInstance().getResources(),
                            R.drawable.ic_launcher);
                }

                WXMediaMessage.IMediaObject wxMediaObject;
                // The match ignores case, so a URL containing "Video" or "VIDEO" is also sent as a
                // video object. Any other URL becomes a webpage object.
                if (shareInfo.shareUrl.toLowerCase().contains("video")) {
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = shareInfo.shareUrl;
                    wxMediaObject = video;
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareInfo.shareUrl;
                    wxMediaObject = webpage;
                }
                WXMediaMessage msg = new WXMediaMessage(wxMediaObject);
                // A null description becomes an empty string; the title is passed through
                // unchanged.
                msg.description = shareInfo.shareDescription != null ? shareInfo.shareDescription : "";
                msg.title = shareInfo.shareTitle;
                msg.thumbData = BitmapDecoder.compress(bitmap, false,
                        32768);

                // Recycled only after compression, since the thumbnail bytes are taken from it.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                request = new SendMessageToWX.Req();
                if (msg.thumbData != null && msg.thumbData.length > 32768) {
                    ErrorReporter.report(new Exception("weixin_share over size"));
                }
                request.scene = shareInfo.shareChannel == ShareInfo.ShareChannel.wechat ?
                        SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                request.transaction = buildTransaction(shareInfo);
                request.message = msg;
                api.sendReq(request);
            }

            // If the thumbnail fails to load, nothing is sent.
            @Override
            public void onFailure() {

            }
        });
    }
}
