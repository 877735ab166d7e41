/*
 * Applies a paged user-list reply to a RelationListFragment. On code 2000 it parses data.users
 * into UserInfo objects and gives them to the fragment's SearchFriendAdapter. The fragment's
 * keyword field is the page key: it is tested against "0" to choose setUsers or addUsers, then
 * replaced by data.next_key. Any other code, and any transport failure, only calls stopRefreshing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.RelationListFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RelationFanCallback implements Callback {
final RelationListFragment fragment;

    public RelationFanCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        // Relies on the body arriving as a Gson JsonElement; any other type fails this cast.
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if (code == 2000) {
            JsonObject data = responseObj.get("data").getAsJsonObject();
            JsonArray jsonArray = data.get("users").getAsJsonArray();
            List<UserInfo> users = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create().fromJson(jsonArray, new RelationFanTypeToken(this).getType());
            // The first page (key "0", sent as "1") replaces the list; any other key appends.
            if("0".equals(fragment.keyword)){
                ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            }else{
                ((SearchFriendAdapter)fragment.adapter).addUsers(users);
            }
            if (users.size() == 0) {
                fragment.loadingMore = true;
            }
            // Must stay after the "0" test. For example, keyword "0" sends page one to setUsers
            // and then becomes next_key, say "20", so the next page goes to addUsers.
            fragment.keyword = data.get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {

        fragment.stopRefreshing();
    }
}
