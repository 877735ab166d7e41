/*
 * Binds PlayingListFragment's views from the inflated layout and builds instances with arguments.
 * onCreate registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged. That method looks up the
 * refresh layout, recycler view and header by id and calls ensureLoaded. So the base class fields
 * are null until onViewCreated has run. Unlike the other fragments here, no arguments are read.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayingListFragment_ extends PlayingListFragment implements HasViews, OnViewChangedListener {
    /**
     * The inflated root. It is the only source for findViewById, and it is null outside the view's
     * lifetime.
     */
    private View rootView;

    /**
     * One notifier per fragment instance, so view-change callbacks from different fragments don't
     * mix.
     */
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewState around init and super.onCreate so that the listener registration lands in
        // this fragment's notifier, then restores the old one.
        OnViewChangedNotifier oldViewState = OnViewChangedNotifier.replaceNotifier(viewState);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewState);
    }

    @Override
    public View findViewById(int id) {
        // Null before inflation and after onDestroyView(), so lookups never reach a detached view.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void init(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, which onCreate makes viewState.
        // There are no arguments to read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated(view, ...) has returned.
        viewState.notifyViewChanged(this);
    }

    public static PlayingListFragmentBuilder builder() {
        return new PlayingListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Called only after all three fields are assigned, so anything it triggers can use them. A
        // missing id leaves its field null.
        ensureLoaded();
    }

    /**
     * build returns the PlayingListFragment_ subclass under the base type, so the view binding
     * above still applies.
     */
    public static class PlayingListFragmentBuilder extends FragmentBuilder<PlayingListFragmentBuilder, PlayingListFragment> {
        @Override
        public PlayingListFragment build() {
            PlayingListFragment_ fragment = new PlayingListFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
