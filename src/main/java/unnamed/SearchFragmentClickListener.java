/*
 * Sends a click on any view it is attached to into the SearchFragment_'s onBackClicked; the
 * clicked view is not examined.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SearchFragment_;

public class SearchFragmentClickListener implements View.OnClickListener {
final SearchFragment_ fragment;

    public SearchFragmentClickListener(SearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClicked();
    }
}
