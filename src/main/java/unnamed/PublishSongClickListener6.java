/*
 * Clicks open the fragment's tag editor through openTagEditor, and the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSongClickListener6 implements View.OnClickListener {

	final PublishSongFragment_ fragment;

	public PublishSongClickListener6(PublishSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openTagEditor();
	}
}
