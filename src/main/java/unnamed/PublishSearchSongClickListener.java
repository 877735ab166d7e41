package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchSongClickListener implements View.OnClickListener {

	final PublishSearchSongFragment_ fragment;

	public PublishSearchSongClickListener(PublishSearchSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Any click on this listener's view goes back, whatever the view.
		fragment.goBack();
	}
}
