package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads a song together with its first page of comments into the detail fragment.
 */
public class SongDetailCallback implements Callback {
final SongDetailFragment fragment;

    public SongDetailCallback(SongDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((arz)o,response);
    }

    public void handleResponse(arz apiResponse,Response response){
        asc responseObj = apiResponse.m();
        final int code = responseObj.b("code").g();
        // Code 4004 calls loadSong again and returns without calling stopRefreshing.
        if(code == 4004){
            SongDetailFragment.loadSong(fragment);
        }else{
            if(code == 2000){
                final asc data = responseObj.b("data").m();
                asc songJson = data.b("song").m();
                arw jsonArray = data.b("comments").n();
                // One instance with both the comment and song adapters parses the song object and
                // the comments array.
                aro gson = new aru().a(Comment.class, new CommentTypeAdapters()).a(Song.class, new SongTypeAdapters()).a();
                final Song song = gson.a(songJson, Song.class);
                List<Comment> comments = gson.a(jsonArray, new SongDetailCommentsTypeToken(this).getType());
                // The song is stored on the fragment before the presenter reads it back through
                // getSong.
                SongDetailFragment.setSong(fragment, song);
                SongDetailFragment.getPresenter(fragment).setSong(SongDetailFragment.getSong(fragment));
                ((SongDetailAdapter)fragment.adapter).setListener(SongDetailFragment.getPresenter(fragment).listener);
                ((SongDetailAdapter)fragment.adapter).setSong(song);
                ((SongDetailAdapter)fragment.adapter).setComments(comments);
                // setComments above replaces the list, and this next_key starts the comment
                // paging.
                fragment.keyword = data.b("next_key").c();
            }
            // Every code other than 4004, including non-2000 codes, ends refreshing.
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
