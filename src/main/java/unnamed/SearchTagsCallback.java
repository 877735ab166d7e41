/*
 * Applies a tag-search reply to a SearchResultFragment. On code 2000 it reads data.tags as
 * PhotoTag objects and sets or appends them in the SearchResultAdapter, depending on whether the
 * keyword page key is "0". It then stores data.next_key, stops refreshing and hides the keyboard.
 * Other codes and failures only stop refreshing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SearchResultFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchTagsCallback implements Callback {
final SearchResultFragment fragment;

    public SearchTagsCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement)o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
    JsonObject responseObj = apiResponse.getAsJsonObject();
    int code = responseObj.get("code").getAsInt();
    if(code == 2000){
        JsonObject data = responseObj.get("data").getAsJsonObject();
        JsonArray jsonArray = data.get("tags").getAsJsonArray();
        // Tags are parsed with a plain Gson instance, with no custom type adapters registered.
        List<ListItemType> tags = new Gson().fromJson(jsonArray, new SearchTagsTypeToken(this).getType());
        if("0".equals(fragment.keyword)){
            ((SearchResultAdapter)fragment.adapter).setItems(tags);
        }else{
            ((SearchResultAdapter)fragment.adapter).addItems(tags);
        }
        // Overwritten only after the "0" test, so that test sees the key this page was requested
        // with.
        fragment.keyword = data.get("next_key").getAsString();
        // An empty tag page sets loadingMore to true.
        if(tags.size() == 0){
            fragment.loadingMore = true;
        }
        fragment.stopRefreshing();
        DisplayUtil.hideKeyboard(fragment.activityRef.get());
    } else {
        fragment.stopRefreshing();
    }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
