/*
 * Loads a photo detail page and its first comments in one response. Code 4004 shows the deleted
 * dialog. Code 2000 parses data.song as a ShareablePhoto and data.comments as a Comment list,
 * passes the photo to the fragment and its comment controller, and replaces the adapter's items.
 * The callback stores next_key and stops refreshing for every code except 4004.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PhotoDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.gsonadapters.PhotoTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoDetailDataCallback implements Callback {

    final PhotoDetailFragment fragment;

    public PhotoDetailDataCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {

        JsonObject jn = apiResponse.getAsJsonObject();
        int code = jn.get("code").getAsInt();

        // With 4004, only the deleted dialog is shown; refreshing is not stopped on this path.
        if (code == 4004) {
            PhotoDetailFragment.callShowDeletedDialog(fragment);
        } else {
            if (code == 2000) {
                JsonObject data = jn.get("data").getAsJsonObject();

                JsonObject photoJson = data.get("song").getAsJsonObject();
                JsonArray photoComments = data.get("comments").getAsJsonArray();

                // A single Gson instance carries both the Comment and ShareablePhoto adapters, so
                // the photo and the comments are parsed with the same configuration.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Comment.class, new CommentTypeAdapters())
                        .registerTypeAdapter(ShareablePhoto.class, new PhotoTypeAdapters())
                        .create();

                // The photo is read from the "song" key, not a "photo" key.
                ShareablePhoto photo = gson.fromJson(photoJson, ShareablePhoto.class);
                List<Comment> comments = gson.fromJson(photoComments, new PhotoDetailCommentsTypeToken(this).getType());

                // The photo is stored first, and the comment controller then reads it back through
                // getPhoto.
                PhotoDetailFragment.setPhoto(fragment, photo);
                // The controller receives the stored photo, so it must be set on the fragment
                // first.
                PhotoDetailFragment.getCommentController(fragment).setPhoto(PhotoDetailFragment.getPhoto(fragment));

                ((FeedAdapter)fragment.adapter).setFeedOwner(PhotoDetailFragment.getCommentController(fragment).feedOwner);
                ((FeedAdapter)fragment.adapter).setFeedOwner(photo);
                ((FeedAdapter)fragment.adapter).setItems(comments);
                // The comments replace the adapter's items through setItems rather than being
                // appended. setFeedOwner is called with the controller's feedOwner and then with
                // the parsed photo, in that order.
                fragment.keyword = data.get("next_key").getAsString();
            }
            // This stops refreshing for 2000 and for every other non-4004 code.
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A network or conversion failure only stops the refresh; the fragment's data stays as it
        // was.
        fragment.stopRefreshing();
    }
}
