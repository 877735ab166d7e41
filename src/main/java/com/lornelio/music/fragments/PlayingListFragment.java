/*
 * Shows the current playing list with a CollectSongAdapter, and it never makes a network request.
 * Instead of loading, initViews posts a PlayingListRunnable to the refresh layout. loadData2 and
 * finishRefreshing only stop the refresh spinner, and showRefreshingInternal is left empty, so no
 * spinner is shown. setSongs takes the songs to display, and the static finishRefreshing lets
 * outside code end the refresh state.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CollectSongAdapter;
import unnamed.PlayingListRunnable;
import unnamed.ShareableItem;
import unnamed.SongListContract;

public class PlayingListFragment extends BaseSongListFragment {

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        pageType = BaseFragment.PageType.playingList;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.song_list));
        // INVISIBLE hides the right header button but keeps its space in the layout, unlike GONE.
        headerView.getRightBtnView().setVisibility(View.INVISIBLE);
        adapter = new CollectSongAdapter(activityRef.get());
        ((SongListContract) adapter).setListener(songListListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setAdapter(adapter);
        // post queues the runnable on the UI thread, so it runs after initViews has finished.
        refreshLayout.post(PlayingListRunnable.create(this));
    }

    private void finishRefreshing() {
        stopRefreshing();
    }

    @Override
    public void showRefreshingInternal() {
    }

    @Override
    public void loadData2() {
        stopRefreshing();
    }

    public void setSongs(List<Song> queue) {
        // A List<Song> can't be handed on as a List<ShareableItem>, so the songs are copied into a
        // new list of the wider type.
        List<ShareableItem> songs = new ArrayList<>();
        songs.addAll(queue);
        ((CollectSongAdapter) adapter).setSongs(songs);
    }

    public static void finishRefreshing(PlayingListFragment fragment) {
        fragment.finishRefreshing();
    }
}
