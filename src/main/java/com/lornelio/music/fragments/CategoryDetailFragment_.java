/*
 * Subclass that binds CategoryDetailFragment's views by id and reads its category argument.
 * onCreate reads the arguments and registers this fragment with its own view notifier before the
 * parent's onCreate runs. Once the view exists, onViewCreated fires onViewChanged, which assigns
 * the fields and calls ensureLoaded. The nested builder creates an instance with the category
 * stored in its arguments Bundle.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CategoryPopupView;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.Category;
import unnamed.CategoryRetryListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryDetailFragment_
    extends CategoryDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only around initInjection, so
        // registerOnViewChangedListener attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView() clears it.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears the view down, so lookups made meanwhile return null.
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public static CategoryDetailFragment_.CategoryDetailFragmentBuilder builder() {
        return new CategoryDetailFragment_.CategoryDetailFragmentBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field comes from a lookup in rootView by id; an id absent from the layout leaves
        // its field null.
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.overlay = finder.findViewById(R.id.overlay);
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        this.popupView = ((CategoryPopupView) finder.findViewById(R.id.popup));
        // A tap on the overlay goes to CategoryRetryListener; the guard covers a layout without an
        // overlay.
        if (overlay != null) {
            overlay.setOnClickListener(new CategoryRetryListener(this));
        }
        // Loading comes last so all fields above are set before it starts.
        ensureLoaded();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // category must be supplied this way, since initViews reads category.name
            // unconditionally.
            if (args.containsKey("category")) {
                category = ((Category) args.getSerializable("category"));
            }
        }
    }

    public static class CategoryDetailFragmentBuilder
        extends FragmentBuilder<CategoryDetailFragment_.CategoryDetailFragmentBuilder, CategoryDetailFragment>
    {


        public CategoryDetailFragment build() {
            CategoryDetailFragment_ fragment = new CategoryDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stored as a Serializable under "category", the key readArguments reads back.
         */
        public CategoryDetailFragment_.CategoryDetailFragmentBuilder category(Category category) {
            args.putSerializable("category", category);
            return this;
        }

    }

}
