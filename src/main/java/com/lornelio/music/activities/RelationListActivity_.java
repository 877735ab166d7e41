/*
 * Starts the relation list screen and loads its launch extras. Before the base onCreate runs,
 * registerInjector reads the serializable "user" and "pageType" and the long "sid" into the base
 * fields, then registers this activity with injector. The layout set at the end of onCreate
 * notifies injector, and onViewChanged calls showRelationFragment, which builds the fragment from
 * those fields. The nested builder writes the same keys with matching types.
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
import unnamed.BaseFragment.PageType;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.UserInfo;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelationListActivity_
    extends RelationListActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // This fires the view-change callback that places the relation fragment, so R.id.fragment
        // must be in this layout.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Extras load before the base onCreate and the layout, so the fragment is built from the
        // launch values.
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

    public static RelationListActivity_.RelationListActivityBuilder intentBuilder(Context context) {
        return new RelationListActivity_.RelationListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills each field only when its key is present. Missing keys keep the previous value, so no
     * "pageType" means a null page type reaches the fragment.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras leaves user, sid and pageType untouched.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("user")) {
            // user and pageType are read with getSerializable and cast back, so the builder must
            // store these exact types under the same keys.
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
        // A new intent updates the fields, but the fragment already shown is not rebuilt here.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        showRelationFragment();
    }

    public static class RelationListActivityBuilder
        extends ActivityIntentBuilder<RelationListActivity_.RelationListActivityBuilder>
    {

        public RelationListActivityBuilder(Context context) {
            super(context, RelationListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                // A request code means something only to an Activity caller. Other contexts start
                // the screen with no result.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public RelationListActivity_.RelationListActivityBuilder user(UserInfo user) {
            // Key strings here must match loadExtras exactly, or the value is silently dropped on
            // the receiving side.
            return super.extra("user", user);
        }

        public RelationListActivity_.RelationListActivityBuilder sid(long sid) {
            return super.extra("sid", sid);
        }

        public RelationListActivity_.RelationListActivityBuilder pageType(PageType pageType) {
            // The page type travels as a Serializable extra and is cast back to PageType on
            // arrival.
            return super.extra("pageType", pageType);
        }

    }

}
