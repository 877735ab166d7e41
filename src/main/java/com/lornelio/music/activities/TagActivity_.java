/*
 * Binds the header view and loads intent extras for TagActivity before its content is built.
 * onCreate first makes its own notifier the current one, so restoreExtras can register this
 * activity as a listener and read "id" and "title" from the intent. It then runs the parent's
 * onCreate and puts the old notifier back. Setting the layout fires onViewChanged, which binds
 * R.id.header and calls initContent, so tagId and tagName already hold the intent values.
 * TagActivityBuilder writes the same two keys when it starts this screen.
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
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagActivity_
        extends TagActivity
        implements OnViewChangedListener
{

    /**
     * Belongs to this instance; every setContentView overload fires it, so each content change
     * runs onViewChanged, and with it initContent, again.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_base_fragment_with_header);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.joinTag();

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

    public static TagActivity_.TagActivityBuilder createBuilder(Context context)
    {
        return new TagActivity_.TagActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        initContent();
    }

    private void joinTag() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only keys present in the extras overwrite the fields, so a missing "id" leaves tagId
            // at its current value, 0 on a fresh instance.
            if (bundle.containsKey("id")) {
                this.tagId = bundle.getLong("id");
            }
            if (bundle.containsKey("title")) {
                this.tagName = bundle.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again whenever the intent is replaced, so a new intent carrying "id" 42
        // sets tagId to 42 without rebuilding the content.
        super.setIntent(newIntent);
        joinTag();
    }

    public static class TagActivityBuilder
            extends ActivityIntentBuilder<TagActivity_.TagActivityBuilder>
    {


        public TagActivityBuilder(Context context) {
            super(context, TagActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With an Activity context, the request code and options go to startActivityForResult.
            // Any other context starts the screen plainly, so requestCode is dropped and no result
            // comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public TagActivity_.TagActivityBuilder withId(long id) {
            return super.extra("id", id);
        }

        public TagActivity_.TagActivityBuilder withTitle(String title) {
            return super.extra("title", title);
        }


    }

}
