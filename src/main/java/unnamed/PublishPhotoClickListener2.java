/*
 * Sends each click straight to the fragment's onClick with the view that was clicked, and the
 * fragment handles it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishPhotoFragment_;

public class PublishPhotoClickListener2 implements View.OnClickListener {

	final PublishPhotoFragment_ fragment;

	public PublishPhotoClickListener2(PublishPhotoFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
