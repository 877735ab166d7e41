/*
 * Applies a friend-search reply to a SearchFriendFragment. On code 2000 it parses data.users into
 * UserInfo objects and sets or appends them in the SearchFriendAdapter, depending on whether the
 * keyword page key is "0". It then stores data.next_key as the new keyword, stops refreshing and
 * hides the keyboard for the fragment's activity. Other codes and failures only stop refreshing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SearchFriendFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFriendsCallback implements Callback {
final SearchFriendFragment fragment;

    public SearchFriendsCallback(SearchFriendFragment fragment) {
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
            List<UserInfo> users = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create().fromJson(jsonArray, new SearchFriendsTypeToken(this).getType());
            if("0".equals(fragment.keyword)){
                ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            }else{
                ((SearchFriendAdapter)fragment.adapter).addUsers(users);
            }

            // Overwritten only after the "0" test has read the key this page was requested with.
            // For example, "0" leads to setUsers, then a next_key of "20" sends the following page
            // to addUsers.
            fragment.keyword = data.get("next_key").getAsString();
            if (users.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.stopRefreshing();
            // The keyboard is hidden only after a 2000 reply has been fully applied.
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
