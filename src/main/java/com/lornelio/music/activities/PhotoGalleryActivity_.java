/*
 * Adds AndroidAnnotations wiring to PhotoGalleryActivity. onCreate loads the "type" extra and
 * registers for view callbacks while the injector is swapped in around the parent's onCreate, then
 * sets the gallery layout. Each setContentView override tells the notifier, and onViewChanged
 * binds the two buttons and calls setupViews. As a result, setupViews only runs once the views
 * exist and photoType has been read. IntentBuilder starts the screen with the "type" extra set.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity.PhotoType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.PhotoGalleryBackClickListener;
import unnamed.PhotoGalleryCancelClickListener;

/**
 * Reads the "type" extra into photoType, sets activity_photo_gallery and sends clicks on back and
 * cancel to onPhotoClick.
 */
public final class PhotoGalleryActivity_
        extends PhotoGalleryActivity
        implements OnViewChangedListener
{
    /**
     * Made the current notifier only during onCreate, so the listener registered in init is
     * attached here.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps later registrations from landing on
        // this screen's injector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This triggers onViewChanged through the override, and with it setupViews.
        setContentView(R.layout.activity_photo_gallery);
    }

    private void init(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this::findViewById);
    }

    public static PhotoGalleryActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new PhotoGalleryActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below ECLAIR the platform does not call onBackPressed, so a first back press is routed
        // there by hand. On later levels this is skipped.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without a "type" extra, photoType keeps its value, which is null on a fresh screen. The
        // cast expects a PhotoType, as setType stores one.
        if (bundle != null && bundle.containsKey("type")) {
            photoType = (PhotoType) bundle.getSerializable("type");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads "type" whenever the intent is replaced, so routing follows the newest intent.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View back = finder.findViewById(R.id.back);
        // A layout without this view is skipped without error; the same holds for cancel below.
        if (back != null) {
            back.setOnClickListener(new PhotoGalleryBackClickListener(this));
        }
        View cancel = finder.findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new PhotoGalleryCancelClickListener(this));
        }
        // Runs after the listeners on every content change. The isRegistered check in setupViews
        // keeps a repeat call from registering twice.
        setupViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<PhotoGalleryActivity_.IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, PhotoGalleryActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context just starts the
            // screen, and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PhotoGalleryActivity_.IntentBuilder setType(PhotoType type) {
            // Stored under "type", the key loadIntentExtras reads back.
            return super.extra("type", type);
        }

    }
}
