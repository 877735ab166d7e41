package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Appends a further page of comments to a song's detail list.
 */
public class SongCommentsCallback implements Callback {
final SongDetailFragment fragment;

    public SongCommentsCallback(SongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((arz) o,response);
    }

    public void handleResponse(arz apiResponse, Response response){
        asc responseObj = apiResponse.m();
        int code = responseObj.b("code").g();
        if(code == 2000){
            asc data = responseObj.b("data").m();
            arw jsonArray = data.b("comments").n();
            // Each page goes through addComments, so it is appended and never replaces the list,
            // whatever the page key.
            List<Comment> comments = new aru().a(Comment.class, new CommentTypeAdapters()).a().a(jsonArray, new SongCommentsTypeToken(this).getType());
            ((SongDetailAdapter)fragment.adapter).setListener(SongDetailFragment.getPresenter(fragment).listener);
            ((SongDetailAdapter)fragment.adapter).addComments(comments);
            // An empty page sets loadingMore.
            if(comments.size() == 0){
                fragment.loadingMore = true;
            }
            fragment.keyword = data.b("next_key").c();
        }
        // Runs for every response code, not only 2000, so refreshing always ends once a response
        // arrives.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
