/*
 * Binds PublishPhotoFragment to its layout with AndroidAnnotations support classes. onCreate reads
 * the "uri" argument while this fragment's own notifier is installed. onCreateView keeps the
 * inflated root so findViewById works. onViewCreated fires onViewChanged, which looks up the
 * views, attaches click listeners and then calls ensureLoaded. Builder creates instances with
 * their arguments.
 */
package com.lornelio.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoFragment_
        extends PublishPhotoFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Holds this fragment as its listener; it is fired once per view creation in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, the registration in injectArguments attaches this
        // fragment to onViewChangedNotifier_. The previous notifier is put back after
        // super.onCreate so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view, lookups return null, and the null checks in onViewChanged then skip wiring
        // those views.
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
        // Cleared before the base teardown so no lookup reaches the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * A missing bundle or a missing "uri" key leaves uri null; loadData then passes null to
     * coverView.
     */
    private void injectArguments() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("uri")) {
                uri = ((Uri) args_.getParcelable("uri"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment; see Builder.uri for the argument it carries.
     */
    public static PublishPhotoFragment_.Builder builder() {
        return new PublishPhotoFragment_.Builder();
    }

    /**
     * Assigns every view field first, then attaches listeners only to views that exist. add_tag,
     * back, album_cover and at all go to onClick, while publish goes to submit. ensureLoaded is
     * called only after all fields and listeners are in place.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        coverView = ((RemoteDraweeView) finder.findViewById(R.id.album_cover));
        publishButton = ((TextView) finder.findViewById(R.id.publish));
        progressWheel = ((ProgressWheel) finder.findViewById(R.id.progress_wheel));
        // The tag label uses the add_tag id, so tapping it reaches the R.id.add_tag case of
        // onClick.
        tagsView = ((TextView) finder.findViewById(R.id.add_tag));
        contentText = ((EditText) finder.findViewById(R.id.share_content_text));
        coverMask = ((View) finder.findViewById(R.id.cover_bg));

        if (tagsView!= null) {
            tagsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment_.this.onClick(view);
                }
            });
        }
        {
            View view = finder.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishPhotoFragment_.this.onClick(view);
                    }
                });
            }
        }
        if (coverView!= null) {
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment_.this.onClick(view);
                }
            });
        }
        {
            View view = finder.findViewById(R.id.at);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishPhotoFragment_.this.onClick(view);
                    }
                });
            }
        }
        if (publishButton!= null) {
            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Publish bypasses onClick and calls submit directly.
                    PublishPhotoFragment_.this.submit();
                }
            });
        }
        ensureLoaded();
    }

    /**
     * args comes from FragmentBuilder; build attaches it to a new PublishPhotoFragment_.
     */
    public static class Builder
            extends FragmentBuilder<PublishPhotoFragment_.Builder, PublishPhotoFragment> {

        public PublishPhotoFragment build() {
            PublishPhotoFragment_ fragment_ = new PublishPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "uri", the same key injectArguments reads back.
         */
        public PublishPhotoFragment_.Builder uri(Uri uri) {
            args.putParcelable("uri", uri);
            return this;
        }

    }

}
