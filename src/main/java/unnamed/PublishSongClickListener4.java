/*
 * Delegates each click to the fragment's onClick, passing the clicked view, so all click logic
 * stays in the fragment.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener4 implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener4(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
