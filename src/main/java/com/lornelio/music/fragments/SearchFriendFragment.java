/*
 * Searches users by the name typed in the input field, one page at a time. initViews sets up the
 * adapter and the input, posts a refresh runnable and opens the keyboard. loadData2 sends the
 * query and the next_key cursor, whose first page is "0", to the user API, and
 * SearchFriendsCallback takes the reply. canSearch blocks requests while the query is empty or
 * loadingMore is set.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.activities.SearchFriendActivity;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.DisplayUtil;
import unnamed.SearchFriendAdapter;
import unnamed.SearchFriendRefreshRunnable;
import unnamed.SearchFriendsCallback;
import unnamed.UserSession;

public class SearchFriendFragment extends BaseRefreshFragment {
    protected EditText searchInput;
    /**
     * initViews passes it to the adapter, so it must be set before the views are initialised.
     */
    public SearchFriendActivity.SearchType searchType;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_search_friend, inflater, container, savedInstanceState);
    }

    @Override public void initViews() {
        adapter = new SearchFriendAdapter(activityRef.get());
        ((SearchFriendAdapter) adapter).setSearchType(searchType);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        searchInput.setHint(R.string.search_users);
        // Posted to run later on the UI thread, not inside initViews.
        refreshLayout.post(SearchFriendRefreshRunnable.create(this));
        searchInput.requestFocus();
        DisplayUtil.showKeyboard(activityRef.get(), searchInput);
    }

    @Override
    public void clearKeyword() {
        keyword = "0";
    }

    @Override public void loadData2() {
        // An empty query, or a load already in progress, stops the spinner and sends nothing.
        if (!canSearch()) {
            stopRefreshing();
            return;
        }
        refreshLayout.setRefreshing(true);
        // A first-page load scrolls back to the top, for example a new search after keyword is
        // reset to "0".
        if ("0".equals(keyword)) {
            recyclerView.scrollToPosition(0);
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        // The input text is sent as name exactly as typed, without trimming.
        params.put("name", getSearchText());
        ApiFactory.createUserApi(params).searchUsers(params, new SearchFriendsCallback(this));
    }

    private boolean canSearch() {
        boolean canSearch = true;
        // For example, empty input gives false whatever loadingMore is.
        if (TextUtils.isEmpty(getSearchText()) || loadingMore) {
            canSearch = false;
        }
        return canSearch;
    }

    private String getSearchText() {
        return searchInput.getText().toString();
    }

    public void onSearchAction() {
        resetAndLoad();
    }

    public void onBackClicked() {
        DisplayUtil.hideKeyboard(activityRef.get());
        activityRef.get().onBackPressed();
    }

    /**
     * Static entry point to the private hideRefreshSpinner.
     */
    public static void stopRefreshingFor(SearchFriendFragment fragment) {
        fragment.hideRefreshSpinner();
    }

    private void hideRefreshSpinner() {
        // Only hides the spinner; no data or cursor changes.
        refreshLayout.setRefreshing(false);
    }
}
