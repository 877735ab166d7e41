package unnamed;

import com.lornelio.music.fragments.RelationListFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of the fan list. Here users and next_key sit inside a "data" object, not at the
 * top level.
 */
public class RelationFanCallback implements Callback {
final RelationListFragment fragment;

    public RelationFanCallback(RelationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((arz) o, response);
    }

    public void handleResponse(arz apiResponse, Response response) {
        asc responseObj = apiResponse.m();
        int code = responseObj.b("code").g();
        if (code == 2000) {
            asc data = responseObj.b("data").m();
            arw jsonArray = data.b("users").n();
            List<UserInfo> users = new aru().a(UserInfo.class, new UserTypeAdapters()).a().a(jsonArray, new RelationFanTypeToken(this).getType());
            // Here the first page is marked by key "1", so that response replaces the list; any
            // other key appends.
            if("1".equals(fragment.keyword)){
                ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            }else{
                ((SearchFriendAdapter)fragment.adapter).addUsers(users);
            }
            // An empty page sets loadingMore; otherwise it is left unchanged.
            if (users.size() == 0) {
                fragment.loadingMore = true;
            }
            // The next request's key is read from data, not from the top-level object.
            fragment.keyword = data.b("next_key").c();
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {

        // A failed request only stops refreshing; the list and the key are kept.
        fragment.stopRefreshing();
    }
}
