package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchEditorActionListener implements TextView.OnEditorActionListener {

	final PublishSearchSongFragment_ fragment;

	public PublishSearchEditorActionListener(PublishSearchSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

		fragment.onEditorSearch();
		// Every editor action, whatever its id, starts a search and is reported as consumed.
		return true;
	}
}
