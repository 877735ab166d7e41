/*
 * Hosts the category detail fragment built from the category field, binding the music service when
 * shown and unbinding it in onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.CategoryDetailFragment_;

import unnamed.Category;

public class CategoryListActivity extends BaseActivity {

    protected Category category;


    protected void showCategoryDetail() {
        applyMiuiStatusBarStyle();
        replaceFragment(CategoryDetailFragment_.builder().category(category).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
