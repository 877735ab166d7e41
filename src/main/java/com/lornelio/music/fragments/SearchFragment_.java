/*
 * Generated subclass of SearchFragment that binds its widgets and input events once its view
 * exists. onCreate registers the fragment on its own notifier, onCreateView keeps the root view,
 * and onViewCreated fires the notifier. onViewChanged then looks up the pager, tabs, input field
 * and history list, hooks the cancel view to onBackClicked and the keyboard action to
 * onSearchAction, and calls ensureLoaded. The fragment takes no arguments.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_
    extends SearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so registration targets it, then fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the listener registers on it. The earlier notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while onViewChangedNotifier_ is current; the previous notifier is
        // put back after super.onCreate.
        injectViewsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only the stored root and returns null when none is stored.
     */
    public View findViewById(int id) {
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
        // Cleared before the parent's teardown so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectViewsAndArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when the root is already stored.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchFragment_.SearchFragmentBuilder builder() {
        return new SearchFragment_.SearchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; a view of another type throws ClassCastException.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabs));
        inputText = ((EditText) hasViews.findViewById(R.id.input_text));
        historyRecycler = ((RecyclerView) hasViews.findViewById(R.id.history_recycler_view));
        {
            View view_cancel = hasViews.findViewById(R.id.cancel);
            if (view_cancel!= null) {
                view_cancel.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onBackClicked();
                    }

                }
                );
            }
        }
        // The editor listener is attached only if the input field was found.
        if (inputText!= null) {
            inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Every editor action starts a search, whatever its actionId, including an
                    // Enter key event; returning true marks the action as handled.
                    onSearchAction();
                    return true;
                }

            }
            );
        }
        // Called after every field and listener is set.
        this.ensureLoaded();
    }

    public static class SearchFragmentBuilder
        extends FragmentBuilder<SearchFragment_.SearchFragmentBuilder, SearchFragment>
    {


        /**
         * Builds the generated subclass so view binding happens.
         */
        public SearchFragment build() {
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
