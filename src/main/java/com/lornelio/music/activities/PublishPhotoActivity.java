/*
 * Lets the user publish a photo picked by its uri. initContent registers on EventBus, sizes
 * decoding to the screen height, shows the photo fragment and loads the image. A GIF is shown as
 * decoded. Any other image goes into a native bitmap holder, and a UI runnable is queued with the
 * negated rotation read from the file. Static bridges give outside code access to the private
 * upload, finish and rotate steps, and uploads report to uploadListener. onDestroy unregisters
 * from the bus.
 */
package com.lornelio.music.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.events.ChoosePhotoCancelEvent;
import com.lornelio.music.fragments.AddTagFragment_;
import com.lornelio.music.fragments.PublishPhotoFragment_;
import com.rensabex.bitmap_operations32.JniBitmapHolder;

import java.util.ArrayList;

import unnamed.BitmapDecoder;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.ImageUploader;
import unnamed.PhotoTag;
import unnamed.PublishPhotoBitmapRunnable;
import unnamed.PublishPhotoIndexRunnable;
import unnamed.PublishPhotoFinishRunnable;
import unnamed.PublishPhotoUploadCallback;
import unnamed.UiHandler;

public class PublishPhotoActivity extends BaseActivity {

    private static final String TAG = PublishPhotoActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of this activity. Each initContent call overwrites
     * it with the current screen height.
     */
    private static int imageSize;

    public String uri;

    public String tag;

    public Fragment photoFragment;

    protected Fragment tagFragment;

    private JniBitmapHolder bitmapHolder;
    private String photoPath;

    /**
     * Static accessors for the private photoPath. The setter returns the path it stored, so a
     * caller can assign and use the value in one expression.
     */
    public static String getPhotoPath(PublishPhotoActivity photoActivity)
    {
        return photoActivity.photoPath;
    }

    public static String setPhotoPath(PublishPhotoActivity photoActivity, String path)
    {
        photoActivity.photoPath = path;
        return path;
    }

    private ImageUploader.UploadCallback uploadListener = new PublishPhotoUploadCallback(this);

    protected void initContent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Serves as both width and height bound when decoding, so the image is scaled against a
        // square box the height of the screen.
        imageSize = DisplayUtil.getScreenHeight(this);
        showPhotoFragment();
        loadPhoto();
    }


    private void loadPhoto() {
        // filePath is set here and read later by uploadBitmap, so loadPhoto must run before any
        // upload.
        filePath = BitmapDecoder.getFilePath(this, Uri.parse(uri));
        Bitmap bitmap = BitmapDecoder.decodeScaled(filePath, imageSize, imageSize);
        // GIFs skip the holder and rotation and are displayed with the bitmap as decoded.
        if (CommonUtil.isGifFile(filePath)) {
            showBitmap(bitmap);
        } else {
            bitmapHolder = new JniBitmapHolder();
            bitmapHolder.storeBitmap(bitmap);
            // The Java bitmap is recycled after being stored, so the later display and rotation
            // work through bitmapHolder.getBitmap() and never through this reference.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Builds a file uri from the resolved path so the rotation is read from the file
            // itself.
            applyExifRotation(Uri.parse("file://" + filePath));
        }
    }

    public void onEvent(ChoosePhotoCancelEvent event) {
        // The runnable is posted through UiHandler with a 10 ms delay instead of being run at
        // once.
        UiHandler.postDelayed(PublishPhotoFinishRunnable.create(this), 10);
    }

    private void finishActivity() {
        finish();
    }

    private void showBitmap(Bitmap bitmap) {
        UiHandler.post(PublishPhotoBitmapRunnable.create(this, bitmap));
    }

    private void uploadBitmap(Bitmap bitmap) {
        ImageUploader mUploader = new ImageUploader();
        // GIFs upload the file at filePath and the passed bitmap is then recycled. Other images
        // upload the bitmap itself. Both report to uploadListener, and the photo fragment is
        // rebuilt afterwards.
        if (CommonUtil.isGifFile(filePath)) {
            mUploader.uploadFile(ImageUploader.UploadType.uploadPhoto, filePath, uploadListener);
            bitmap.recycle();
        } else {
            mUploader.uploadBitmap(ImageUploader.UploadType.uploadPhoto, bitmap, uploadListener);
        }
        showPhotoFragment();
    }

    private String filePath;

    private void applyExifRotation(Uri uri) {
        int rotation = BitmapDecoder.getRotation(this, uri);
        // Negates the stored rotation. For example, 90 becomes -90, which applyRotation turns into
        // one clockwise quarter turn.
        int photoRotation = rotation * -1;
        if (bitmapHolder.getBitmap() != null) {
            // Queues the rotation step only when the holder actually holds a bitmap.
            UiHandler.post(PublishPhotoIndexRunnable.create(this, photoRotation));
        }
    }

    /**
     * Only -90, 180 and 90 rotate. Any other value, 0 or 270 for example, leaves the bitmap as is
     * but still shows it.
     */
    private void applyRotation(int rotation) {
        if (rotation == -90) {
            bitmapHolder.rotateBitmapCw90();
        } else if (rotation == 180) {
            bitmapHolder.rotateBitmap180();
        } else if (rotation == 90) {
            bitmapHolder.rotateBitmapCcw90();
        }
        showBitmap(bitmapHolder.getBitmap());
    }

    public void showPhotoFragment() {
        photoFragment = PublishPhotoFragment_.builder().uri(Uri.parse(uri)).build();
        replaceFragment(photoFragment, R.id.fragment, false);
    }

    public void showAddTagFragment(ArrayList<PhotoTag> tags) {
        tagFragment = AddTagFragment_.builder().withTempTags(tags).build();
        replaceFragment(tagFragment, R.id.fragment, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static bridge so outside code can start the private upload. rotatePhoto and finishFrom below
     * work the same way for their steps.
     */
    public static void uploadBitmapFrom(PublishPhotoActivity photoActivity, Bitmap bitmap) {
        photoActivity.uploadBitmap(bitmap);
    }

    public static void finishFrom(PublishPhotoActivity photoActivity) {
        photoActivity.finishActivity();
    }

    public static void rotatePhoto(PublishPhotoActivity photoActivity, int rotation) {
        photoActivity.applyRotation(rotation);
    }

}
