/*
 * Applies a paged user-list reply to a RelationListFragment. On code 2000 the top-level data field
 * itself is the user array. It is parsed into UserInfo objects with UserTypeAdapters and set or
 * appended in the fragment's SearchFriendAdapter, depending on whether the keyword page key is
 * "0".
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

public class RelationFollowCallback implements Callback {
final RelationListFragment fragment;

    public RelationFollowCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
         handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        // Any other code leaves the adapter, the page key and loadingMore untouched and only stops
        // the refresh indicator.
        if (code == 2000) {
            JsonArray jsonArray = responseObj.get("data").getAsJsonArray();
            List<UserInfo> users = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create().fromJson(jsonArray, new RelationFollowTypeToken(this).getType());
            if("0".equals(fragment.keyword)){
                ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            }else{
                ((SearchFriendAdapter)fragment.adapter).addUsers(users);
            }
            // An empty page sets loadingMore to true; nothing here sets it back.
            if (users.size() == 0) {
                fragment.loadingMore = true;
            }
            // Reads next_key from the top level of the reply, beside data rather than inside it,
            // as in {"code":2000,"data":[...],"next_key":"20"}. It must follow the "0" test above,
            // which needs the key this page was requested with.
            fragment.keyword = apiResponse.getAsJsonObject().get("next_key").getAsString();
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
