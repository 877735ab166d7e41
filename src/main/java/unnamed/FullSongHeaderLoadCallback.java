package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that fills a FullSongHeaderView when its song data arrives.
 */
public class FullSongHeaderLoadCallback implements Callback {

	final FullSongHeaderView headerView;

	public FullSongHeaderLoadCallback(FullSongHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void success(Object o, Response response) {
		onSongResult((arz) o, response);
	}

	//=========================================================
	// Inner methods
	//=========================================================

	public void onSongResult(arz result, Response response) {
		// The cast throws unless the result is an asc. Only code 2000 changes the header, and any
		// other code leaves it as is.
		final asc object = (asc) result;
		final int responseCode = object.b("code").g();
		if (responseCode == 2000) {
			final asc data = object.b("data").m();
			final arw frames = data.b("json").n();
			// Frames are set first. frames.a() then feeds both the duration text and the last
			// position.
			headerView.framesView.setFrames(frames);
			FullSongHeaderView.scheduleProgressUpdateOf(headerView);
			headerView.durationText.setText(FullSongHeaderView.formatTimeOf(headerView, frames.a()));
			headerView.durationText.setVisibility(View.VISIBLE);
			FullSongHeaderView.updateTimeTextOf(headerView);
			FullSongHeaderView.setLastPosition(headerView, frames.a());
		}
	}

	@Override
	public void failure(RetrofitError error) {
	}
}
