package unnamed;

import com.lornelio.music.fragments.SearchFriendFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of friend search results. Users and next_key are read from the "data" object.
 */
public class SearchFriendsCallback implements Callback {
final SearchFriendFragment fragment;

    public SearchFriendsCallback(SearchFriendFragment fragment) {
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
            List<UserInfo> users = new aru().a(UserInfo.class, new UserTypeAdapters()).a().a(jsonArray, new SearchFriendsTypeToken(this).getType());
            // Key "0" marks the first page, so those results replace the list; later pages are
            // appended.
            if("0".equals(fragment.keyword)){
                ((SearchFriendAdapter)fragment.adapter).setUsers(users);
            }else{
                ((SearchFriendAdapter)fragment.adapter).addUsers(users);
            }

            // The server's next_key becomes the key for the following request.
            fragment.keyword = data.b("next_key").c();
            // An empty page sets loadingMore; a non-empty one leaves it as it was.
            if (users.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.stopRefreshing();
            // The keyboard is hidden only after a code 2000 response.
            DisplayUtil.hideKeyboard(fragment.activityRef.get());
        }
    }


    @Override
    public void failure(RetrofitError error) {

        // A failed request only stops refreshing; the list and the key stay as they were.
        fragment.stopRefreshing();
    }
}
