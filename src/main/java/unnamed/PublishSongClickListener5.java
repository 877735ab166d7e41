/*
 * A click on this listener's view always calls the fragment's submit, whichever view it is.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener5 implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener5(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.submit();
	}
}
