/*
 * Routes Retrofit's upload result to the uploader's current callback. Retrofit failures go to
 * onFailure, and successful responses are sorted in handleResponse by their JSON code field.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadResponseCallback implements retrofit.Callback {
    final ImageUploader imageUploader;
    UploadResponseCallback(ImageUploader uploader) {
        imageUploader = uploader;
    }
    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement o, Response response) {
        // The body must be a JSON object with an integer code, and on success its data must also
        // be an object, or the gson getAs calls throw.
        JsonObject obj = o.getAsJsonObject();
        // Only code 2000 reaches onSuccess, with the "data" object. Any other code calls
        // onFailure.
        if (obj.get("code").getAsInt() == 2000) {
            if (imageUploader.uploadCallbackHolder != null) {
                imageUploader.uploadCallbackHolder.onSuccess(obj.get("data").getAsJsonObject());
            }
        } else if (imageUploader.uploadCallbackHolder != null) {
            imageUploader.uploadCallbackHolder.onFailure();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // If no callback is registered, the failure is dropped.
        if (imageUploader.uploadCallbackHolder!= null) {
            imageUploader.uploadCallbackHolder.onFailure();
        }
    }
}
