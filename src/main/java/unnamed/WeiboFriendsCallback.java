/*
 * Fills a RelationListFragment's SearchFriendAdapter from a friends reply. On code 2000,
 * data.friends is parsed into UserInfo objects with UserTypeAdapters and passed to setUsers as the
 * whole list. The reply is treated as a single page: no page key is read or stored.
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

public class WeiboFriendsCallback implements Callback {
final RelationListFragment fragment;

    public WeiboFriendsCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement)o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if(code == 2000){
            JsonArray jsonArray = responseObj.get("data").getAsJsonObject().get("friends").getAsJsonArray();
            List<UserInfo> users = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create().fromJson(jsonArray, new WeiboFriendsTypeToken(this).getType());
            ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            // Set to true on every 2000 reply, even a non-empty one, whereas the paged callbacks
            // set it only for an empty page.
            fragment.loadingMore = true;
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
