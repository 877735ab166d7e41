/*
 * Subclass of SearchResultFragment that connects its views and its "searchResult" argument to the
 * fragment lifecycle. In onCreate it registers with its own OnViewChangedNotifier and reads the
 * argument into searchType. After the view is created, that notifier calls onViewChanged, which
 * binds the list and refresh layout and then calls ensureLoaded. The nested builder creates
 * instances with the argument set.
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

public final class SearchResultFragment_
    extends SearchResultFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, so notifyViewChanged reaches only this fragment.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ is made current so that injectFields registers this fragment on it. The
        // argument is read before super.onCreate, and the previous notifier is restored
        // afterwards.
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
        readSearchResultArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, which leads to onViewChanged below.
        injector_.notifyViewChanged(this);
    }

    public static SearchResultFragmentBuilder builder() {
        return new SearchResultFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Casts of a missing view give null fields. Only these two views are bound before
        // ensureLoaded.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        ensureLoaded();
    }

    private void readSearchResultArgument() {
        Bundle args = getArguments();
        if (args!= null) {
            // Cast back to SearchResultFragment.SearchType. Without the key, searchType keeps its
            // prior value, which is null on a new instance.
            if (args.containsKey("searchResult")) {
                searchType = ((SearchType) args.getSerializable("searchResult"));
            }
        }
    }

    public static class SearchResultFragmentBuilder
        extends FragmentBuilder<SearchResultFragmentBuilder, SearchResultFragment>
    {


        public SearchResultFragment build() {
            SearchResultFragment_ fragment_ = new SearchResultFragment_();
            // For example, setSearchResult(song).build() yields a fragment whose onCreate sets
            // searchType to song.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchResultFragmentBuilder setSearchResult(SearchType searchResult) {
            args.putSerializable("searchResult", searchResult);
            return this;
        }

    }

}
