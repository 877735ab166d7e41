/*
 * setupViews registers for PhotoGallerySelectEvent and posts the grid load. A pick either starts
 * the camera or is posted on to handleUri, which routes by photoType and finishes the screen. The
 * camera result comes back through onActivityResult, which refreshes the grid and routes the new
 * shot. The public static wrappers let runnables in another package reach the private steps, which
 * are always posted through UiHandler rather than run inline. EventBus registration is checked at
 * both ends, so a repeated setup or destroy does not register or unregister twice.
 */
package com.lornelio.music.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lornelio.music.R;
import com.lornelio.music.events.PhotoGallerySelectEvent;
import com.lornelio.music.fragments.PhotoGalleryFragment_;

import java.io.File;

import de.greenrobot.event.EventBus;
import unnamed.AppVersion;
import unnamed.ChoosePhotoRoute;
import unnamed.LocalFile;
import unnamed.PhotoGalleryActivityLoadRunnable;
import unnamed.PhotoGalleryActivityRefreshRunnable;
import unnamed.PhotoGalleryUriRunnable;
import unnamed.PubPhotoRoute;
import unnamed.UiHandler;
import unnamed.UriRouter;

/**
 * Local album screen: a grid of the device's images (PhotoGalleryFragment) with a camera entry.
 * The picked photo goes on by photoType: a photo for a post opens the publish screen, every other
 * use opens the crop screen.
 */
public class PhotoGalleryActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult tell the camera result apart from any other.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Filled from the "type" extra by the subclass. uploadPhoto sends the pick to the publish
     * screen; every other value, null included, goes to the crop screen.
     */
    public ChoosePhotoActivity.PhotoType photoType;

    /**
     * Non-null only while a camera shot is pending, and then names a MediaStore entry that the
     * result must either keep or delete.
     */
    private Uri cameraUri;

    /**
     * Runs once the views are bound. The grid is shown on the next UI turn.
     */
    protected void setupViews() {
        applyMiuiStatusBarStyle();
        // The check stops a second setupViews call from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UiHandler.post(PhotoGalleryActivityLoadRunnable.create(this));
    }

    public void onPhotoClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.cancel:
                // Leaves without a pick.
                finish();
                break;
            default:
                break;
        }
    }

    public void onEvent(PhotoGallerySelectEvent event) {
        LocalFile photo = event.photo;
        if (photo == null || photo.uri == null) {
            return;
        }
        if ("enjoy://camera".equals(photo.uri.toString())) {
            takePhoto();
        } else {
            UiHandler.post(PhotoGalleryUriRunnable.create(this, photo.uri, photo.path));
        }
    }

    /**
     * The shot is written into a new MediaStore entry, so it also shows in the grid afterwards.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before the insert, so with no app to take the picture no MediaStore row is
        // created.
        if (!AppVersion.canHandle(this, intent)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "enjoy_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry is inserted first so the camera writes straight into this content uri. A null
        // insert stops before the camera is launched.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no pending entry, are ignored apart from the
        // parent's handling.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // The refresh is posted before routing, so both run in that order on the UI thread.
            // handleUri gets a null path because the uri is already known.
            UiHandler.post(PhotoGalleryActivityRefreshRunnable.create(this));
            UiHandler.post(PhotoGalleryUriRunnable.create(this, cameraUri, null));
        } else {
            // A cancelled shot leaves no empty entry behind.
            getContentResolver().delete(cameraUri, null, null);
        }
        // Cleared after every camera result, so a later result cannot reuse or delete the same
        // entry.
        cameraUri = null;
    }

    private void loadGallery() {
        replaceFragment(new PhotoGalleryFragment_(), R.id.fragment);
    }

    /**
     * A new grid queries the images again, so a photo added meanwhile shows first.
     */
    private void refreshGallery() {
        loadGallery();
    }

    /**
     * uri may be null for a file known only by its path.
     */
    private void handleUri(Uri uri, String path) {
        Uri photoUri = uri != null ? uri : Uri.fromFile(new File(path));
        if (photoType == ChoosePhotoActivity.PhotoType.uploadPhoto) {
            UriRouter.route(this, PubPhotoRoute.buildUri(photoUri, ""));
        } else {
            UriRouter.route(this, ChoosePhotoRoute.buildUri(photoUri, photoType));
        }
        // Finishing after routing takes the gallery off the back stack behind the next screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked so that a screen whose setupViews never ran is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static entry points used by the posted runnables.
     */
    public static void loadGallery(PhotoGalleryActivity activity) {
        activity.loadGallery();
    }

    public static void refreshGallery(PhotoGalleryActivity activity) {
        activity.refreshGallery();
    }

    public static void handleUri(PhotoGalleryActivity activity, Uri uri, String path) {
        activity.handleUri(uri, path);
    }
}
