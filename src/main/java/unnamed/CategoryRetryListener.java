/*
 * Click listener that calls reload() on the captured CategoryDetailFragment_ each time the view it
 * is set on is clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.CategoryDetailFragment_;

public class CategoryRetryListener implements View.OnClickListener {
    final CategoryDetailFragment_ fragment;

    public CategoryRetryListener(CategoryDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.reload();
    }
}
