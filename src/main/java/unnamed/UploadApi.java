/*
 * Declares multipart uploads for photos, avatars and background images. Each sends the image as
 * the file_input part and the user id as uid, and the JSON reply is delivered to the callback.
 */
package unnamed;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;

/** Retrofit interface for file upload endpoints (multipart). */
public interface UploadApi {
    @Multipart
    @POST("/api/v2.0/public/music/uploadPhoto.ema")
    void uploadPhoto(@Part("file_input") TypedOutput photo, @Part("uid") String uid, @Part("width") int width, @Part("height") int height, Callback<JsonElement> callback);

    /**
     * Sends the same parts as uploadPhoto, but with long dimensions and a different path. Only the
     * photo is a TypedOutput; Retrofit converts the uid and the number parts itself.
     */
    @Multipart
    @POST("/api/v1.0/public/photo/upload.ema")
    void uploadPhotoLong(@Part("file_input") TypedOutput photo, @Part("uid") String uid, @Part("width") long width, @Part("height") long height, Callback<JsonElement> callback);

    @Multipart
    @POST("/api/v1.0/user/uploadAvatar.ema")
    void uploadAvatar(@Part("file_input") TypedOutput photo, @Part("uid") String uid, Callback<JsonElement> callback);

    @Multipart
    @POST("/api/v1.0/user/uploadBackgroundImage.ema")
    void uploadBackground(@Part("file_input") TypedOutput photo, @Part("uid") String uid, Callback<JsonElement> callback);
}
