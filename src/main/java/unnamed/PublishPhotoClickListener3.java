/*
 * Hands every click to the fragment's onClick together with the clicked view, and that method
 * picks the action.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishPhotoFragment_;

public class PublishPhotoClickListener3 implements View.OnClickListener {

	final PublishPhotoFragment_ fragment;

	public PublishPhotoClickListener3(PublishPhotoFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
