package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.AbstractIntentBuilder;
import unnamed.ActivityStack;
import unnamed.Category;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class CategoryListActivity_ extends CategoryListActivity implements ViewFinder, InjectionCallback {
    private final ViewNotifier holder = new ViewNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previous = ViewNotifier.setCurrent(holder);
        // Extras load before super.onCreate, so category is set by the time bindViews shows the
        // fragment.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previous);
        setContentView(R.layout.activity_base_fragment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewFinder(this);
    }


    private void initInjection(Bundle savedInstanceState) {
        loadExtras();
        ViewNotifier.register(this);
    }

    public static CategoryListActivity_.CategoryListIntentBuilder createIntentBuilder(Context context) {
        return new CategoryListActivity_.CategoryListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ActivityStack.size()< 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return  super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If the "category" extra is missing, category stays null and the fragment is built
            // with null.
            if (extras_.containsKey("category")) {
                this.category = ((Category) extras_.getSerializable("category"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces category. The fragment already shown is not rebuilt here.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class CategoryListIntentBuilder extends AbstractIntentBuilder<CategoryListIntentBuilder> {

        public CategoryListIntentBuilder(Context context) {
            super(context, CategoryListActivity_.class);
        }

        public CategoryListActivity_.CategoryListIntentBuilder withCategory(Category category) {
            // The key "category" must match the one read in loadExtras.
            return super.put("category", category);
        }

    }

    @Override
    public void bindViews(ViewFinder finder) {
        // No views are looked up. Setting content only triggers the category fragment, built with
        // the loaded category.
        this.showCategoryDetail();
    }
}
