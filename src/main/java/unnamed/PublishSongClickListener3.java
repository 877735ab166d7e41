/*
 * Hands every click to the fragment's onClick together with the clicked view, and that method
 * picks the action.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener3 implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener3(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
