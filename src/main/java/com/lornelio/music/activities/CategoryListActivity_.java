/*
 * Concrete CategoryListActivity that reads a serialized Category from the intent extras and then
 * sets the fragment host layout. Setting the layout fires onViewChanged, which shows the category
 * detail fragment. The nested builder attaches the category under the same key that loadExtras
 * reads, and setIntent reloads it for a replacement intent.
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
import unnamed.Category;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryListActivity_ extends CategoryListActivity implements OnViewChangedListener {
    /**
     * Notifier fired by each setContentView overload; this activity is registered on it in
     * initInjection.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        // Extras load before super.onCreate, so category is set by the time onViewChanged shows the
        // fragment.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This call ends in onViewChanged, which runs showCategoryDetail, so the fragment appears
        // only after the layout with the fragment container is set.
        setContentView(R.layout.activity_base_fragment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this::findViewById);
    }


    private void initInjection(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CategoryListActivity_.CategoryListIntentBuilder createIntentBuilder(Context context) {
        return new CategoryListActivity_.CategoryListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return  super.onKeyDown(keyCode, event);
    }

    /**
     * category is assigned only when the key is present; with no extras, or a missing key, it
     * keeps its previous value, which is null on first creation.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("category")) {
                this.category = ((Category) extras_.getSerializable("category"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class CategoryListIntentBuilder extends ActivityIntentBuilder<CategoryListIntentBuilder> {

        public CategoryListIntentBuilder(Context context) {
            super(context, CategoryListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result; otherwise the intent starts without
            // one and requestCode is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public CategoryListActivity_.CategoryListIntentBuilder withCategory(Category category) {
            // The key "category" must match the one loadExtras reads.
            return super.extra("category", category);
        }

    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs on every setContentView call, so each call replaces the fragment and binds the
        // music service again.
        this.showCategoryDetail();
    }
}
