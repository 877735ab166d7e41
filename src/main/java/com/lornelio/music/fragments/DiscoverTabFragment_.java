/*
 * Extends `DiscoverTabFragment` to bind `viewPager` and `headerView` once the view exists.
 * `onCreate` registers this fragment on its own notifier, and `onViewCreated` fires it.
 * `onViewChanged` then looks up both views from the root kept by `onCreateView` and calls
 * `ensureLoaded`.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTabFragment_ extends DiscoverTabFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in temporarily so that `injectExtras` registers this fragment on
        // `viewBinder` and no other.
        OnViewChangedNotifier oldViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewBinder);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null? null : rootView.findViewById(id));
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

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        // These fields must be set before `ensureLoaded`, because `loadData` uses both of them
        // right away.
        viewPager = ((ViewPager)(holder.findViewById(R.id.pagers)));
        headerView = ((CustomHeaderView)(holder.findViewById(R.id.header)));
        ensureLoaded();
    }

}
