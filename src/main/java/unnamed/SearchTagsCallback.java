package unnamed;

import com.lornelio.music.fragments.SearchResultFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of tag search results for a SearchResultFragment.
 */
public class SearchTagsCallback implements Callback {
final SearchResultFragment fragment;

    public SearchTagsCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((arz)o, response);
    }

    public void handleResponse(arz apiResponse, Response response) {
    asc responseObj = apiResponse.m();
    int code = responseObj.b("code").g();
    if(code == 2000){
        asc data = responseObj.b("data").m();
        arw jsonArray = data.b("tags").n();
        // Tags are parsed with a plain aro instance, with no custom type adapters registered.
        List<PhotoTag> tags = new aro().a(jsonArray, new SearchTagsTypeToken(this).getType());
        // Key "0" marks the first page, so the tags replace the list; any other key appends them.
        if("0".equals(fragment.keyword)){
            ((SearchResultAdapter)fragment.adapter).setItems(tags);
        }else{
            ((SearchResultAdapter)fragment.adapter).addItems(tags);
        }
        // The server's next_key becomes the key for the following request.
        fragment.keyword = data.b("next_key").c();
        // An empty page sets loadingMore.
        if(tags.size() == 0){
            fragment.loadingMore = true;
        }
        DisplayUtil.hideKeyboard(fragment.activityRef.get());
    }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failed request only stops refreshing.
        fragment.stopRefreshing();
    }
}
