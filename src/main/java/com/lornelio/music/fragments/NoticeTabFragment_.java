/*
 * Subclass that binds NoticeTabFragment's views. During onCreate it registers itself with its own
 * notifier and keeps the inflated root so that findViewById searches that view. When onViewCreated
 * fires the notifier, onViewChanged assigns the list, refresh layout and header and then calls
 * ensureLoaded. It reads no arguments.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeTabFragment_
    extends NoticeTabFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches it.
     */
    private View rootView;

    /**
     * Holds this fragment as its listener; notifyViewChanged calls onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups made during teardown return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's injector is current during super.onCreate, so its own registration goes there.
        // The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept so view lookups search it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public View findViewById(int id) {
        // Returns null before inflation and after onDestroyView() clears rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated, so the fields below are set only from here on.
        injector.notifyViewChanged(this);
    }

    private void initInjector(Bundle args) {
        // Registers with whichever notifier is current, which onCreate makes this fragment's own
        // injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these can be null if its id is missing from the layout.
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout);
        headerView = (CustomHeaderView) hasViews.findViewById(R.id.header);
        // Called only after the header, list and refresh layout are assigned, because initViews
        // uses them.
        ensureLoaded();
    }

}
