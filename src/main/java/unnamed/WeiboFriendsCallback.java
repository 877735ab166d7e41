package unnamed;

import com.lornelio.music.fragments.RelationListFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the whole friend list from one response. No page key is read, and the list is always
 * replaced.
 */
public class WeiboFriendsCallback implements Callback {
final RelationListFragment fragment;

    public WeiboFriendsCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((arz)o, response);
    }

    public void handleResponse(arz apiResponse, Response response){
        asc responseObj = apiResponse.m();
        int code = responseObj.b("code").g();
        if(code == 2000){
            // The array sits at data.friends, one level deeper than "data".
            arw jsonArray = responseObj.b("data").m().b("friends").n();
            List<UserInfo> users = new aru().a(UserInfo.class, new UserTypeAdapters()).a().a(jsonArray, new WeiboFriendsTypeToken(this).getType());
            ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            // Set on every success, since this response carries no next_key.
            fragment.loadingMore = true;
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
