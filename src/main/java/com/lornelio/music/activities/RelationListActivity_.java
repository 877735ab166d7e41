package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BackPressGuard;
import unnamed.BaseFragment.PageType;
import unnamed.IntentBuilder;
import unnamed.InjectionCallback;
import unnamed.UserInfo;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Adds injection, extras loading and an intent builder to RelationListActivity; start it through
 * intentBuilder.
 */
public final class RelationListActivity_
    extends RelationListActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previousViewFactory = ViewNotifier.replaceCurrent(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceCurrent(previousViewFactory);
        // Setting the layout triggers injection and showRelationFragment, so the extras must be
        // loaded first.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the three fields are ready when the fragment is
        // built.
        loadExtras();
        ViewNotifier.register((InjectionCallback) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViews((ViewFinder) this);
    }

    public static RelationListActivity_.RelationListActivityBuilder intentBuilder(Context context) {
        return new RelationListActivity_.RelationListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((BackPressGuard.getPressCount()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, nothing is read and the fragment gets null user, null pageType and sid
        // 0.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("user")) {
            // user and pageType travel through getSerializable, so UserInfo and PageType must be
            // Serializable, and the builder must use the same keys.
            user = ((UserInfo) extras_.getSerializable("user"));
        }
        if (extras_.containsKey("sid")) {
            sid = extras_.getLong("sid");
        }
        if (extras_.containsKey("pageType")) {
            pageType = ((PageType) extras_.getSerializable("pageType"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields only; the fragment already shown is not rebuilt.
        loadExtras();
    }

    @Override
    public void onViewsInjected(ViewFinder viewFinder) {
        showRelationFragment();
    }

    public static class RelationListActivityBuilder
        extends IntentBuilder<RelationListActivity_.RelationListActivityBuilder>
    {

        public RelationListActivityBuilder(Context context) {
            super(context, RelationListActivity_.class);
        }

        /**
         * Keys "user", "sid" and "pageType" must match those in loadExtras.
         */
        public RelationListActivity_.RelationListActivityBuilder user(UserInfo user) {
            return super.put("user", user);
        }

        public RelationListActivity_.RelationListActivityBuilder sid(long sid) {
            return super.put("sid", sid);
        }

        public RelationListActivity_.RelationListActivityBuilder pageType(PageType pageType) {
            return super.put("pageType", pageType);
        }

    }

}
