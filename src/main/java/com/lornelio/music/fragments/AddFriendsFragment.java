/*
 * Fragment that lists suggested users under a header, built on BaseRefreshFragment. initViews sets
 * the header's back arrow and title and attaches an AddFriendsAdapter, and loadData2 requests
 * suggestions for the current user and passes the response to AddFriendsCallback. The header, list
 * and refresh layout fields are assigned by the subclass AddFriendsFragment_ once the view exists,
 * so both methods depend on view creation having finished.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.AddFriendsAdapter;
import unnamed.AddFriendsCallback;
import unnamed.ApiFactory;
import unnamed.UserSession;

/**
 *查找好友数据展示界面
 */
public class AddFriendsFragment extends BaseRefreshFragment {
    protected CustomHeaderView header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater,
                container, savedInstanceState);
    }

    @Override
    public void initViews() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getResources().getString(R.string.add_friends));
        adapter = new AddFriendsAdapter(activityRef.get());
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header indicator is brought up to date each time the screen
        // returns.
        header.updatePlayIndicator();
    }
//查找好友数据加载
    @Override
    public void loadData2() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).fetchSuggestedUsers(params, new AddFriendsCallback(AddFriendsFragment.this));
    }
}
