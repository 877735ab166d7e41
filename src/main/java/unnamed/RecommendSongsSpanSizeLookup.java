package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.lornelio.music.fragments.RecommendSongsFragment;

public class RecommendSongsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final RecommendSongsFragment fragment;
	final GridLayoutManager manager;

	public RecommendSongsSpanSizeLookup(RecommendSongsFragment fragment, GridLayoutManager manager) {
		this.fragment = fragment;
		this.manager = manager;
	}

	@Override
	public int getSpanSize(int position) {
		// Title positions take manager.getSpanCount() spans, and every other position takes a single span.
		return ((DiscoverAdapter) fragment.adapter).isTitleAt(position) ? manager.getSpanCount() : 1;
	}
}
