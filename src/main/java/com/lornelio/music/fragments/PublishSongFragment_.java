/*
 * Extends PublishSongFragment so it can be built with arguments and have its view fields bound
 * once its layout exists. A builder packs a song, a local cover Uri and a cover URL into a Bundle
 * under fixed keys. onCreate reads those keys back into the parent's fields before the parent's
 * own onCreate runs. After the view is created, onViewChanged looks up each widget in the stored
 * content view, attaches click handlers that call the parent's onClick, goBack, submit and
 * openTagEditor, and then calls ensureLoaded. Lookups find views only between onCreateView and
 * onDestroyView, while contentView_ is set.
 */
package com.lornelio.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishSongFragment_
    extends PublishSongFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate makes it the current one while this fragment registers, and
     * onViewCreated fires it, which calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by the parent's onCreateView; findViewById searches only this tree.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the listener registered in injectViewsAndArgs
        // attaches to it. The previous notifier is put back after super.onCreate, so the two
        // replaceNotifier calls must stay paired.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate runs, so song, coverUri and coverUrl are already
        // set when the parent's code executes.
        injectViewsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored the content view, and again once onDestroyView() clears it.
     * Every lookup in onViewChanged therefore has to tolerate null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root so findViewById, which onViewChanged relies on, has a tree to
        // search.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so that later findViewById calls return null rather than views
        // from a discarded tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectViewsAndArgs(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so contentView_ is already stored when
        // onViewChanged binds the widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, for example
     * builder().publishSong(s).photoUrl(url).build().
     */
    public static PublishSongFragment_.PublishSongFragmentBuilder builder() {
        return new PublishSongFragment_.PublishSongFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type; a missing id gives null, which the cast passes
        // through, while a view of another type throws ClassCastException.
        contentText = ((EditText) hasViews.findViewById(R.id.share_content_text));
        songNameView = ((TextView) hasViews.findViewById(R.id.song_name));
        weiboButton = ((ImageView) hasViews.findViewById(R.id.weibo_icon));
        coverView = ((RemoteDraweeView) hasViews.findViewById(R.id.album_cover));
        singerView = ((TextView) hasViews.findViewById(R.id.singer));
        publishButton = ((TextView) hasViews.findViewById(R.id.publish));
        wechatButton = ((ImageView) hasViews.findViewById(R.id.wechat_icon));
        tagsView = ((TextView) hasViews.findViewById(R.id.add_tag));
        coverMask = hasViews.findViewById(R.id.cover_bg);
        progressWheel = ((ProgressWheel) hasViews.findViewById(R.id.progress_wheel));
        {
            // weibo_btn, wechat_btn, album_cover and at all go to the same onClick, which receives
            // the clicked view; weibo_btn and wechat_btn are ids separate from the weibo_icon and
            // wechat_icon fields bound above.
            View view_weiboBtn = hasViews.findViewById(R.id.weibo_btn);
            if (view_weiboBtn!= null) {
                view_weiboBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PublishSongFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view_wechatBtn = hasViews.findViewById(R.id.wechat_btn);
            if (view_wechatBtn!= null) {
                view_wechatBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PublishSongFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Uses the coverView field bound above, so this listener exists only when album_cover is
        // in the layout.
        if (coverView!= null) {
            coverView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PublishSongFragment_.this.onClick(view);
                }

            }
            );
        }
        {
            View view_at = hasViews.findViewById(R.id.at);
            if (view_at!= null) {
                view_at.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PublishSongFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // The back view is kept in no field; it only forwards clicks to goBack.
            View view_back = hasViews.findViewById(R.id.back);
            if (view_back!= null) {
                view_back.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        goBack();
                    }

                }
                );
            }
        }
        if (publishButton!= null) {
            publishButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submit();
                }

            }
            );
        }
        if (tagsView!= null) {
            tagsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openTagEditor();
                }

            }
            );
        }
        // Called last, after every field is bound and every listener attached.
        this.ensureLoaded();
    }

    private void injectFragmentArguments() {
        // Each key is read only if present, so a field whose key was never put keeps its current
        // value; a key put with null still sets the field to null.
        Bundle args = this.getArguments();
        if (args!= null) {
            if (args.containsKey("publishSong")) {
                song = ((PublishSong) args.getParcelable("publishSong"));
            }
            // The localGifUri and photoUrl keys fill coverUri and coverUrl, so argument names and
            // field names differ here.
            if (args.containsKey("localGifUri")) {
                coverUri = ((Uri) args.getParcelable("localGifUri"));
            }
            if (args.containsKey("photoUrl")) {
                coverUrl = args.getString("photoUrl");
            }
        }
    }

    /**
     * Collects values in the args Bundle inherited from FragmentBuilder; each setter returns the
     * builder so calls chain.
     */
    public static class PublishSongFragmentBuilder
        extends FragmentBuilder<PublishSongFragment_.PublishSongFragmentBuilder, PublishSongFragment>
    {


        public PublishSongFragment_.PublishSongFragmentBuilder publishSong(PublishSong publishSong) {
            // Keys written here must match those read in injectFragmentArguments.
            args.putParcelable("publishSong", publishSong);
            return this;
        }

        public PublishSongFragment_.PublishSongFragmentBuilder localGifUri(Uri localGifUri) {
            args.putParcelable("localGifUri", localGifUri);
            return this;
        }

        public PublishSongFragment_.PublishSongFragmentBuilder photoUrl(String photoUrl) {
            args.putString("photoUrl", photoUrl);
            return this;
        }

        public PublishSongFragment build() {
            // Creates the generated subclass so argument injection and view binding happen; the
            // result is typed as the parent.
            PublishSongFragment_ fragment_ = new PublishSongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
