/*
 * Click listener that forwards each click, with the clicked view, to onTagClicked on the held
 * SearchTagView_.
 */
package unnamed;

import com.lornelio.music.views.SearchTagView_;

public class SearchTagClickListener implements android.view.View.OnClickListener {
  final SearchTagView_ searchTagView;

  public SearchTagClickListener(SearchTagView_ searchTagView) {
    this.searchTagView = searchTagView;
  }

  @Override
  public void onClick(android.view.View v) {
    searchTagView.onTagClicked(v);
  }
}
