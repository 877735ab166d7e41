/*
 * Click listener that calls onFollowClick on the held RelationItemView_ for each click; the
 * clicked view is not passed on.
 */
package unnamed;

import com.lornelio.music.views.RelationItemView_;

public class RelationItemPrimaryClickListener implements android.view.View.OnClickListener {
  final RelationItemView_ relationItemView;

  public RelationItemPrimaryClickListener(RelationItemView_ relationItemView) {
    this.relationItemView = relationItemView;
  }

  @Override
  public void onClick(android.view.View v) {
    relationItemView.onFollowClick();
  }
}
