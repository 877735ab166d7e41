/*
 * Sends each click straight to the fragment's onClick with the view that was clicked, and the
 * fragment handles it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener2 implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener2(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}
