/*
 * Starts the profile song-list screen and fills its fields from the launch extras. Before the base
 * onCreate runs, registerInjector copies "uid", "name", "stype", "nextKey" and "id" into userId,
 * songListName, songType, nextKey and songListId, then registers this activity with injector. The
 * layout set at the end of onCreate notifies injector, and onViewChanged calls
 * showSongListFragment, which reads those fields. The nested builder writes the same keys through
 * named setters.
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

public final class ProfileSongListActivity_
    extends ProfileSongListActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // Setting the layout notifies injector, which leads to showSongListFragment. That method
        // needs the R.id.fragment container in this layout.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // The extras must load before registration and before the layout is set, because the
        // fragment is built from them the moment the view changes.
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

    public static ProfileSongListActivity_.ProfileSongListActivityBuilder intentBuilder(Context context) {
        return new ProfileSongListActivity_.ProfileSongListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies each extra that is present into its field. A missing key leaves its field as it was,
     * so a list opened without "nextKey" passes null to the fragment.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, every field keeps its default.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("uid")) {
            userId = extras_.getLong("uid");
        }
        if (extras_.containsKey("name")) {
            songListName = ((String) extras_.getString("name"));
        }
        if (extras_.containsKey("stype")) {
            // The "stype" key is read as an int and the two ids are read as longs. The builder
            // must write matching types, as its typed setters do.
            songType = extras_.getInt("stype");
        }
        if (extras_.containsKey("nextKey")) {
            nextKey = ((String) extras_.getString("nextKey"));
        }
        if (extras_.containsKey("id")) {
            songListId = extras_.getLong("id");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the fields without rebuilding the fragment already on screen.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        showSongListFragment();
    }

    public static class ProfileSongListActivityBuilder
        extends ActivityIntentBuilder<ProfileSongListActivity_.ProfileSongListActivityBuilder>
    {

        public ProfileSongListActivityBuilder(Context context) {
            super(context, ProfileSongListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                // The request code has effect only when the caller is an Activity. Otherwise the
                // activity starts with no result expected.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each setter maps to one key read by loadExtras. "uid" feeds userId, while "id" feeds
         * songListId, so the two ids must not be swapped.
         */
        public ProfileSongListActivity_.ProfileSongListActivityBuilder userId(long userId) {
            return super.extra("uid", userId);
        }

        public ProfileSongListActivity_.ProfileSongListActivityBuilder songListName(String songListName) {
            return super.extra("name", songListName);
        }

        public ProfileSongListActivity_.ProfileSongListActivityBuilder songType(int songType) {
            return super.extra("stype", songType);
        }

        public ProfileSongListActivity_.ProfileSongListActivityBuilder nextKey(String nextKey) {
            return super.extra("nextKey", nextKey);
        }

        public ProfileSongListActivity_.ProfileSongListActivityBuilder songListId(long songListId) {
            return super.extra("id", songListId);
        }

    }

}
