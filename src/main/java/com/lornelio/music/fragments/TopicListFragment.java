/*
 * Lists topics in a refreshable, paged list. initViews sets the adapter and the divider spacing.
 * Each loadData2 call requests "getTopicList" with the cursor and the user id, and every reply
 * goes through one shared ApiCallback that wraps a listener bound to this fragment.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.DividerItemDecoration;
import unnamed.TopicListAdapter;
import unnamed.TopicListSongsListener;
import unnamed.UserSession;

public class TopicListFragment extends BaseRefreshFragment {

    /**
     * One callback for the life of the fragment, reused by every page request.
     */
    ApiCallback requestHandler = new ApiCallback<>(new TopicListSongsListener(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        TopicListAdapter adapter0 = new TopicListAdapter(getActivity());
        adapter = adapter0;
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                                                 R.drawable.vertical_decoration_2_dp));
    }

    @Override
    public void clearKeyword() {
        // Resets the cursor sent as next_key to "0".
        keyword = "0";
    }

    @Override
    public void loadData2() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        // The last argument is true only while the adapter is empty, e.g. on the first load, and
        // false once items are shown.
        ApiRequest.request("getTopicList", params,
                           requestHandler,
                           adapter.getItemCount() == 0);
    }
}
