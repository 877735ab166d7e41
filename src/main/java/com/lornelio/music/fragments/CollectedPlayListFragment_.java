/*
 * Subclass that binds CollectedPlayListFragment's list, refresh layout and header by id, then
 * starts loading. It reads no arguments: initInjection only registers the fragment with its own
 * view notifier. onViewCreated fires onViewChanged, which fills the fields before ensureLoaded
 * runs.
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

public final class CollectedPlayListFragment_
    extends CollectedPlayListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only for initInjection's registration; the earlier
        // one is put back after the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through rootView, so they return null outside the span between onCreateView
        // and onDestroyView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CollectedPlayListFragment_.CollectedPlayListFragmentBuilder builder() {
        return new CollectedPlayListFragment_.CollectedPlayListFragmentBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Loading starts only after all three fields are assigned.
        ensureLoaded();
    }

    public static class CollectedPlayListFragmentBuilder
        extends FragmentBuilder<CollectedPlayListFragment_.CollectedPlayListFragmentBuilder, CollectedPlayListFragment>
    {


        /**
         * Wraps a new instance with the builder's argument Bundle, which this builder has no
         * setter to fill.
         */
        public CollectedPlayListFragment build() {
            CollectedPlayListFragment_ fragment = new CollectedPlayListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
