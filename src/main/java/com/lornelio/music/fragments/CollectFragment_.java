/*
 * Subclass that binds CollectFragment's refresh layout, list and header by id, and reads an
 * optional user argument. During onCreate the arguments are read and the fragment registers with
 * its own view notifier. onViewCreated then triggers onViewChanged, which sets the fields and
 * calls ensureLoaded. The nested builder creates an instance and stores the user in its arguments.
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
import unnamed.UserInfo;

public final class CollectFragment_
    extends CollectFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is current only around initInjection, so the listener registration
        // lands on it; the earlier notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView stores the root, and again after onDestroyView clears it.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public static CollectFragment_.CollectFragmentBuilder builder() {
        return new CollectFragment_.CollectFragmentBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Runs only after the three fields are set.
        ensureLoaded();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without a "user" key the field keeps its current value, which is null for a fresh
            // instance.
            if (args.containsKey("user")) {
                user = ((UserInfo) args.getSerializable("user"));
            }
        }
    }

    public static class CollectFragmentBuilder
        extends FragmentBuilder<CollectFragment_.CollectFragmentBuilder, CollectFragment>
    {


        public CollectFragment build() {
            CollectFragment_ fragment = new CollectFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Written under "user", the key readArguments looks for.
         */
        public CollectFragment_.CollectFragmentBuilder user(UserInfo user) {
            args.putSerializable("user", user);
            return this;
        }

    }

}
