/*
 * Shows search results for tags, users or songs in a refreshable list that pages by a cursor.
 * search stores the type and, only for a new keyword, resets the cursor, scrolls to the top and
 * calls loadData2. loadData2 picks one of three request methods by searchType. Each request sends
 * the cursor, the user id and the keyword, and hands the reply to a callback bound to this
 * fragment.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.SearchResultAdapter;
import unnamed.SearchSongsCallback;
import unnamed.SearchTagsCallback;
import unnamed.SearchUsersCallback;
import unnamed.UserSession;

public class SearchResultFragment extends BaseRefreshFragment {


    private static final String TAG = SearchResultFragment.class.getSimpleName();
    protected SearchType searchType;


    public enum SearchType {
        tag, user, song;
    }

    /**
     * Starts empty, so search("", t) on a fresh fragment matches it and loads nothing.
     */
    private String searchKeyword = "";

    /**
     * The type is stored on every call, but a repeated keyword returns before reloading. For
     * example, search("abc", user) after search("abc", song) only changes searchType and sends no
     * request.
     */
    public void search(String keyword, SearchType searchResult) {
        Log.d(TAG, " searchResult is: " + searchResult);
        searchType = searchResult;
        if (!searchKeyword.equals(keyword)) {
            searchKeyword = keyword;
            clearKeyword();
            // Clears the base paging flag so the first page of the new keyword is not treated as a
            // load-more request.
            loadingMore = false;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0); // 搜索新的关键词时，清空一下pos
            }
            loadData2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        Log.e(TAG, " afterViews ");
        adapter = new SearchResultAdapter(activityRef.get());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void clearKeyword() {
        // Resets the paging cursor that the requests send as next_key back to "0", the value each
        // new search starts from.
        keyword = "0";
    }

    @Override
    public void loadData2() {
        // Skips the request when there is no keyword or no type, e.g. before search is first
        // called and with no "searchResult" argument.
        if (!TextUtils.isEmpty(searchKeyword) && searchType != null) {
            switch (searchType) {
                case song:
                    searchSongs();
                    break;
                case tag:
                    searchTags();
                    break;
                case user:
                    searchUsers();
                    break;
                default:
                    break;
            }
        }
    }


    private void searchTags() {
        // Sorted map with next_key (cursor), uid and name (the search text). The same map goes to
        // the API factory and to the call. The three request methods differ only in the API group,
        // the method and the callback.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        params.put("name", searchKeyword);
        ApiClient.createTagApi(params).searchTags(params, new SearchTagsCallback(this));
    }

    private void searchSongs() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        params.put("name", searchKeyword);
        ApiClient.createMiscApi(params).searchBigSong(params, new SearchSongsCallback(this));
    }

    private void searchUsers() {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        params.put("name", searchKeyword);
        ApiClient.createUserApi(params).searchUsers(params, new SearchUsersCallback(this));
    }


}
