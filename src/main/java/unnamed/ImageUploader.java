/*
 * Uploads an image to one of four endpoints chosen by UploadType. uploadFile and uploadBitmap both
 * lead into uploadBitmapData, which needs a live Bitmap for the width and height and compresses
 * the bytes only when none were given. It then wraps the bytes in a TypedBytesOutput and calls the
 * matching UploadApi method with the shared UploadResponseCallback. imagePath decides the file
 * name and MIME type, and uploadCallbackHolder carries the caller's callback to the response.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;

import java.io.ByteArrayOutputStream;

import retrofit.Callback;
import retrofit.mime.TypedOutput;

public class ImageUploader {

    private static final String TAG = ImageUploader.class.getSimpleName();
    private String imagePath;

    /**
     * UploadResponseCallback reads this field, and each upload overwrites it. If calls overlap on
     * one instance, every pending response reaches the most recent callback.
     */
    UploadCallback uploadCallbackHolder;

    public static enum UploadType {
        uploadAvatar,
        uploadPhoto,
        uploadProfileBg,
        uploadSongAlbum,
    }

    public void uploadFile(final UploadType type, final String filePath, UploadCallback callback)  {
        this.imagePath = filePath;
        if (this.imagePath.startsWith("file://")) {
            this.imagePath = this.imagePath.replace("file://", "");
        }
        // The screen height is used as both decode bounds. The bitmap only supplies width and
        // height, while the raw file bytes are what gets uploaded, keeping the file's own
        // encoding.
        int screenHeight = DisplayUtil.getScreenHeight(EnjoyApplication.getInstance());
        Bitmap b = BitmapDecoder.decodeFile(this.imagePath, screenHeight, screenHeight);
        byte[] data = CommonUtil.readFileToBytes(this.imagePath);
        uploadBitmapData(type, b, data, callback);
    }

    public void uploadBitmap(UploadType type, Bitmap b, UploadCallback callback) {
        this.imagePath = null;
        uploadBitmapData(type, b, null, callback);
    }

    public void uploadBitmapData(UploadType type, Bitmap b, byte[] data, UploadCallback callback) {
        UploadApi uploadService = ApiFactory.buildAdapter().create(UploadApi.class);
        uploadCallbackHolder = callback;
        // For a null or recycled bitmap, the error is reported and a toast is shown, but the
        // callback is never called.
        if (b == null || b.isRecycled()) {
            ErrorReporter.report(new Exception("upload bitmap failed"));
            CommonUtil.showToast(R.string.upload_photo_failed);
            return;
        }
        int w = b.getWidth();
        int h = b.getHeight();
        if (data == null) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 95, o);
            data = o.toByteArray();
        }
        // The bitmap is recycled once its size and bytes are taken, so callers must not use it
        // after this call.
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }

        String userId = UserSession.getUserIdString();
        TypedOutput typedFile = buildTypedOutput(data, getFileName(), getMimeType());
        switch (type) {
            case uploadAvatar:
                uploadService.uploadAvatar(typedFile, userId, responseCallback);
                break;
            case uploadPhoto:
                uploadService.uploadPhotoLong(typedFile, userId, (long) w, (long) h, responseCallback);
                break;
            case uploadSongAlbum:
                uploadService.uploadPhoto(typedFile, userId, w, h, responseCallback);
                break;
            case uploadProfileBg:
                uploadService.uploadBackground(typedFile, userId, responseCallback);
                break;
        }
    }


    /**
     * A path that CommonUtil.isGifFile accepts gives image.gif and image/gif. A null path, an
     * empty path or any other file gives the JPEG pair, which is what uploadBitmap always gets.
     */
    private String getFileName() {
        if (imagePath != null && !TextUtils.isEmpty(imagePath) && CommonUtil.isGifFile(imagePath)) {
            return "image.gif";
        } else {
            return "image.jpeg";
        }
    }

    private String getMimeType() {
        if (imagePath != null && !TextUtils.isEmpty(imagePath) && CommonUtil.isGifFile(imagePath)) {
            return "image/gif";
        } else {
            return "image/jpeg";
        }
    }

    private TypedOutput buildTypedOutput(byte[] data, String fileName, String mimeType) {
        return new TypedBytesOutput(this, fileName, mimeType, data);
    }

    private Callback<JsonElement> responseCallback = new UploadResponseCallback(this);

    public interface UploadCallback {
        void onSuccess(JsonObject obj);

        void onFailure();
    }
}
