/*
 * Delegates each click to the fragment's onClick, passing the clicked view, so all click logic
 * stays in the fragment.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishPhotoFragment_;

public class PublishPhotoClickListener4 implements View.OnClickListener {

	final PublishPhotoFragment_ fragment;

	public PublishPhotoClickListener4(PublishPhotoFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
