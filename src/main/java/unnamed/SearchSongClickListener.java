/*
 * On click, wraps the view's song in a SearchSongEvent and posts it sticky on the default
 * EventBus, so a subscriber that registers later still receives the latest one.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.views.SearchSongView;
import de.greenrobot.event.EventBus;

public class SearchSongClickListener implements View.OnClickListener {

	final SearchSongView searchSongView;

	public SearchSongClickListener(SearchSongView view) {
		this.searchSongView = view;
	}

	@Override
	public void onClick(View view) {
		EventBus.getDefault().postSticky(new SearchSongEvent(SearchSongView.getSong(searchSongView)));
	}
}
