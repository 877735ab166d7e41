/*
 * Shows a two-column grid of recommended songs under a header, fetched page by page from the
 * discovery API. initViews sets up the header, adapter and grid, while loadData2 sends the user id
 * and the current next_key cursor, and RecommendSongsCallback handles the reply.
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
import unnamed.DiscoverAdapter;
import unnamed.DisplayUtil;
import unnamed.GridSpacingDecorationWithEdge;
import unnamed.RecommendSongsCallback;
import unnamed.RecommendSongsSpanSizeLookup;
import unnamed.UserSession;

public class RecommendSongsFragment extends BaseRefreshFragment {
    private static final String TAG = RecommendSongsFragment.class.getSimpleName();
    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override public void initViews() {
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(activityRef.get().getString(R.string.recommend_songs_title));
        adapter = new DiscoverAdapter(activityRef.get());
        // Two spans per row; RecommendSongsSpanSizeLookup decides how many of them each item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new RecommendSongsSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        int padding = DisplayUtil.dpToPx(getActivity(), 3f);
        // Adds 3dp above and below the list; with clipToPadding off, items scroll through that
        // padding instead of being cut at it.
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        recyclerView.addItemDecoration(new GridSpacingDecorationWithEdge(activityRef.get(), false));
    }

    @Override public void clearKeyword() {
        // "0" is the first-page value that loadData2 sends as next_key.
        keyword = "0";
    }

    @Override public void onResume() {
        super.onResume();
        // headerView is used without a null check; it comes from the generated subclass's view
        // binding.
        headerView.updatePlayIndicator();
    }

    @Override
    public void loadData2() {
        // The TreeMap keeps parameters sorted by key; the same map goes to createDiscoveryApi and
        // to the request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("next_key", keyword);
        ApiFactory.createDiscoveryApi(params).getSuggestedBigSongs(params, new RecommendSongsCallback(this));
    }
}
