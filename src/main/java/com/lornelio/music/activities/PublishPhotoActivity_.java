/*
 * Starts the photo-publish screen and loads its launch extras. Before the base onCreate runs,
 * registerInjector copies the "uri" and "tag" strings into the base fields and registers this
 * activity with injector. The layout set at the end of onCreate notifies injector, and
 * onViewChanged calls initContent, which shows the photo fragment and loads the image named by
 * uri. The nested builder writes the same two keys.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoActivity_
    extends PublishPhotoActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // Setting the layout leads to initContent, which loads the photo from uri, so the "uri"
        // extra has to be loaded already.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Runs before super.onCreate, so uri and tag are set before any base setup or view
        // callback.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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

    public static PublishPhotoActivity_.PublishPhotoActivityBuilder intentBuilder(Context context) {
        return new PublishPhotoActivity_.PublishPhotoActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies only the keys that are present. A missing "uri" leaves uri at null, yet initContent
     * parses it.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, uri and tag keep their current values.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("uri")) {
            uri = ((String) extras_.getString("uri"));
        }
        if (extras_.containsKey("tag")) {
            tag = ((String) extras_.getString("tag"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent changes uri and tag, but the photo already loaded is not reloaded by this
        // alone.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each content view change calls initContent again, which re-sizes, re-shows the fragment
        // and reloads the photo.
        initContent();
    }

    public static class PublishPhotoActivityBuilder
        extends ActivityIntentBuilder<PublishPhotoActivity_.PublishPhotoActivityBuilder>
    {

        public PublishPhotoActivityBuilder(Context context) {
            super(context, PublishPhotoActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                // The request code is honoured only when the caller is an Activity. Any other
                // context starts without expecting a result.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PublishPhotoActivity_.PublishPhotoActivityBuilder uri(String uri) {
            // Stores the uri as a string. loadExtras reads it with getString and the activity
            // parses it later with Uri.parse.
            return super.extra("uri", uri);
        }

        public PublishPhotoActivity_.PublishPhotoActivityBuilder tag(String tag) {
            return super.extra("tag", tag);
        }

    }

}
