/*
 * Passes every click to the fragment's onClick along with the clicked view, and the fragment
 * decides what that view does.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
