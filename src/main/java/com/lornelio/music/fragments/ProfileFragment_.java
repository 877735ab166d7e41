/*
 * Binds ProfileFragment's views and reads its arguments. onCreate first makes this fragment's
 * notifier current, then registers it and reads "id" and "name" into visitUid and visitName. All
 * of this happens before super.onCreate, so ProfileFragment sees the target user from its own
 * onCreate on. After onViewCreated, onViewChanged looks up the refresh layout, recycler view,
 * settings and back buttons, attaches click listeners to the buttons and calls ensureLoaded. The
 * builder puts the id and name into the argument bundle.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ProfileBackClickListener;
import unnamed.ProfileSettingClickListener;

public final class ProfileFragment_ extends ProfileFragment implements HasViews, OnViewChangedListener {
    /**
     * The inflated root. findViewById searches only inside it.
     */
    private View rootView;

    /**
     * One notifier per instance, made current only during onCreate.
     */
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewState current so that the registration in init lands on it. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier oldViewState = OnViewChangedNotifier.replaceNotifier(viewState);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewState);
    }

    @Override
    public View findViewById(int id) {
        // Null before inflation and after onDestroyView().
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so later lookups find nothing.
        rootView = null;
        super.onDestroyView();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // With no arguments, visitUid stays 0 and visitName stays null, and initViews then shows
        // the current user's profile.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated(view, ...) returns.
        viewState.notifyViewChanged(this);
    }

    public static ProfileFragmentBuilder builder() {
        return new ProfileFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.settingButton = ((TextView) finder.findViewById(R.id.setting));
        this.backButton = ((ImageView) finder.findViewById(R.id.back));
        // The null checks let a layout without a back or settings view still bind without failing.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new ProfileBackClickListener(this));
        }
        if (this.settingButton != null) {
            this.settingButton.setOnClickListener(new ProfileSettingClickListener(this));
        }
        // Called last, after the buttons already have their listeners.
        ensureLoaded();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The keys "id" and "name" match the ones the builder's withId and withName write.
            if (args.containsKey("id")) {
                this.visitUid = args.getLong("id");
            }
            if (args.containsKey("name")) {
                this.visitName = args.getString("name");
            }
        }
    }

    public static class ProfileFragmentBuilder extends FragmentBuilder<ProfileFragmentBuilder, ProfileFragment> {
        @Override
        public ProfileFragment build() {
            ProfileFragment_ fragment = new ProfileFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * withId and withName may both be used. fetchProfile then sends only the id, because it is
         * nonzero.
         */
        public ProfileFragmentBuilder withId(long id) {
            args.putLong("id", id);
            return this;
        }

        public ProfileFragmentBuilder withName(String name) {
            args.putString("name", name);
            return this;
        }
    }

}
