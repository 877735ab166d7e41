/*
 * Builds the playing-list screen. onCreate makes injector the current notifier, registers this
 * activity with it, runs the base onCreate, puts the previous notifier back and then sets the
 * shared fragment layout. Each setContentView overload then tells injector that the views changed,
 * which calls onViewChanged and so initContent from the base class. The nested builder makes
 * intents for this class and starts them, asking for a result when the caller is an Activity.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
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

public final class PlayingListActivity_
    extends PlayingListActivity
    implements OnViewChangedListener
{

    /**
     * Notifier that belongs to this instance. It holds the listener registered during onCreate and
     * is told of every content view change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector the current notifier and keeps the one it replaced, so the static
        // registration in registerInjector attaches this activity to injector.
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back once the base onCreate has run, so later static
        // registrations outside this activity no longer reach injector.
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // Setting the layout fires notifyViewChanged, which reaches onViewChanged and so initContent;
        // the layout must contain the container the content uses.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Passes findViewById as the view finder only after the layout is attached, so
        // onViewChanged and initContent run when the views already exist.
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

    /**
     * Callers launch the screen through this builder. It targets this class, so the subclass that
     * wires the callbacks starts, not the plain base activity.
     */
    public static PlayingListActivity_.PlayingListActivityBuilder intentBuilder(Context context) {
        return new PlayingListActivity_.PlayingListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs only on a first back press (repeat count 0) below API
        // level 5; the key still goes to super.onKeyDown afterwards.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initContent();
    }

    public static class PlayingListActivityBuilder
        extends ActivityIntentBuilder<PlayingListActivity_.PlayingListActivityBuilder>
    {

        public PlayingListActivityBuilder(Context context) {
            super(context, PlayingListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result, so the request code is used only there. Any
            // other Context starts the activity with the same intent and options and drops the
            // code.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
