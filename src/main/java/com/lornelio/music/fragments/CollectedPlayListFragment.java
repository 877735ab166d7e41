/*
 * Shows the current user's collected playlists as a two-column grid, with pull-to-refresh paging
 * from the base class. loadData2 sends uid and the next_key paging value to the playlist API's
 * fetchCollectList and hands the result to CollectedPlayListCallback. Unlike the song-list
 * fragments, it extends BaseRefreshFragment directly and has no playback wiring.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.CollectedPlayListCallback;
import unnamed.DisplayUtil;
import unnamed.GridSpacingDecoration;
import unnamed.CollectedPlayListAdapter;
import unnamed.UserSession;

public class CollectedPlayListFragment extends BaseRefreshFragment {

	protected CustomHeaderView headerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
	}

	@Override
	public void initViews() {
		headerView.setLeftBtnBackArrow();
		headerView.setContentTitleView(getString(R.string.collected_play_list));
		// The context comes from activityRef; headerView and recyclerView must already be bound
		// when initViews runs.
		adapter = new CollectedPlayListAdapter(activityRef.get());
		int column = 2;
		GridLayoutManager layoutManager = new GridLayoutManager(activityRef.get(), column);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(false);
		// With clipToPadding off, the 3 dp bottom padding does not clip items; the last row can
		// scroll up through it.
		recyclerView.setClipToPadding(false);
		recyclerView.setPadding(0, 0, 0, DisplayUtil.dpToPx(activityRef.get(), 3.0F));
		recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
		recyclerView.addItemDecoration(new GridSpacingDecoration(activityRef.get()));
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
	public void loadData2() {
		TreeMap<String, String> params = new TreeMap<>();
		params.put("uid", UserSession.getUserIdString());
		params.put("next_key", keyword);
		ApiFactory.createPlaylistApi(params).fetchCollectList(params, new CollectedPlayListCallback(this));
	}
}
