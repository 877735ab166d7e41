package unnamed;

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
        handleResponse((ApiResponse) o, response);
    }

    public void handleResponse(ApiResponse apiResponse, Response response) {

        asc jn = apiResponse.m();
        int code = jn.b("code").g();

        // Code 4004 only shows the delete dialog. Every other code reaches stopRefreshing.
        if (code == 4004) {
            PhotoDetailFragment.callShowDeleteDialog(fragment);
        } else {
            if (code == 2000) {
                asc data = jn.b("data").m();

                // The photo object is read from the "song" key.
                asc photoJson = data.b("song").m();
                arw photoComments = data.b("comments").n();

                // One parser handles both the photo and its comments, each with its own adapter.
                aro gson = new aru()
                        .a(Comment.class, new CommentTypeAdapters())
                        .a(ShareablePhoto.class, new PhotoTypeAdapters())
                        .a();

                ShareablePhoto photo = gson.a(photoJson, ShareablePhoto.class);
                List<Comment> comments = gson.a(photoComments, new PhotoDetailCommentsTypeToken(this).getType());

                // The photo is stored first, and the comment controller then reads it back through
                // getFriendPicker.
                PhotoDetailFragment.setFriendPicker(fragment, photo);
                PhotoDetailFragment.getCommentController(fragment).setPhoto(PhotoDetailFragment.getFriendPicker(fragment));

                ((FeedAdapter)fragment.adapter).setFeedOwner(PhotoDetailFragment.getCommentController(fragment).feedOwner);
                ((FeedAdapter)fragment.adapter).setFeedOwner(photo);
                ((FeedAdapter)fragment.adapter).setItems(comments);
                // Stores next_key for the following page request.
                fragment.keyword = data.b("next_key").c();
            }
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
