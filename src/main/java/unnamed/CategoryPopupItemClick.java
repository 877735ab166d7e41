/*
 * Click listener for popup category items that passes the clicked view's tag to the popup's
 * callback, if one is set.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CategoryPopupView;

public class CategoryPopupItemClick implements View.OnClickListener {
    final CategoryPopupView view;
    public CategoryPopupItemClick(CategoryPopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (CategoryPopupView.getCallback(this.view) != null) {
            // The tag must hold a Category.SubCategory, because any other type throws
            // ClassCastException. A null tag is passed through as null.
            CategoryPopupView.getCallback(this.view).onCategorySelected((Category.SubCategory) view.getTag());
        }
    }
}
