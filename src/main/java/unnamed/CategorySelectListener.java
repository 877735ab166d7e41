/*
 * Reacts to a sub-category choice by storing it on the fragment, showing its name as the title,
 * hiding the popup, showing the refresh indicator, scrolling to the top and finally reloading from
 * the start.
 */
package unnamed;

import com.lornelio.music.fragments.CategoryDetailFragment;

import unnamed.Category.SubCategory;

public class CategorySelectListener implements CategoryDetailFragment.CategoryCallback {
    final CategoryDetailFragment fragment;

    public CategorySelectListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(SubCategory subCategory) {
        CategoryDetailFragment.assignSubCategory(this.fragment, subCategory);
        CategoryDetailFragment.runSetTitleText(this.fragment, subCategory.name);
        CategoryDetailFragment.runHidePopup(this.fragment);
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.recyclerView.scrollToPosition(0);
        // resetAndLoad runs last, after the new sub-category has been stored, so the reload uses
        // it.
        this.fragment.resetAndLoad();
    }
}
