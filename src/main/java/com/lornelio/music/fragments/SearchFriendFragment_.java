/*
 * Subclass of SearchFriendFragment that connects its views and arguments to the Android fragment
 * lifecycle. In onCreate it registers itself with its own OnViewChangedNotifier and copies the
 * "type" argument into searchType. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged binds the list, refresh layout and search input, attaches the cancel and editor
 * listeners, then calls ensureLoaded. The nested builder creates an instance with its arguments
 * already set.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.activities.SearchFriendActivity;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.SearchFriendClickListener;
import unnamed.SearchFriendEditorListener;

public final class SearchFriendFragment_
    extends SearchFriendFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, holding only this fragment as its listener, so notifyViewChanged
     * reaches just this fragment's onViewChanged.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ must be the current notifier while injectFields runs, because
        // registerOnViewChangedListener adds to whichever notifier is current. Arguments are also
        // read before super.onCreate, so searchType is already set when the base onCreate runs.
        // The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // give null.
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
        readSearchTypeArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base setup is finished before fields are bound
        // and ensureLoaded is called.
        injector_.notifyViewChanged(this);
    }

    public static SearchFriendFragmentBuilder builder() {
        return new SearchFriendFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        searchInput = ((EditText) finder.findViewById(R.id.input_text));
        {
            // A missing cancel view is skipped rather than failing, and then no click listener is
            // attached.
            View view = finder.findViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new SearchFriendClickListener(this));
            }
        }
        // searchInput is null when the layout has no input_text, and in that case no editor-action
        // listener is set.
        if (searchInput!= null) {
            (searchInput).setOnEditorActionListener(new SearchFriendEditorListener(this));
        }
        ensureLoaded();
    }

    private void readSearchTypeArgument() {
        Bundle args = getArguments();
        if (args!= null) {
            // The value is cast to SearchFriendActivity.SearchType and stored in
            // searchType. If the key is absent, the field keeps its current value.
            if (args.containsKey("type")) {
                searchType = ((SearchFriendActivity.SearchType) args.getSerializable("type"));
            }
        }
    }

    public static class SearchFriendFragmentBuilder
        extends FragmentBuilder<SearchFriendFragmentBuilder, SearchFriendFragment>
    {


        public SearchFriendFragment build() {
            SearchFriendFragment_ fragment_ = new SearchFriendFragment_();
            // args is the Bundle the setters fill. For example, setSearchType(t).build() gives a
            // fragment whose onCreate reads t back under "type".
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchFriendFragmentBuilder setSearchType(SearchFriendActivity.SearchType searchType) {
            args.putSerializable("type", searchType);
            return this;
        }

    }

}
