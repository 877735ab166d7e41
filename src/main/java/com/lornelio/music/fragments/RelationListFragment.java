/*
 * Lists users for one of four page types: the follow or fan list of the user in user, Weibo
 * friends, or the collected users for an sid. pageType picks both the header title in getPageTitle
 * and, in loadData2, which user API call is made, which parameters are sent and which callback
 * takes the reply. The follow and fan pages send next_key as is, starting at "0". The collect page
 * sends "1" in place of "0", and the Weibo page sends a stored access token with no cursor.
 */
package com.lornelio.music.fragments;

import com.google.gson.JsonElement;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.PrefsStore;
import unnamed.RelationFanCallback;
import unnamed.RelationFollowCallback;
import unnamed.SearchFriendAdapter;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.WeiboFriendsCallback;

public class RelationListFragment extends BaseRefreshFragment {

    /**
     * Sent as sid only for the collectUsers page; stays 0 if never set.
     */
    protected long sid;
    /**
     * Owner of the listed relations; when null, titles use an empty name and visit_uid is sent as
     * 0.
     */
    protected UserInfo user;
    /**
     * When null, loadData2 sends nothing and the title is empty.
     */
    protected BaseFragment.PageType pageType;
    protected CustomHeaderView headerView;
    /**
     * relationFollow and relationFan both hand their replies to this one callback.
     */
    private Callback<JsonElement> responseCallback = new RelationFollowCallback(this);
    private Callback<JsonElement> collectUserCallback = new RelationFanCallback(this);
    private Callback<JsonElement> weiboFriendsCallback = new WeiboFriendsCallback(this);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override public void initViews() {
        headerView.setLeftBtnBackArrow();
        // Depends on pageType and user already being set when initViews runs.
        headerView.setContentTitleView(getPageTitle());
        adapter = new SearchFriendAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private String getPageTitle() {
        String title = "";
        // Gives an empty title when isAdded() is false or pageType is unset.
        if (!isAdded() || pageType == null) {
            return title;
        }
        switch(pageType) {
            case relationFollow:
                // The user's name is inserted into the format string; with no user an empty name
                // is inserted.
                title = String.format(getString(R.string.follow_page_title), user != null ? user.name : "");
                break;
            case relationFan:
                title = String.format(getString(R.string.fan_page_title), user != null ? user.name : "");
                break;
            case weiboFriends:
                title = getString(R.string.weibo_friends);
                break;
            case collectUsers:
                title = getString(R.string.collect_users_title);
                break;
        }
        return title;
    }

    @Override public void clearKeyword() {
        keyword = "0";
    }

    @Override public void onResume() {
        super.onResume();
        headerView.updatePlayIndicator();
    }

    @Override public void loadData2() {
        TreeMap<String, String> params = new TreeMap<>();
        // Returns before any request if pageType was never set.
        if (pageType == null) {
            return;
        }
        switch (pageType) {
            case relationFollow:
                putFollowParams(params);
                ApiFactory.createUserApi(params).fetchFollowList(params, responseCallback);
                break;
            case relationFan:
                putFollowParams(params);
                ApiFactory.createUserApi(params).fetchFansList(params, responseCallback);
                break;
            case weiboFriends:
                putWeiboParams(params);
                ApiFactory.createUserApi(params).fetchFriendList(params, weiboFriendsCallback);
                break;
            case collectUsers:
                putCollectParams(params);
                ApiFactory.createUserApi(params).fetchCollectedUsers(params, collectUserCallback);
                break;
        }
    }

    private void putFollowParams(TreeMap<String, String> params) {
        params.put("uid", UserSession.getUserIdString());
        // The visited user's id, falling back to 0 when user is null.
        params.put("visit_uid", String.valueOf(user != null ? user.id : 0L));
        params.put("next_key", keyword);
    }

    private void putCollectParams(TreeMap<String, String> params) {
        params.put("uid", UserSession.getUserIdString());
        // sid is sent as its decimal string, for example 42 becomes "42".
        params.put("sid", String.valueOf(sid));
        // the collect-users list pages from "1" instead of "0"
        params.put("next_key", keyword.equals("0") ? "1" : keyword);
    }

    private void putWeiboParams(TreeMap<String, String> params) {
        params.put("uid", UserSession.getUserIdString());
        // Reads the token saved under weibo_access_token, defaulting to an empty string; this page
        // sends no next_key.
        params.put("weibo_token", PrefsStore.getString(activityRef.get(),
                "weibo_access_token", ""));
    }
}
