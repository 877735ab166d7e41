/*
 * Extends FeedFragment so its builder arguments and views are filled in before loading starts.
 * onCreate copies "mPageType" into pageType2 and "id" into pageId, and registers with a private
 * OnViewChangedNotifier. onViewCreated fires that notifier, and onViewChanged binds the list and
 * refresh layout before calling ensureLoaded.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedFragment_ extends FeedFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// helper is made current only around injectArguments and super.onCreate, so the
		// registration in injectArguments lands on helper and the prior notifier is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
		injectArguments(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null outside the window between onCreateView and onDestroyView.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		this.contentView = super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		this.contentView = null;
		super.onDestroyView();
	}

	private void injectArguments(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readArguments();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		helper.notifyViewChanged(this);
	}

	/**
	 * Despite its name this only returns a new Builder; HomeTabFragment uses
	 * reload().setPageType(PageType.follow).build() to make its follow page.
	 */
	public static FeedFragment_.Builder reload() {
		return new FeedFragment_.Builder();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
		refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
		ensureLoaded();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("mPageType")) {
				pageType2 = (PageType) args.getSerializable("mPageType");
			}
			// Without the "id" key pageId keeps its field default of 0, as for the follow page
			// HomeTabFragment builds with setPageType alone.
			if (args.containsKey("id")) {
				pageId = args.getLong("id");
			}
		}
	}

	public static class Builder extends FragmentBuilder<Builder, FeedFragment> {

		/**
		 * setPageType and setId write the same keys that readArguments looks for, so renaming a
		 * key on one side alone would break the link.
		 */
		public FeedFragment build() {
			FeedFragment_ fragment_ = new FeedFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Builder setPageType(PageType pageType) {
			args.putSerializable("mPageType", pageType);
			return this;
		}

		public Builder setId(long id) {
			args.putLong("id", id);
			return this;
		}

	}

}
