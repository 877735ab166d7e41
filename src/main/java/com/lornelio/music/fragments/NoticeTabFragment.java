/*
 * Lists the user's notices under a titled header. It pages through the getNotices request with the
 * user id and a next_key paging key, and it exposes refreshList to others through Refreshable.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.NoticeAdapter;
import unnamed.NoticeCallback;
import unnamed.Refreshable;
import unnamed.UserSession;

public class NoticeTabFragment extends BaseRefreshFragment implements Refreshable {

    private static final String TAG = NoticeTabFragment.class.getSimpleName();

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies the header, refresh layout and list.
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        headerView.setContentTitleView(getResources().getString(R.string.notice));
        adapter = new NoticeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the header's play indicator each time the screen comes back to the front.
        headerView.updatePlayIndicator();
    }

    @Override
    public void clearKeyword() {
        // Resets the paging key that loadData2 sends as next_key.
        keyword = "0";
    }

    @Override
    public void loadData2() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("next_key", keyword);
        // The final flag is true only while the adapter holds no items.
        ApiRequest.request("getNotices", params, noticeCallback, adapter.getItemCount() == 0);
    }

    @Override
    public void refresh() {
        // Any exception from refreshList is printed and swallowed, so callers of refresh never see
        // it.
        try {
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results come back through NoticeCallback, which holds this fragment.
     */
    private ApiCallback noticeCallback = new ApiCallback<>(new NoticeCallback(this));

}
