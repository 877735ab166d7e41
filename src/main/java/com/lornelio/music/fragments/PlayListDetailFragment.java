/*
 * Shows one playlist's details and its songs in a recycler view under a header bar. initViews sets
 * up the header and adapter, then reload requests the playlist detail using the playlist id
 * ("pid") and the current user id. loadData2 requests a page of songs, sending the keyword cursor
 * as next_key. PlayListDetailCallback and PlayListSongsCallback get the fragment itself, and the
 * static accessors let them read and replace the private playList field. playListId has to be set
 * before initViews runs, because both requests send it.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.models.PlayList;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.DividerItemDecoration;
import unnamed.PlayListDetailAdapter;
import unnamed.PlayListDetailCallback;
import unnamed.PlayListSongsCallback;
import unnamed.SongListContract;
import unnamed.UserSession;

public class PlayListDetailFragment extends BaseSongListFragment {
    private static final String TAG = PlayListDetailFragment.class.getSimpleName();

    protected CustomHeaderView headerView;
    /**
     * Sent as "pid" by both requests. It stays 0 if nothing assigns it before initViews.
     */
    protected long playListId;
    private PlayList playList;

    // Accessors used by the request callbacks
    public static PlayList getPlayList(PlayListDetailFragment fragment) {
        return fragment.playList;
    }

    /**
     * Returns the value it stores, so a callback can assign it and use it in one expression.
     */
    public static PlayList setPlayList(PlayListDetailFragment fragment, PlayList playList) {
        fragment.playList = playList;
        return playList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        pageType = BaseFragment.PageType.playListDetail;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.play_list));
        adapter = new PlayListDetailAdapter(activityRef.get());
        ((SongListContract) adapter).setListener(songListListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.vertical_decoration_10_dp));
        // Runs last, so the detail request starts only after the adapter is attached to the
        // recycler view.
        reload();
    }

    @Override
    public void clearKeyword() {
        // Resets the paging cursor that loadData2 sends as next_key.
        keyword = "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header's play indicator follows playback
        // that changed elsewhere.
        headerView.updatePlayIndicator();
    }

    private void reload() {
        // TreeMap keeps the keys sorted. The same map goes to createPlaylistApi and to the
        // request itself.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(playListId));
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createPlaylistApi(params).fetchDetail(params, new PlayListDetailCallback(this));
    }

    @Override
    public void loadData2() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(playListId));
        // The cursor comes from keyword, which clearKeyword resets to "0".
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createPlaylistApi(params).fetchSongList(params, new PlayListSongsCallback(this));
    }
}
