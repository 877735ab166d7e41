/*
 * Shows a mixed feed in a list under a row of three tabs (music, pictures, video), and each tab
 * picks the feed type sent with the hotFeed request. initViews builds the adapter. It pads the
 * list by topOffset so the first item starts below the tab container, and it attaches a scroll
 * listener that slides the container out or back through the static accessors. slideContainer and
 * its animator listener share the animating and tabsHidden flags, and a refresh brings hidden tabs
 * back. The fragment stays registered on the EventBus from onCreate to onDestroy so that deleted
 * songs are dropped from the list.
 */
package com.lornelio.music.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.events.DeleteSongEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.BaseFragment;
import unnamed.DisplayUtil;
import unnamed.DividerItemDecoration;
import de.greenrobot.event.EventBus;
import unnamed.HotAnimatorListener;
import unnamed.HotFragmentCallback;
import unnamed.HotScrollListener;
import unnamed.MixedFeedAdapter;
import unnamed.SelectableItem;
import unnamed.UserSession;

public class HotFragment extends BaseSongListFragment {

    private static final String TAG = HotFragment.class.getSimpleName();

    /**
     * Copied into pageType by initViews; while it is null, loadData2 sends no request at all.
     */
    public BaseFragment.PageType mPageType;

    protected TextView musicTab;
    protected TextView picTab;
    protected TextView videoTab;
    protected LinearLayout container;

    /**
     * Height of the tab container in pixels, set from 50dp in initViews. It is used both as the
     * list's top padding and as the slide distance.
     */
    private int topOffset;
    private List<TextView> tabs = new ArrayList<>();
    /**
     * Set true when a slide starts. While it is true, slideContainer ignores new requests; only
     * setAnimating resets it.
     */
    private boolean animating = false;
    /**
     * True while the tabs are slid out. refreshList reads it to decide whether to bring them back.
     */
    private boolean tabsHidden = false;
    /**
     * Sent as stype: 1 for music, 2 for pictures, 3 for video, as set in onTabClick. It starts at
     * 1 to match the music tab highlighted in initViews.
     */
    private int feedType = 1;

    // Accessors used by the scroll and animation listener classes.
    public static void animateContainer(HotFragment fragment, boolean hide) {
        fragment.slideContainer(hide);
    }

    public static boolean isTabsHidden(HotFragment fragment) {
        return fragment.tabsHidden;
    }

    public static int getTopOffset(HotFragment fragment) {
        return fragment.topOffset;
    }

    /**
     * Returns the stored value so a caller can assign and test it in one expression.
     */
    public static boolean setAnimating(HotFragment fragment, boolean animating) {
        fragment.animating = animating;
        return animating;
    }

    public static boolean setTabsHidden(HotFragment fragment, boolean tabsHidden) {
        fragment.tabsHidden = tabsHidden;
        return tabsHidden;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_hot, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        pageType = mPageType;
        // Must be set before the padding below and before any slide, since both use it.
        topOffset = DisplayUtil.dpToPx(activityRef.get(), 50);
        // Moves the pull-to-refresh spinner's resting position down to 70dp, so it shows below the
        // 50dp tab container instead of behind it.
        refreshLayout.setProgressViewOffset(false, 0, DisplayUtil.dpToPx(activityRef.get(), 70));
        // All three tab views must already be bound here, because highlightTab loops over this
        // list.
        tabs.add(musicTab);
        tabs.add(picTab);
        tabs.add(videoTab);
        highlightTab(musicTab);

        // Tab clicks on items reach songListListener through the adapter.
        adapter = new MixedFeedAdapter(activityRef.get(), pageType);
        ((MixedFeedAdapter)adapter).setListener(songListListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Top padding with clipToPadding off lets the first item start below the tabs yet scroll
        // under them once the container slides away.
        recyclerView.setPadding(0, topOffset, 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(activityRef.get(),
                1, R.drawable.vertical_decoration_10_dp, true));
        // The scroll listener decides when to hide or show the tabs and reaches this fragment
        // through the static accessors.
        recyclerView.addOnScrollListener(new HotScrollListener(this));
    }

    @Override
    public void refreshList() {
        super.refreshList();
        // A refresh goes back to the top of the list, so hidden tabs are slid back into view.
        if (tabsHidden) {
            slideContainer(false);
        }
    }

    /**
     * hide true moves container from 0 to -topOffset (hidden); false moves it from -topOffset
     * to 0 (shown). Calls made while animating is true are dropped, not queued.
     */
    private void slideContainer(boolean hide) {
        if (!animating) {
            animating = true;
            AnimatorSet set = new AnimatorSet();
            // View.Y is an absolute position. With topOffset 150, hiding animates Y from 0 to -150
            // and showing animates it from -150 to 0. The start value is fixed, so a container
            // caught mid-way jumps to it first.
            set.setDuration(300).play(ObjectAnimator.ofFloat(container, View.Y, hide ? 0 : -topOffset, hide ? -topOffset : 0));
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener gets this fragment and the direction. Since only setAnimating clears
            // animating, it is the path by which later slides are allowed again.
            set.addListener(new HotAnimatorListener(this, hide));
            set.start();
        }
    }

    @Override
    public void clearKeyword() {
        // Resets the paging key that loadData2 sends as next_key.
        keyword = "0";
    }

    /**
     * Compares views by identity: the chosen tab gets follow_text_color and every other tab gets
     * tab_text_select_color.
     */
    private void highlightTab(TextView t) {
        for (TextView tab : tabs) {
            if (tab == t) {
                tab.setTextColor(getResources().getColor(R.color.follow_text_color));
            } else {
                tab.setTextColor(getResources().getColor(R.color.tab_text_select_color));
            }
        }
    }

    /**
     * Receives the clicked view from the tab click listeners. An id other than the three tabs
     * leaves feedType and the colours unchanged but still reloads.
     */
    public void onTabClick(View tab) {
        switch (tab.getId()) {
        case R.id.music_tab:
            feedType = 1;
            highlightTab(musicTab);
            break;
        case R.id.pic_tab:
            feedType = 2;
            highlightTab(picTab);
            break;
        case R.id.video_tab:
            feedType = 3;
            highlightTab(videoTab);
            break;
        }
        // Shows the spinner while resetAndLoad starts the list over with the new feedType.
        refreshLayout.setRefreshing(true);
        resetAndLoad();
    }

    @Override
    public void loadData2() {
        if (mPageType != null) {
            TreeMap<String, String> params = new TreeMap<>();
            // The TreeMap keeps the request parameters ordered by key.
            params.put("uid", UserSession.getUserIdString());
            params.put("next_key", keyword);
            params.put("stype", String.valueOf(feedType));
            // The last argument is true only while the adapter holds no items.
            ApiRequest.request("hotFeed", params, feedCallback, adapter.getItemCount() == 0);
        }
    }

    /**
     * Results come back through HotFragmentCallback, which holds this fragment.
     */
    private ApiCallback feedCallback = new ApiCallback<>(new HotFragmentCallback(this));

    /**
     * If the deleted song is in our list, remove it.
     *
     * 如果被删除的歌曲存在当前列表中，则从列表中删除此歌曲
     *
     * @param event The deleting event.
     */
    public void onEvent(DeleteSongEvent event) {
        ((MixedFeedAdapter) adapter).removeItemById(event.songId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second register call from being made if onCreate runs again on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops DeleteSongEvent from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives the item the user selects.
     */
    public interface OnSelectListener {
        void onSelect(SelectableItem item);
    }

}
