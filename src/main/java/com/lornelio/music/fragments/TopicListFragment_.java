/*
 * Subclass of TopicListFragment that connects its views to the fragment lifecycle. onCreate
 * registers it with its own OnViewChangedNotifier; there are no arguments to read. After the view
 * is created, the notifier calls onViewChanged, which binds the list and refresh layout and then
 * calls ensureLoaded. The nested builder only creates the instance and attaches its Bundle.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicListFragment_
    extends TopicListFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, holding only this fragment.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ is made current while injectFields registers this fragment, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectFields(Bundle savedInstanceState) {
        // Registration is the only step, since this fragment takes no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated and triggers onViewChanged.
        injector_.notifyViewChanged(this);
    }

    public static TopicListFragmentBuilder builder() {
        return new TopicListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Casts of missing views give null fields before ensureLoaded runs.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        ensureLoaded();
    }

    public static class TopicListFragmentBuilder
        extends FragmentBuilder<TopicListFragmentBuilder, TopicListFragment>
    {


        public TopicListFragment build() {
            TopicListFragment_ fragment_ = new TopicListFragment_();
            // This builder adds no setters of its own, so args holds only what the base builder
            // puts in it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
