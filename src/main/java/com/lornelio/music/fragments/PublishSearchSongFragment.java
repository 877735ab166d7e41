/*
 * Song search screen for publishing. While the query box is empty it shows saved search history;
 * otherwise it shows server results. search trims the input, ignores a query equal to the previous
 * one, saves it to history under "LOCAL_SEARCH_HISTORY" and calls loadData2, which requests
 * matching music. History taps come back through listener and applyQueryFor, which fill the box
 * and search.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.PublishSearchSongCallback;
import unnamed.PublishSearchSongResponseCallback;
import unnamed.PublishSongAdapter;
import unnamed.SearchHistory;
import unnamed.SearchHistoryAdapter;
import unnamed.UserSession;

public class PublishSearchSongFragment extends BaseRefreshFragment {
	private static final String TAG = PublishSearchSongFragment.class.getSimpleName();

	protected RecyclerView historyRecycler;

	protected EditText searchInput;

	/**
	 * Built from this fragment and handed to the history adapter so history entries can trigger
	 * searches.
	 */
	public SearchListener listener = PublishSearchSongCallback.create(this);

	private SearchHistoryAdapter historyAdapter;

	/**
	 * Starts as "", so searching with an empty box at first does nothing, because "" equals "".
	 */
	private String lastQuery = "";

	public PublishSearchSongFragment() {
		// Turns off BaseRefreshFragment's automatic refresh; requests start only from search.
		autoRefresh = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = createMainView(R.layout.fragment_publish_search_song, inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void initViews() {
		adapter = new PublishSongAdapter(activityRef.get());

		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		historyAdapter = new SearchHistoryAdapter(activityRef.get());
		historyAdapter.setListener(listener);

		historyRecycler.setHasFixedSize(true);
		historyRecycler.setLayoutManager(new LinearLayoutManager(activityRef.get()));
		historyRecycler.setAdapter(historyAdapter);

		loadHistory();
	}

	/**
	 * Paging is not supported, so loadMore is empty.
	 */
	@Override
	public void loadMore() {
	}

	public void onEditorSearch() {
		search();
	}

	private void loadHistory() {
		historyAdapter.setData(SearchHistory.getHistory(activityRef.get(), "LOCAL_SEARCH_HISTORY"),
				SearchHistoryAdapter.HistoryType.publish);
	}

	/**
	 * Runs on every text edit: an empty box reloads and shows history, and any text shows the
	 * results list instead.
	 */
	public void onSearchTextChanged() {
		if (TextUtils.isEmpty(getQuery())) {
			loadHistory();
			setHistoryVisible(true);
		} else {
			setHistoryVisible(false);
		}
	}

	private void setHistoryVisible(boolean visible) {
		historyRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	public void goBack() {
		activityRef.get().onBackPressed();
	}

	public void onSearchClick() {
		search();
	}

	/**
	 * For example, "  rain " searches "rain", and searching "rain" again right after does nothing.
	 * Clearing the box and searching sets lastQuery to "" and saves it, then loadData2 just stops
	 * refreshing.
	 */
	private void search() {
		String query = getQuery();

		if (!lastQuery.equals(query)) {
			lastQuery = query;

			SearchHistory.saveHistory(activityRef.get(), lastQuery, "LOCAL_SEARCH_HISTORY");
			loadData2();
		}
	}

	private String getQuery() {
		return searchInput.getText().toString().trim();
	}

	public void loadData2() {
		// An empty query makes no request and only ends the refresh spinner.
		if (TextUtils.isEmpty(lastQuery)) {
			stopRefreshing();
			return;
		}
		refreshLayout.setRefreshing(true);
		TreeMap<String, String> params = new TreeMap<>();
		params.put("name", lastQuery);
		params.put("uid", UserSession.getUserIdString());
		ApiFactory.createPublicMusicApi(params).searchMusic(params,
				new PublishSearchSongResponseCallback(this));
	}

	public static void applyQueryFor(PublishSearchSongFragment f, String query) {
		f.applyQuery(query);
	}

	/**
	 * setText fires the text watcher and hides history; the cursor is moved to the end before
	 * searching.
	 */
	private void applyQuery(String query) {
		if (query == null || TextUtils.isEmpty(query)) {
			return;
		}
		searchInput.setText(query);
		searchInput.setSelection(query.length());
		search();
	}

	public interface SearchListener {
		void onQuery(String query);
	}
}
