/*
 * Adds intent-extra loading and view injection to PlayListDetailActivity. onCreate reads the pid
 * extra, registers with its own notifier around super.onCreate and inflates the fragment container
 * layout. The resulting onViewChanged calls initContent, which builds the fragment for that pid.
 * The IntentBuilder writes pid as a long extra, and setIntent reloads extras when the intent is
 * replaced.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayListDetailActivity_
    extends PlayListDetailActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * Extras are read before super.onCreate, so pid is already set when onViewChanged calls
     * initContent to build the fragment.
     */
    private void prepareInjection(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies here, and each notification leads to initContent.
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

    public static PlayListDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new PlayListDetailActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only below SDK 5; the key still goes to super.
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no extras or no pid key, pid keeps its current value, which is 0 on first launch
     * because it is a long field.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("pid")) {
                pid = extras_.getLong("pid");
            }
        }
    }

    /**
     * Updates pid but does not rebuild the fragment; only initContent does that.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each notification builds a new fragment and binds the service again.
        initContent();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PlayListDetailActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, PlayListDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Writes the same "pid" key that loadExtras reads, as a long.
         */
        public PlayListDetailActivity_.IntentBuilder setPid(long pid) {
            return super.extra("pid", pid);
        }

    }

}
