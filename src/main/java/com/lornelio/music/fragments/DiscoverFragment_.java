/*
 * Extends `DiscoverFragment` to bind its views through the AndroidAnnotations notifier. During
 * `onCreate`, the fragment registers itself as a listener on its own notifier. Once the view
 * exists, `onViewCreated` fires that notifier, and `onViewChanged` fills `recyclerView` and
 * `refreshLayout` before calling `ensureLoaded`. Instances come from `builder()`.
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragment_ extends DiscoverFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only for the duration of `onCreate`, so the registration in
        // `injectExtras` lands on `viewBinder`; the previous notifier is then put back.
        OnViewChangedNotifier oldViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before `onCreateView` runs and after `onDestroyView` clears the
        // root.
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

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews holder) {
        // Both fields are assigned before `ensureLoaded`, so the loading code can use the list and
        // refresh layout.
        recyclerView = ((RecyclerView)(holder.findViewById(R.id.recycler_view)));
        refreshLayout = ((SwipeRefreshLayout)(holder.findViewById(R.id.refresh_layout)));
        ensureLoaded();
    }

    public static class Builder
        extends FragmentBuilder<DiscoverFragment_ .Builder, DiscoverFragment>
    {


        public DiscoverFragment build() {
            DiscoverFragment_ fragment_ = new DiscoverFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
