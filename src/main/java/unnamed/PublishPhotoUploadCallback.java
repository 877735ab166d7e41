/*
 * Upload callback for the publish-photo screen: success stores the returned "path" in the activity
 * and posts updateFragment through UiHandler, which passes it to the photo fragment; failure tells
 * the fragment directly.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.lornelio.music.activities.PublishPhotoActivity;
import com.lornelio.music.fragments.PublishPhotoFragment;

public class PublishPhotoUploadCallback implements ImageUploader.UploadCallback {

  final PublishPhotoActivity activity;

  public PublishPhotoUploadCallback(PublishPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject json) {
    PublishPhotoActivity.setPhotoPath(activity, json.get("path").getAsString());
    UiHandler.post(PublishPhotoFragmentTask.create(this));
  }

  final void updateFragment() {
    // With no fragment the result is dropped; a present fragment must be a PublishPhotoFragment or
    // the cast fails.
    if (activity.photoFragment != null) {
      ((PublishPhotoFragment) activity.photoFragment).onPhotoUploaded(PublishPhotoActivity.getPhotoPath(activity));
    }
  }

  @Override
  public void onFailure() {
    if (activity.photoFragment != null) {
      ((PublishPhotoFragment) activity.photoFragment).onUploadFailed();
    }
  }

}
