/*
 * Runs a search screen with an input field, a history list and three result tabs for tags, users
 * and songs. loadData builds one SearchResultFragment per type, adds them to the pager in tag,
 * user, song order, and wires up the tabs and the history list. performSearch saves the query to
 * history, reloads the history list, and passes the query and the current tab's type to that tab's
 * result fragment. currentTabIndex links these parts: the tab listener updates it through the
 * static accessors, and it indexes both resultFragments and the switch in getCurrentSearchType.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.fragments.SearchResultFragment.SearchType;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.DisplayUtil;
import unnamed.SearchHistory;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchPagerAdapter;
import unnamed.SearchTabListener;

public class SearchFragment extends BaseFragment {
    private static final String TAG = SearchFragment.class.getSimpleName();
    public ViewPager viewPager;
    protected TabLayout tabLayout;
    protected EditText inputText;
    protected RecyclerView historyRecycler;
    private SearchHistoryAdapter historyAdapter;
    private SearchPagerAdapter pagerAdapter;
    private SearchResultFragment userFragment, tagFragment, songFragment;
    /**
     * Must stay between 0 and 2, since it indexes resultFragments and selects the case in
     * getCurrentSearchType.
     */
    private int currentTabIndex = 0;
    /**
     * Filled in loadData; a performSearch call before that fails because the list is still empty.
     */
    private ArrayList<SearchResultFragment> resultFragments = new ArrayList<>();

    // Accessors used by the tab listener
    public static int getCurrentTabIndex(SearchFragment fragment) {
        return fragment.currentTabIndex;
    }

    /**
     * Returns the stored index so a caller can assign and use it in one expression.
     */
    public static int setCurrentTabIndex(SearchFragment fragment, int index) {
        fragment.currentTabIndex = index;
        return index;
    }

    public static void performSearchFor(SearchFragment fragment) {
        fragment.performSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_search_songs, inflater, container, savedInstanceState);
    }

    private void setupPager() {
        // Pages are added in the same order as resultFragments, so pager positions 0, 1 and 2
        // match tag, user and song in getCurrentSearchType.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(tagFragment, getString(R.string.tag_tab));
        pagerAdapter.addFragment(userFragment, getString(R.string.user_tab));
        pagerAdapter.addFragment(songFragment, getString(R.string.song_tab));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override public void loadData() {
        // The initial hint matches tab 0, the tag tab.
        inputText.setHint(R.string.search_tag);
        inputText.requestFocus();
        DisplayUtil.showKeyboard(activityRef.get(), inputText);
        tagFragment = SearchResultFragment_.builder().
                setSearchResult(SearchType.tag).build();
        userFragment = SearchResultFragment_.builder().
                setSearchResult(SearchType.user).build();
        songFragment = SearchResultFragment_.builder().
                setSearchResult(SearchType.song).build();
        resultFragments.add(tagFragment); resultFragments.add(userFragment);
        resultFragments.add(songFragment);
        setupPager();
        // Must follow setupPager, because the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new SearchTabListener(this));
        historyAdapter = new SearchHistoryAdapter(activityRef.get());
        // Picking a history entry puts it in the input and searches at once in the current tab.
        historyAdapter.setListener(query -> {
            inputText.setText(query);
            performSearch();
        });
        historyRecycler.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        historyRecycler.setAdapter(historyAdapter);
        loadHistory();
    }

    /**
     * The history shows, newest first, while the input is empty; a search hides it.
     */
    private void loadHistory() {
        historyAdapter.setData(SearchHistory.getHistory(activityRef.get(), "SEARCH_HISTORY"),
                SearchHistoryAdapter.HistoryType.normal);
        // For example, an empty input shows the list and any typed text hides it.
        historyRecycler.setVisibility(TextUtils.isEmpty(getInputText()) ? View.VISIBLE : View.GONE);
    }

    public void onBackClicked() {
        DisplayUtil.hideKeyboard(activityRef.get());
        activityRef.get().onBackPressed();
    }

    public void onSearchAction() {
        performSearch();
    }

    private void performSearch() {
        // loadHistory reads the same SEARCH_HISTORY key, so the saved query can appear when the
        // history is reloaded on the next line.
        SearchHistory.saveHistory(activityRef.get(), getInputText(), "SEARCH_HISTORY");
        loadHistory();
        // Sends the query only to the result fragment of the selected tab.
        resultFragments.get(currentTabIndex).search(getInputText(), getCurrentSearchType());
    }

    /**
     * Besides returning the type, it switches the input hint to match the tab; an index outside 0
     * to 2 returns null and leaves the hint unchanged.
     */
    private SearchType getCurrentSearchType() {
        SearchType type = null;
        switch (currentTabIndex) {
            case 0:
                type = SearchType.tag;
                inputText.setHint(R.string.search_tag);
                break;
            case 1:
                type = SearchType.user;
                inputText.setHint(R.string.search_user);
                break;
            case 2:
                type = SearchType.song;
                inputText.setHint(R.string.search_song);
        }
        return type;
    }

    private String getInputText() {
        return inputText.getText().toString();
    }
}
