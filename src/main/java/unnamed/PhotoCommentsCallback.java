package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoCommentsCallback implements Callback{

    final PhotoDetailFragment fragment;

    public PhotoCommentsCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((ApiResponse) o, response);
    }

    public void handleResponse(ApiResponse apiResponse, Response response) {
        asc jn = apiResponse.m();
        // Only code 2000 parses comments. Any other code just stops refreshing.
        if (jn.b("code").g() == 2000) {
            asc data = jn.b("data").m();
            arw photoComments = data.b("comments").n();
            // CommentTypeAdapters is registered so that every Comment element goes through it.
            List<Comment> comments = new aru()
                    .a(Comment.class, new CommentTypeAdapters())
                    .a()
                    .a(photoComments, new CommentsTypeToken(this).getType());
            ((FeedAdapter)fragment.adapter).setFeedOwner(PhotoDetailFragment.getCommentController(fragment).feedOwner);
            ((FeedAdapter)fragment.adapter).addItems(comments);
            if (comments.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.keyword = data.b("next_key").c();
        }
        // Success and failure both end refreshing.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
