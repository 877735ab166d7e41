/*
 * Confirm-dialog listener for a relation list item: confirm flips the item user's isFollowed flag,
 * then calls the view's static setFollowed with the flipped value; cancel does nothing.
 */
package unnamed;

import com.lornelio.music.views.RelationItemView;

public class RelationItemFollowListener implements ConfirmDialog2.ConfirmListener {

	final RelationItemView relationItemView;

	public RelationItemFollowListener(RelationItemView view) {
		this.relationItemView = view;
	}

	@Override
	public void onConfirm() {
		RelationItemView.getUser(relationItemView).isFollowed = !RelationItemView.getUser(relationItemView).isFollowed;
		RelationItemView.setFollowed(relationItemView, RelationItemView.getUser(relationItemView).isFollowed);
	}

	@Override
	public void onCancel() {
	}
}
