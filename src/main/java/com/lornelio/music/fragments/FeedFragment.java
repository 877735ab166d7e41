/*
 * Shows a feed list chosen by pageType2: the follow feed for the current user id, or the feed of
 * the tag given by pageId. initViews copies pageType2 into pageType, builds a MixedFeedAdapter and
 * registers with EventBus. loadData2 sends a request with keyword as next_key, and results for
 * both page types go to loader. DeleteSongEvent posts remove the song from the adapter, and the
 * EventBus registration lasts until onDestroy.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.events.DeleteSongEvent;

import java.util.TreeMap;

import unnamed.ApiRequest;
import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.UserSession;
import de.greenrobot.event.EventBus;
import unnamed.MixedFeedAdapter;
import unnamed.DividerItemDecoration;
import unnamed.FeedRefreshCallback;

/**
 * 最新动态
 */
public class FeedFragment extends BaseSongListFragment {

    private static final String TAG = FeedFragment.class.getSimpleName();


    public PageType pageType2;

    public long pageId;

    /**
     * Shared by every request in loadData2, so both page types deliver their results to the same
     * FeedRefreshCallback.
     */
    ApiCallback loader = new ApiCallback<>(new FeedRefreshCallback(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        pageType = pageType2;
        adapter = new MixedFeedAdapter(activityRef.get(),pageType);
        ((MixedFeedAdapter) adapter).setListener(songListListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activityRef.get(), LinearLayoutManager.VERTICAL,
                R.drawable.vertical_decoration_10_dp, true));
        // The isRegistered check matters because onCreate registers too, and EventBus rejects a
        // second register of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void clearKeyword() {
        super.clearKeyword();
        // Set after super.clearKeyword(), so the next loadData2 sends next_key "0" whatever the
        // base class left in keyword.
        keyword = "0";
    }

    @Override
    public void loadData2() {
        // With pageType2 null, or any type other than follow and tagDetail, no request is made.
        if (pageType2 != null) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", UserSession.getUserIdString());
            params.put("next_key", keyword);
            switch (pageType2) {
                case follow:
                    params.put("stype", "0");
                    // The last argument is true only when the adapter holds no items yet, as on
                    // the very first load.
                    ApiRequest.request("followFeed", params, loader, adapter.getItemCount() == 0);
                    break;
                case tagDetail:
                    params.put("stype", "0");
                    params.put("tagid", String.valueOf(pageId));
                    ApiFactory.createTagApi(params).fetchTagFeed(params, loader);
                    break;
            }
        }
    }


    /**
     * Runs for every posted DeleteSongEvent while registered and removes the item whose id matches
     * event.songId.
     */
    public void onEvent(DeleteSongEvent event) {
        ((MixedFeedAdapter) adapter).removeItemById(event.songId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
