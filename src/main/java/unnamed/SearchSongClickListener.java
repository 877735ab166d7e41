package unnamed;

import android.view.View;

import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.views.SearchSongView;

public class SearchSongClickListener implements View.OnClickListener {

	final SearchSongView searchSongView;

	public SearchSongClickListener(SearchSongView view) {
		this.searchSongView = view;
	}

	@Override
	public void onClick(View view) {
		// Each click posts a new SearchSongEvent built from the song the view holds at that
		// moment.
		bdy.a().e(new SearchSongEvent(SearchSongView.getSong(searchSongView)));
	}
}
