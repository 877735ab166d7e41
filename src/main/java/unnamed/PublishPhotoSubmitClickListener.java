/*
 * Any click, whatever view it comes from, calls the fragment's submit, and the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishPhotoFragment_;

public class PublishPhotoSubmitClickListener implements View.OnClickListener {

	final PublishPhotoFragment_ fragment;

	public PublishPhotoSubmitClickListener(PublishPhotoFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.submit();
	}
}
