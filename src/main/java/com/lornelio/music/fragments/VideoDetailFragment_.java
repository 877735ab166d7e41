/*
 * Extends the video detail fragment with the fragment lifecycle steps that read the "id" argument
 * into videoId, keep the root view, and bind the view fields and listeners once the view exists.
 * During onCreate the fragment registers itself with its own OnViewChangedNotifier. onViewCreated
 * then fires that notifier, which runs onViewChanged to look up each view, attach the click and
 * focus listeners, and call ensureLoaded. The nested Builder is the way to create the fragment
 * with a video id already in its arguments.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.DetailClickListener;
import unnamed.DetailFocusListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoDetailFragment_
        extends VideoDetailFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While onCreate runs, this fragment's notifier is swapped in so that the listener
        // registered in initArguments goes to it. The previous notifier is then put back so other
        // objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Arguments are read before super.onCreate, so videoId is already set when the base
        // class's onCreate runs.
        initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the views it looks up for null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    private void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier only after the base handling, so onViewChanged sees the finished view
        // hierarchy.
        injectionHelper.notifyViewChanged(this);
    }

    public static VideoDetailFragment_.Builder builder() {
        return new VideoDetailFragment_.Builder();
    }

    /**
     * Fills the view fields that the parent class uses in initViews, then wires the @ button and
     * the input focus listener if those views exist. ensureLoaded runs last, once every field is
     * set.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        this.refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        this.headerView = (CustomHeaderView) finder.findViewById(R.id.header);
        this.inputText = (EditText) finder.findViewById(R.id.input_text);
        this.sendView = (TextView) finder.findViewById(R.id.send);
        {
            View view = finder.findViewById(R.id.btn_at);
            if (view != null) {
                view.setOnClickListener(new DetailClickListener(this));
            }
        }
        {
            if (inputText != null) {
                inputText.setOnFocusChangeListener(new DetailFocusListener(this));
            }
        }
        ensureLoaded();
    }

    public static class Builder extends FragmentBuilder<VideoDetailFragment_.Builder, VideoDetailFragment> {

        public VideoDetailFragment build() {
            VideoDetailFragment_ fragment_ = new VideoDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "id", the same key that readArguments looks for.
         */
        public VideoDetailFragment_.Builder withId(long videoId) {
            args.putLong("id", videoId);
            return this;
        }
    }

    /**
     * If there are no arguments or no "id" key, videoId keeps its default of 0.
     */
    private void readArguments() {
        final Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("id")) {
                this.videoId = args_.getLong("id");
            }
        }
    }

}
