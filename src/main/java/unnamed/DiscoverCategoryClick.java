/*
 * On click, this builds an intent for CategoryListActivity_ that carries the category view's data
 * and starts it from the view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lornelio.music.activities.CategoryListActivity_;
import com.lornelio.music.views.DiscoverCategoryView;

public class DiscoverCategoryClick implements View.OnClickListener {
    final DiscoverCategoryView view;
    public DiscoverCategoryClick(DiscoverCategoryView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is unused. The category is read from the held DiscoverCategoryView at
        // click time, not when the listener is built.
        Intent intent = CategoryListActivity_.createIntentBuilder(this.view.getContext())
                .withCategory(DiscoverCategoryView.getData(this.view))
                .get();
        this.view.getContext().startActivity(intent);
    }
}
