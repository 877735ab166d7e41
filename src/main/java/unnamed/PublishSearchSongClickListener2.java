package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchSongClickListener2 implements View.OnClickListener {

	final PublishSearchSongFragment_ fragment;

	public PublishSearchSongClickListener2(PublishSearchSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Clicks start a search through the fragment's onSearchClick, and the view is ignored.
		fragment.onSearchClick();
	}
}
