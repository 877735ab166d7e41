/*
 * Shows the discovery list as a two-column grid and loads it in pages keyed by `keyword`, where
 * "0" marks the first page. The first page goes out as one "batch" request for four endpoint
 * paths: banners, daily suggestions, suggested tags and editor-pick categories. Each result
 * reaches the adapter through a static `on...Loaded(fragment, res)` entry point that takes the
 * fragment as an argument, so callback objects can reach its private handlers. Later pages call
 * only the daily-suggested endpoint with the stored `next_key`, and `loadData2` picks between the
 * two paths by checking the key.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.activities.MainActivity;
import com.lornelio.music.views.CustomHeaderView;

import java.util.List;
import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.ApiRequest;
import unnamed.Category;
import unnamed.DiscoverDataListener;
import unnamed.DiscoverFragmentCallback;
import unnamed.DiscoverSongListTypeToken;
import unnamed.DiscoverSpanSizeLookup;
import unnamed.DiscoverTypeToken;
import unnamed.DisplayUtil;
import unnamed.GridSpacingDecorationWithEdge;
import com.google.gson.Gson;
import unnamed.HomeAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import unnamed.ShareableItem;
import unnamed.UserSession;

public class DiscoverFragment extends BaseSongListFragment {

	/**
	 * Maps short names to endpoint paths; it is rebuilt on every first-page load and sent with the
	 * batch request alongside the per-path parameters.
	 */
	public TreeMap<String, String> apiPaths;
	/**
	 * A single callback object, shared by every batch request, that wraps a listener holding this
	 * fragment.
	 */
	private ApiCallback batchCallback = new ApiCallback(new DiscoverDataListener(
			this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
	}

	@Override
	public void initViews() {
		adapter = new HomeAdapter(activityRef.get());
		HomeAdapter homeAdapter = (HomeAdapter) adapter;
		homeAdapter.setListener(songListListener);

		// Two spans per row; the span lookup decides how many of the two columns each item takes.
		final GridLayoutManager layoutManager = new GridLayoutManager(
				activityRef.get(), 2);
		layoutManager.setSpanSizeLookup(new DiscoverSpanSizeLookup(this,
				layoutManager));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// The item count grows as banners, categories and pages arrive, so fixed size stays off;
		// with clipping off, the 3dp bottom padding adds scrollable space below the last row
		// instead of cutting it off.
		recyclerView.setHasFixedSize(false);
		recyclerView.setClipToPadding(false);
		recyclerView.setPadding(0, 0, 0, DisplayUtil.dpToPx(activityRef.get(), 3.0F));
		recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));

		recyclerView.addItemDecoration(new GridSpacingDecorationWithEdge(
				activityRef.get(), true));
	}

	@Override
	public void clearKeyword() {
		// "0" is the first-page marker tested by `isFirstPage`, so clearing the keyword makes the
		// next `loadData2` repeat the full batch load.
		keyword = "0";
	}

	private void loadFirstPage() {
		// Keyed by endpoint path, each value holding the encoded parameters for that path, so all
		// four calls travel in one request.
		JsonObject apiNames = new JsonObject();
		apiPaths = new TreeMap<String, String>();
		apiPaths.put("bannerApiKey", "/api/v1.0/discovery/banners.ema");
		apiPaths.put("dailySuggestApiKey",
				"/api/v1.0/discovery/dailySuggested.ema");
		apiPaths.put("suggestTagApiKey",
				"/api/v1.0/discovery/suggestedTags.ema");
		apiPaths.put("categoryApiKey",
				"/api/v1.3/song/category/editorPick.ema");

		TreeMap<String, String> bannerParams = new TreeMap<String, String>();
		bannerParams.put("uid",
				UserSession.getUserIdString());
		apiNames.addProperty(apiPaths.get("bannerApiKey"),
				ApiFactory.encodeParams(bannerParams));

		TreeMap<String, String> suggestionParams = new TreeMap<String, String>();
		suggestionParams.put("uid",
				UserSession.getUserIdString());
		// A `next_key` of "0" asks for the first page of daily suggestions.
		suggestionParams.put("next_key", "0");
		apiNames.addProperty(apiPaths.get("dailySuggestApiKey"),
				ApiFactory.encodeParams(suggestionParams));

		TreeMap<String, String> hotTagParams = new TreeMap<String, String>();
		hotTagParams.put("uid",
				UserSession.getUserIdString());
		apiNames.addProperty(apiPaths.get("suggestTagApiKey"),
				ApiFactory.encodeParams(hotTagParams));
		// The category call reuses the uid-only map built for the tag call.
		apiNames.addProperty(apiPaths.get("categoryApiKey"),
				ApiFactory.encodeParams(hotTagParams));

		ApiRequest.request("batch", apiPaths,
				apiNames, batchCallback, adapter.getItemCount() == 2);
	}

	public static void onBannersLoaded(DiscoverFragment fragment, JsonObject res) {
		fragment.showBanners(res);
	}

	private void showBanners(JsonObject res) {
		// Any code other than 2000 is ignored and leaves the current banners in place.
		if (res.get("code").getAsInt() == 2000) {
			JsonArray jsonArray = res.get("data").getAsJsonObject()
					.get("banners").getAsJsonArray();

			Gson gson = new Gson();
			List banners = (List) gson.fromJson(
					jsonArray, new DiscoverTypeToken(this).getType());
			((HomeAdapter) adapter).setBanners(banners);
		}
	}

	public static void onItemsLoaded(DiscoverFragment fragment, JsonObject res) {
		fragment.appendItems(res);
	}

	private void appendItems(JsonObject res) {
		if (res.get("code").getAsInt() == 2000) {
			JsonArray jsonArray = res.get("data").getAsJsonObject()
					.get("items").getAsJsonArray();

			Gson gson = new Gson();
			List songLists = (List) gson.fromJson(
					jsonArray, new DiscoverSongListTypeToken(this).getType());
			((HomeAdapter) adapter).setHotTags(songLists);
		}
	}

	public static void onCategoriesLoaded(DiscoverFragment fragment, JsonObject res) {
		if (res.get("code").getAsInt() == 2000) {
			// Unlike the other handlers, this one parses the `data` element itself as the list
			// rather than an array nested inside it.
			List<Category> categories = new Gson().fromJson(res.get("data"), new TypeToken<List<Category>>() {
			}.getType());
			((HomeAdapter) fragment.adapter).setCategories(categories);
		}
	}

	public static void onNextPageLoaded(DiscoverFragment fragment, JsonObject res) {
		fragment.appendNextPage(res);
	}

	private void appendNextPage(JsonObject res) {
		if (res.get("code").getAsInt() == 2000) {
			// The response's `next_key` replaces `keyword`, so the next `loadNextPage` continues
			// from it; an empty page sets `loadingMore`.
			List<ShareableItem> songLists = parseItems(res.get("data").getAsJsonObject()
					.get("items").getAsJsonArray());
			keyword = res.get("data").getAsJsonObject().get("next_key").getAsString();
			if (songLists.size() == 0) {
				loadingMore = true;
			}
			((HomeAdapter) adapter).addItems(songLists);
		}
		// This runs whatever the response code is, so the refresh indicator also stops after a
		// failed page.
		stopRefreshing();
	}

	@Override
	public void loadData2() {
		if (isFirstPage()) {
			loadFirstPage();
		} else {
			loadNextPage();
		}
	}

	@Override
	public void refreshHeaderPlayIndicator() {
		try {
			MainActivity mainActivity = (MainActivity) activityRef.get();
			// Any failure along this chain (the cast, a missing view or a null header) lands in
			// the catch and is only printed.
			View discoverView = mainActivity.discoverFragment.getView();
			CustomHeaderView header = (CustomHeaderView) discoverView.findViewById(R.id.header);
			header.updatePlayIndicator();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isFirstPage() {
		return "0".equals(keyword);
	}

	private void loadNextPage() {
		// Later pages send just the uid and the stored key to the daily-suggested endpoint,
		// outside the batch path.
		TreeMap<String, String> kv = new TreeMap<String, String>();
		kv.put("uid", UserSession.getUserIdString());
		kv.put("next_key", keyword);
		ApiFactory.createDiscoveryApi(kv).getDailySuggested(kv,
				new DiscoverFragmentCallback(this));
	}
}
