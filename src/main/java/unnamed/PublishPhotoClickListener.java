/*
 * Passes every click to the fragment's onClick along with the clicked view, and the fragment
 * decides what that view does.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishPhotoFragment_;

public class PublishPhotoClickListener implements View.OnClickListener {

	final PublishPhotoFragment_ fragment;

	public PublishPhotoClickListener(PublishPhotoFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
