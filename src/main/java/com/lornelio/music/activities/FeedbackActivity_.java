/*
 * Connects FeedbackActivity to R.layout.activity_feedback. In onCreate this class installs its own
 * notifier, registers itself on it, runs the base onCreate and then puts the previous notifier
 * back. It sets the layout last. Every setContentView overload then calls onViewChanged, which
 * binds inputText and header and runs setupViews. IntentBuilder starts this subclass, not the base
 * class.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injecting subclass. onViewChanged fills the protected fields from the views in
 * R.layout.activity_feedback and then calls setupViews.
 */
public final class FeedbackActivity_ extends FeedbackActivity
    implements OnViewChangedListener
{

    /**
     * Each instance has its own notifier. registerOnViewChangedListener adds to whichever notifier
     * is current, so registration must happen while this one is installed.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. That notifier is put back once
        // super.onCreate has run, so later registrations elsewhere do not land on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, after the listener is registered, so the views that onViewChanged looks up by id
        // exist.
        setContentView(R.layout.activity_feedback);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a second call runs onViewChanged again. That
        // rebinds the fields, attaches a new header listener and posts another delayed runnable.
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed here
        if ((SdkVersionHelper.getSdkInt() < 5) == true) {
            // Only the first press of a held key counts, and super.onKeyDown runs in every case
            // afterwards.
            if ((keyCode == KeyEvent.KEYCODE_BACK == true) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both fields must be set before setupViews, because setupViews and focusInput use them
        // directly.
        inputText = ((EditText) finder.findViewById(R.id.input_text));
        header = ((CustomHeaderView) finder.findViewById(R.id.header));
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, FeedbackActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an Activity the request code is passed through. From any other Context the
            // launch falls back to startActivity and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
