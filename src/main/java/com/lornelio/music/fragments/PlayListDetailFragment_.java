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

/**
 * Binds views and reads arguments. Only instances built through builder() are this class, so only
 * they get pid read from their arguments.
 */
public final class PlayListDetailFragment_
        extends PlayListDetailFragment
        implements HasViews, OnViewChangedListener
{
    private View rootView;

    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // viewState is installed only while init and super.onCreate run, then the previous notifier is
        // put back. So the registration in init happens while this fragment's own notifier is
        // current.
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(viewState);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
    }

    /**
     * Returns null before the root view is inflated and after onDestroyView() clears it.
     */
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void onDestroyView() {
        // Cleared before super.onDestroyView() so that lookups from then on return null rather than stale
        // views.
        rootView = null;
        super.onDestroyView();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated(view, ...) has returned.
        viewState.notifyViewChanged(this);
    }

    public static PlayListDetailFragmentBuilder builder() {
        return new PlayListDetailFragmentBuilder();
    }

    public void onViewChanged(HasViews finder) {
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Runs only after all three view fields are assigned.
        ensureLoaded();
    }

    private void readArguments() {
        // With no arguments or no "pid" key, playListId stays 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("pid")) {
                playListId = args.getLong("pid");
            }
        }
    }

    public static class PlayListDetailFragmentBuilder extends FragmentBuilder<PlayListDetailFragmentBuilder, PlayListDetailFragment> {
        public PlayListDetailFragment build() {
            PlayListDetailFragment_ fragment = new PlayListDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The "pid" key must match the one readArguments looks up.
         */
        public PlayListDetailFragmentBuilder withPid(long pid) {
            args.putLong("pid", pid);
            return this;
        }
    }

}
