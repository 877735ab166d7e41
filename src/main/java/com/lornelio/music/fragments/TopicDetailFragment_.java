/*
 * Subclass of TopicDetailFragment that connects its views and the "id" argument to the fragment
 * lifecycle. onCreate registers it with its own OnViewChangedNotifier and reads topicId. After the
 * view is created, that notifier calls onViewChanged, which binds the list, refresh layout and
 * header and then calls ensureLoaded. The nested builder creates instances carrying the topic id.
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

public final class TopicDetailFragment_
    extends TopicDetailFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, so only this fragment receives its view-changed call.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ is made current while injectFields registers this fragment. topicId is read
        // before super.onCreate, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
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
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readTopicIdArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated and leads to onViewChanged.
        injector_.notifyViewChanged(this);
    }

    public static TopicDetailFragmentBuilder builder() {
        return new TopicDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The header must be bound here, because initViews and showShare use headerView.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        ensureLoaded();
    }

    private void readTopicIdArgument() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("id")) {
                // Without the key, topicId keeps its default of 0.
                topicId = (args.getLong("id"));
            }
        }
    }

    public static class TopicDetailFragmentBuilder
        extends FragmentBuilder<TopicDetailFragmentBuilder, TopicDetailFragment>
    {


        public TopicDetailFragment build() {
            TopicDetailFragment_ fragment_ = new TopicDetailFragment_();
            // For example, setTopicId(7).build() gives a fragment that reads topicId 7 in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TopicDetailFragmentBuilder setTopicId(long topicId) {
            args.putLong("id", topicId);
            return this;
        }

    }

}
