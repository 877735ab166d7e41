package unnamed;

import com.lornelio.music.fragments.CategoryDetailFragment;

public class CategorySelectListener implements CategoryDetailFragment.CategoryCallback {
    final CategoryDetailFragment fragment;

    public CategorySelectListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(SubCategory subCategory) {
        // Subcategory and name are set before the header refresh and resetAndLoad, so both use the
        // new selection.
        CategoryDetailFragment.setSubCategory(this.fragment, subCategory);
        CategoryDetailFragment.setSubCategoryName(this.fragment, subCategory.name);
        CategoryDetailFragment.refreshHeader(this.fragment);
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.recyclerView.a(0);
        this.fragment.resetAndLoad();
    }
}
