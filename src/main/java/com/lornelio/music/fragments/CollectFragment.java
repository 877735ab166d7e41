/*
 * Lists the current user's collected songs, with playback from the base class. initViews wires a
 * CollectAdapter to songListListener. loadData2 requests "getCollectList" page by page, using
 * keyword as next_key, and hands results to a CollectSongsListener.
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
import unnamed.CollectAdapter;
import unnamed.CollectSongsListener;
import unnamed.BaseFragment.PageType;
import unnamed.SongListContract;
import unnamed.UserInfo;
import unnamed.UserSession;

public class CollectFragment extends BaseSongListFragment {

	protected UserInfo user;
	protected CustomHeaderView headerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
	}

	@Override
	public void initViews() {
		pageType = PageType.collectSongs;
		headerView.setLeftBtnBackArrow();
		headerView.setContentTitleView(getString(R.string.my_collect_songs));
		pageType = PageType.collectSongs;
		adapter = new CollectAdapter(getActivity());
		((SongListContract)adapter).setListener(songListListener);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onResume() {
		super.onResume();
		headerView.updatePlayIndicator();
	}

	@Override
	public void clearKeyword() {
		keyword = "0";
	}

	@Override
	public void showRefreshingInternal() {

	}

	@Override
	public void loadData2() {
		TreeMap<String, String> params = new TreeMap<>();
		params.put("uid", UserSession.getUserIdString());
		params.put("next_key", keyword);
		// The last argument is true only while the adapter holds no items.
		ApiRequest.request("getCollectList", params, new ApiCallback(new CollectSongsListener(this)), adapter.getItemCount() == 0);
	}

}
