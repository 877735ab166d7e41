/*
 * Generated subclass of RelationListFragment that takes sid, user and pageType from fragment
 * arguments and binds its views. The builder stores the three values under fixed keys, and
 * onCreate reads them back into the parent's fields before the parent's onCreate. Once the view
 * exists, onViewChanged looks up the recycler, refresh layout and header and calls ensureLoaded.
 * Lookups search only contentView_, which is set from onCreateView until onDestroyView.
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

import unnamed.BaseFragment;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.UserInfo;

public final class RelationListFragment_
    extends RelationListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so registration targets it, and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for registration and restores the previous one after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectViewsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so any binding done then leaves
     * fields null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so findViewById has a tree to search.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectViewsAndArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so the parent already sees pageType and user.
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RelationListFragment_.RelationListFragmentBuilder builder() {
        return new RelationListFragment_.RelationListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null; a view of another type throws ClassCastException.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        headerView = ((CustomHeaderView) hasViews.findViewById(R.id.header));
        // Called last, once all three fields are assigned.
        this.ensureLoaded();
    }

    private void injectFragmentArguments() {
        Bundle args = this.getArguments();
        if (args!= null) {
            // A missing key keeps the field's default: 0 for sid, null for user and pageType.
            if (args.containsKey("sid")) {
                sid = args.getLong("sid");
            }
            if (args.containsKey("user")) {
                // user and pageType are read as Serializable, matching the putSerializable calls
                // in the builder under the same keys.
                user = ((UserInfo) args.getSerializable("user"));
            }
            if (args.containsKey("pageType")) {
                pageType = ((BaseFragment.PageType) args.getSerializable("pageType"));
            }
        }
    }

    /**
     * Each setter returns the builder so calls chain; sid, user and pageType are the keys
     * injectFragmentArguments reads back.
     */
    public static class RelationListFragmentBuilder
        extends FragmentBuilder<RelationListFragment_.RelationListFragmentBuilder, RelationListFragment>
    {


        public RelationListFragment_.RelationListFragmentBuilder sid(long sid) {
            args.putLong("sid", sid);
            return this;
        }

        public RelationListFragment_.RelationListFragmentBuilder user(UserInfo user) {
            args.putSerializable("user", user);
            return this;
        }

        public RelationListFragment_.RelationListFragmentBuilder pageType(BaseFragment.PageType pageType) {
            args.putSerializable("pageType", pageType);
            return this;
        }

        public RelationListFragment build() {
            // Returns the generated subclass so argument injection and binding happen.
            RelationListFragment_ fragment_ = new RelationListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
