/*
 * Generated subclass of RecommendSongsFragment that binds its views and takes no arguments.
 * onCreate registers the fragment on its own notifier, onCreateView stores the root view, and
 * onViewCreated fires the notifier. That makes onViewChanged look up the recycler, refresh layout
 * and header before calling ensureLoaded. findViewById searches only the stored root, so it
 * returns null before onCreateView and after onDestroyView.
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

/**
 * Binds recyclerView, refreshLayout and headerView. The parent's initViews and onResume() use these
 * without null checks.
 */
public final class RecommendSongsFragment_
    extends RecommendSongsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so registration targets it. The previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs while onViewChangedNotifier_ is current, so the registration lands on this
        // fragment's own notifier.
        injectViewsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches the stored root, not the activity, and returns null whenever no root is stored.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so later lookups return null rather than views from the discarded tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectViewsAndArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecommendSongsFragment_.RecommendSongsFragmentBuilder builder() {
        return new RecommendSongsFragment_.RecommendSongsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These are the fields the parent's initViews uses; a missing id leaves its field null and
        // a view of another type throws ClassCastException.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        headerView = ((CustomHeaderView) hasViews.findViewById(R.id.header));
        // Called only after all three fields are assigned.
        this.ensureLoaded();
    }

    public static class RecommendSongsFragmentBuilder
        extends FragmentBuilder<RecommendSongsFragment_.RecommendSongsFragmentBuilder, RecommendSongsFragment>
    {


        /**
         * Returns the generated subclass so that view binding happens; args holds only what
         * FragmentBuilder methods put in it.
         */
        public RecommendSongsFragment build() {
            RecommendSongsFragment_ fragment_ = new RecommendSongsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
