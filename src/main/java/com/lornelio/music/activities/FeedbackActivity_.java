package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.BackKeyHelper;
import unnamed.IntentBuilderBase;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Injecting subclass. bindViews fills the protected fields from the views in
 * R.layout.activity_feedback and then calls setupViews.
 */
public final class FeedbackActivity_ extends FeedbackActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is current only while injection is set up and the base onCreate runs. The
        // previous notifier is put back before the layout is set.
        ViewNotifier previousNotifier = ViewNotifier.setCurrent(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previousNotifier);
        // Set last, after the listener is registered, so the views that bindViews looks up by id
        // exist.
        setContentView(R.layout.activity_feedback);
    }

    private void initInjection(Bundle savedInstanceState) {
        ViewNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies viewNotifier only after the new content is in place.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed here
        if ((BackKeyHelper.getSdkInt() < 5) == true) {
            if ((keyCode == KeyEvent.KEYCODE_BACK == true) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // setupViews uses both fields, so it runs only after they are assigned.
        inputText = ((EditText) finder.findViewById(R.id.input_text));
        header = ((CustomHeaderView) finder.findViewById(R.id.header));
        setupViews();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            // Built intents open the injecting subclass, not FeedbackActivity itself.
            super(mContext, FeedbackActivity_.class);
        }

    }

}
