/*
 * Subclass of SongDetailFragment that connects its views, listeners and the "id" argument to the
 * fragment lifecycle. onCreate registers it with its own OnViewChangedNotifier and reads songId.
 * After the view is created, the notifier calls onViewChanged, which binds the list, refresh
 * layout, send button, comment input and header, attaches the mention and focus listeners, and
 * calls ensureLoaded. The nested builder creates instances carrying the song id.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.SongDetailAtClickListener;
import unnamed.SongDetailFocusListener;

public final class SongDetailFragment_
    extends SongDetailFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, holding only this fragment.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ is made current so that the registration in injectFields lands on it. songId
        // is read before super.onCreate, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in that window bind
        // null.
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
        readSongIdArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated and triggers onViewChanged below.
        injector_.notifyViewChanged(this);
    }

    public static SongDetailFragmentBuilder builder() {
        return new SongDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Casts of views missing from the layout give null fields rather than errors.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        sendView = ((TextView) finder.findViewById(R.id.send));
        inputText = ((EditText) finder.findViewById(R.id.input_text));
        headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        {
            View view = finder.findViewById(R.id.btn_at);
            // btn_at clicks go to SongDetailAtClickListener, but only if the layout contains the
            // button.
            if (view!= null) {
                view.setOnClickListener(new SongDetailAtClickListener(this));
            }
        }
        // Focus changes on the comment input are passed to SongDetailFocusListener.
        if (inputText!= null) {
            (inputText).setOnFocusChangeListener(new SongDetailFocusListener(this));
        }
        // Called last, after all fields and listeners are in place.
        ensureLoaded();
    }

    private void readSongIdArgument() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("id")) {
                // Without the key, songId keeps its default of 0.
                songId = args.getLong("id");
            }
        }
    }

    public static class SongDetailFragmentBuilder
        extends FragmentBuilder<SongDetailFragmentBuilder, SongDetailFragment>
    {


        public SongDetailFragment build() {
            SongDetailFragment_ fragment_ = new SongDetailFragment_();
            // For example, setSongId(42).build() returns a fragment whose onCreate sets songId to
            // 42.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SongDetailFragmentBuilder setSongId(long songId) {
            args.putLong("id", songId);
            return this;
        }

    }

}
