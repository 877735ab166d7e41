/*
 * Subclass that binds PhotoDetailFragment's views and photo id. During onCreate it registers
 * itself with its own notifier and reads the id argument. Once the layout exists, onViewCreated
 * fires the notifier. onViewChanged then assigns the list, refresh layout, input, send button and
 * header, attaches the @ button click listener and the input focus listener, and calls
 * ensureLoaded. The nested builder stores the id under the key that readPhotoId reads.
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
import unnamed.PhotoDetailClickListener;
import unnamed.PhotoDetailFocusListener;

public final class PhotoDetailFragment_
    extends PhotoDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches it.
     */
    private View rootView;

    /**
     * Holds this fragment as its listener; notifyViewChanged calls onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups made during teardown return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is current during super.onCreate and the previous notifier is restored after.
        // readPhotoId runs before super.onCreate, so photoId is set first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated fragment_song_detail layout is kept so view lookups search it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public View findViewById(int id) {
        // Returns null before inflation and after onDestroyView().
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so the fields are filled from this point on.
        injector.notifyViewChanged(this);
    }

    private void initFromArguments(Bundle args) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // photoId must be read before PhotoDetailFragment.onCreate runs.
        readPhotoId();
    }

    public static PhotoDetailFragment_.PhotoDetailFragmentBuilder builder() {
        return new PhotoDetailFragment_.PhotoDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        sendButton = (TextView) hasViews.findViewById(R.id.send);
        inputText = (EditText) hasViews.findViewById(R.id.input_text);
        headerView = (CustomHeaderView) hasViews.findViewById(R.id.header);
        // The @ button is only given a listener, not kept in a field. Its clicks reach onAtClick
        // through PhotoDetailClickListener.
        View _view_btn_at = hasViews.findViewById(R.id.btn_at);
        if (_view_btn_at!= null) {
            _view_btn_at.setOnClickListener(new PhotoDetailClickListener(this));
        }
        // Listeners are attached only to views that were found; a missing id leaves that view
        // null.
        if (inputText!= null) {
            inputText.setOnFocusChangeListener(new PhotoDetailFocusListener(this));
        }
        // Called after every field is assigned, because initViews and loading use them.
        ensureLoaded();
    }

    private void readPhotoId() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without this key photoId stays at its default of 0.
            if (args.containsKey("id")) {
                photoId = args.getLong("id");
            }
        }
    }

    public static class PhotoDetailFragmentBuilder
        extends FragmentBuilder<PhotoDetailFragment_.PhotoDetailFragmentBuilder, PhotoDetailFragment>
    {

        @Override
        public PhotoDetailFragment build() {
            // Returns the subclass so view binding and the id reading run. The arguments are set
            // before the fragment is attached.
            PhotoDetailFragment_ fragment_ = new PhotoDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PhotoDetailFragment_.PhotoDetailFragmentBuilder withId(long id) {
            // Stored under the same key that readPhotoId looks up.
            args.putLong("id", id);
            return this;
        }

    }

}
