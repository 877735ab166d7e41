/*
 * Click listener that sends each click to onContentClick on the held RelationItemView_, ignoring
 * the clicked view.
 */
package unnamed;

import com.lornelio.music.views.RelationItemView_;

public class RelationItemSecondaryClickListener implements android.view.View.OnClickListener {
  final RelationItemView_ relationItemView;

  public RelationItemSecondaryClickListener(RelationItemView_ relationItemView) {
    this.relationItemView = relationItemView;
  }

  @Override
  public void onClick(android.view.View v) {
    relationItemView.onContentClick();
  }
}
