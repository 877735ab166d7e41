/*
 * Binds PublishSearchSongFragment to its layout with AndroidAnnotations support classes. onCreate
 * registers this fragment with its own notifier, and onViewCreated fires onViewChanged.
 * onViewChanged looks up the refresh layout, both lists and the search box, wires the back,
 * search, editor-action and text-change handlers, then calls ensureLoaded. The fragment takes no
 * arguments.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishSearchSongFragment_
        extends PublishSearchSongFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Fired from onViewCreated, which calls back into onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While it is swapped in, injectArguments registers this fragment on
        // onViewChangedNotifier_; the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, so the null checks in onViewChanged skip those views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * No arguments are read; only the listener registration happens here.
     */
    private void injectArguments() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PublishSearchSongFragment_.Builder builder() {
        return new PublishSearchSongFragment_.Builder();
    }

    /**
     * The field assignments come first, because the handlers wired below call methods that use
     * searchInput, recyclerView and historyRecycler.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        historyRecycler = ((RecyclerView) finder.findViewById(R.id.history_recycler_view));
        searchInput = ((EditText) finder.findViewById(R.id.search_input));

        {
            // Back calls goBack, which forwards to the activity's back handling.
            View view = finder.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchSongFragment_.this.goBack();
                    }
                });
            }
        }
        {
            View view = finder.findViewById(R.id.search);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchSongFragment_.this.onSearchClick();
                    }
                });
            }
        }
        if (searchInput!= null) {
            // Any editor action searches, since the action id is ignored. Returning true consumes
            // the action.
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    PublishSearchSongFragment_.this.onEditorSearch();
                    return true;
                }
            });
        }
        {
            // The search box is looked up again as a TextView so a watcher can be attached.
            // onTextChanged fires on each edit, including setText from applyQuery.
            TextView textView = ((TextView) finder.findViewById(R.id.search_input));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        PublishSearchSongFragment_.this.onSearchTextChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
            }
        }
        // Called only after every field and handler is in place.
        ensureLoaded();
    }

    /**
     * build attaches FragmentBuilder's argument bundle to a new PublishSearchSongFragment_.
     */
    public static class Builder
            extends FragmentBuilder<PublishSearchSongFragment_.Builder, PublishSearchSongFragment> {

        public PublishSearchSongFragment build() {
            PublishSearchSongFragment_ fragment_ = new PublishSearchSongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
