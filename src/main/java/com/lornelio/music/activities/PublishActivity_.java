/*
 * Starts the publish screen and loads its launch extras. Before the base onCreate runs,
 * registerInjector reads the parcelable "song" into publishSong and the string "tag" into tag,
 * then registers this activity with injector. The layout set at the end of onCreate notifies
 * injector, and onViewChanged calls showPublishFragment, which picks the search or edit flow by
 * whether publishSong is set. The nested builder writes the same two keys.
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
import com.lornelio.music.models.PublishSong;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishActivity_
    extends PublishActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // This layout must provide R.id.fragment, because the view-change callback it fires places
        // the first fragment there.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // The extras load before the layout exists, so publishSong is already decided when
        // showPublishFragment checks it.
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

    public static PublishActivity_.PublishActivityBuilder intentBuilder(Context context) {
        return new PublishActivity_.PublishActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the present extras into fields. Absent keys leave them unchanged, so without "song"
     * publishSong stays null and the search fragment is shown.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("song")) {
            // The song comes back as a Parcelable, so the builder must store a PublishSong under
            // "song", as song() does.
            publishSong = ((PublishSong) extras_.getParcelable("song"));
        }
        if (extras_.containsKey("tag")) {
            tag = ((String) extras_.getString("tag"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates publishSong and tag, but the flow already on screen is not switched
        // by this alone.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        showPublishFragment();
    }

    public static class PublishActivityBuilder
        extends ActivityIntentBuilder<PublishActivity_.PublishActivityBuilder>
    {

        public PublishActivityBuilder(Context context) {
            super(context, PublishActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                // A request code takes effect only with an Activity caller. Other contexts start
                // the screen without expecting a result.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PublishActivity_.PublishActivityBuilder song(PublishSong song) {
            // "song" selects which first fragment opens. Leaving it out starts the user at song
            // search.
            return super.extra("song", song);
        }

        public PublishActivity_.PublishActivityBuilder tag(String tag) {
            return super.extra("tag", tag);
        }

    }

}
