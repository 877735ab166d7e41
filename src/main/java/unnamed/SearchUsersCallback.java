/*
 * Applies a user-search reply to a SearchResultFragment. On code 2000 it parses data.users with
 * UserTypeAdapters and sets or appends them in the SearchResultAdapter, depending on whether the
 * keyword page key is "0". It then stores data.next_key as the new keyword, stops refreshing and
 * hides the keyboard. Other codes and failures only stop refreshing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SearchResultFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchUsersCallback implements Callback {
final SearchResultFragment fragment;

    public SearchUsersCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if (code == 2000) {
            JsonObject data = responseObj.get("data").getAsJsonObject();
            JsonArray jsonArray = data.get("users").getAsJsonArray();
            // The token yields ArrayList<UserInfo>; the generic fromJson result is held as
            // List<ListItemType> without a runtime check.
            List<ListItemType> users = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create()
                    .fromJson(jsonArray, new SearchUsersTypeToken(this).getType());
            if ("0".equals(fragment.keyword)) {
                ((SearchResultAdapter)fragment.adapter).setItems(users);
            }else{
                ((SearchResultAdapter)fragment.adapter).addItems(users);
            }
            // Set only after the "0" test. For example, keyword "0" gives setItems, then a
            // next_key of "20" is stored so the next reply goes to addItems.
            fragment.keyword = data.get("next_key").getAsString();
            if(users.size() == 0){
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
