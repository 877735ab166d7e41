package unnamed;

import com.lornelio.music.fragments.SearchResultFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of user search results, shown through SearchResultAdapter rather than
 * SearchFriendAdapter.
 */
public class SearchUsersCallback implements Callback {
final SearchResultFragment fragment;

    public SearchUsersCallback(SearchResultFragment fragment) {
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
            // Users are parsed with UserTypeAdapters, as in the friend and relation lists.
            List<UserInfo> users = new aru().a(UserInfo.class, new UserTypeAdapters()).a()
                    .a(jsonArray, new SearchUsersTypeToken(this).getType());
            // Key "0" marks the first page, so the users replace the list; later pages are
            // appended.
            if ("0".equals(fragment.keyword)) {
                ((SearchResultAdapter)fragment.adapter).setItems(users);
            }else{
                ((SearchResultAdapter)fragment.adapter).addItems(users);
            }
            // The server's next_key becomes the key for the following request.
            fragment.keyword = data.b("next_key").c();
            // An empty page sets loadingMore.
            if(users.size() == 0){
                fragment.loadingMore = true;
            }
            // The keyboard is hidden only after a code 2000 response.
            DisplayUtil.hideKeyboard(fragment.activityRef.get());
        }
    }
    @Override
    public void failure(RetrofitError error) {
        // A failed request only stops refreshing.
        fragment.stopRefreshing();
    }
}
