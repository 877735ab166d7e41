/*
 * Subclass that binds HotFragment's views and arguments. During onCreate it registers itself with
 * its own notifier and reads mPageType from the arguments. It keeps the inflated root so that
 * findViewById searches that view. When onViewCreated fires the notifier, onViewChanged assigns
 * the list, refresh layout, tabs and container, attaches the tab click listeners and calls
 * ensureLoaded. A nested builder stores the page type in the arguments and returns a new instance.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.BaseFragment;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import unnamed.MusicTabClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.PicTabClickListener;
import unnamed.VideoTabClickListener;

public final class HotFragment_
    extends HotFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches it.
     */
    private View rootView;

    /**
     * Holds this fragment as its listener once onCreate registers it; notifyViewChanged then calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups made during teardown return null instead of views of
        // the dropped layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is restored after super.onCreate, so this fragment's
        // registration goes only to its own injector. initFromArguments runs first so mPageType is
        // set before super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // HotFragment inflates fragment_hot through createMainView, and the result is kept for
        // findViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the layout is inflated and after onDestroyView(); callers get null, not an
        // exception.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so the view fields are filled at this point and
        // not earlier.
        injector.notifyViewChanged(this);
    }

    private void initFromArguments(Bundle args) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mPageType must be read here, before HotFragment.onCreate runs.
        readPageType();
    }

    public static HotFragment_.HotFragmentBuilder builder() {
        return new HotFragment_.HotFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is not in the layout. The click listeners below are
        // attached only to views that were found.
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout);
        picTab = (TextView) hasViews.findViewById(R.id.pic_tab);
        musicTab = (TextView) hasViews.findViewById(R.id.music_tab);
        videoTab = (TextView) hasViews.findViewById(R.id.video_tab);
        container = (LinearLayout) hasViews.findViewById(R.id.container);
        if (musicTab != null) {
            musicTab.setOnClickListener(new MusicTabClickListener(this));
        }
        if (picTab != null) {
            picTab.setOnClickListener(new PicTabClickListener(this));
        }
        if (videoTab != null) {
            videoTab.setOnClickListener(new VideoTabClickListener(this));
        }
        // Called after every field is assigned, since loading uses the list and refresh layout.
        ensureLoaded();
    }

    private void readPageType() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without this key mPageType stays null, and HotFragment.loadData2 sends nothing.
            if (args.containsKey("mPageType")) {
                mPageType = ((BaseFragment.PageType) args.getSerializable("mPageType"));
            }
        }
    }

    public static class HotFragmentBuilder
        extends FragmentBuilder<HotFragment_.HotFragmentBuilder, HotFragment>
    {

        @Override
        public HotFragment build() {
            // Returns the subclass so that view binding runs. The arguments are set before the
            // fragment is attached.
            HotFragment_ fragment_ = new HotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotFragment_.HotFragmentBuilder mPageType(BaseFragment.PageType mPageType) {
            // Stored under the same key that readPageType looks up.
            args.putSerializable("mPageType", mPageType);
            return this;
        }

    }

}
