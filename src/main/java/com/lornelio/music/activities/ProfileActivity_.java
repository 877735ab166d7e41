/*
 * Starts the profile screen and feeds it its launch extras. Before the base onCreate runs,
 * registerInjector sets window flags, copies the "name" and "id" extras into userName and userId,
 * and registers this activity with injector, which is current at that moment. Setting the layout
 * then notifies injector, and onViewChanged calls showProfileFragment, which reads those fields.
 * The nested builder writes the same two keys that loadExtras reads.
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

public final class ProfileActivity_
    extends ProfileActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate, so the extras and window flags are in place before any base
        // setup or view callback.
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // Sets the shared fragment layout. This fires notifyViewChanged and so
        // showProfileFragment, which needs the R.id.fragment container in this layout.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // The flag bits are set before the base onCreate and before any content view is attached.
        getWindow().setFlags(1024, 1024);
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

    public static ProfileActivity_.ProfileActivityBuilder intentBuilder(Context context) {
        return new ProfileActivity_.ProfileActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies intent extras into the base class fields. Each field changes only when its key is
     * present, so a missing key leaves the previous or default value: 0 for userId, null for
     * userName.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras bundle leaves both fields untouched.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("name")) {
            userName = ((String) extras_.getString("name"));
        }
        if (extras_.containsKey("id")) {
            userId = extras_.getLong("id");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent refreshes the fields, but the fragment already shown is not rebuilt
        // here. The new values apply only at the next showProfileFragment call.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        showProfileFragment();
    }

    public static class ProfileActivityBuilder
        extends ActivityIntentBuilder<ProfileActivity_.ProfileActivityBuilder>
    {

        public ProfileActivityBuilder(Context context) {
            super(context, ProfileActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                // Only an Activity can take a result, so the request code is used only here. Other
                // contexts get a plain start and lose the code.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * These key strings must match the ones in loadExtras. If either side is renamed, the
         * value no longer reaches the activity.
         */
        public ProfileActivity_.ProfileActivityBuilder name(String name) {
            return super.extra("name", name);
        }

        public ProfileActivity_.ProfileActivityBuilder id(long id) {
            return super.extra("id", id);
        }

    }

}
