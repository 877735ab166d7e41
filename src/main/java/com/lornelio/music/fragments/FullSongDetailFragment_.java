/*
 * Extends FullSongDetailFragment with argument reading, view binding and a builder. onCreate
 * copies the "id" argument into songId and registers this fragment on its own
 * OnViewChangedNotifier. onViewCreated fires that notifier, and onViewChanged binds the list,
 * refresh layout, text and button fields, attaches click and focus listeners, and ends with
 * ensureLoaded. The base class's initViews, onClick and onPause use the inputText, sendButton,
 * recyclerView and collectButton fields bound here.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.FullSongDetailAtClickListener;
import unnamed.FullSongDetailFocusListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.FullSongDetailCollectTabClickListener;
import unnamed.FullSongDetailBackClickListener;
import unnamed.FullSongDetailShareClickListener;
import unnamed.FullSongDetailCollectClickListener;
import unnamed.FullSongDetailCoverClickListener;

public final class FullSongDetailFragment_ extends FullSongDetailFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping helper in around injectArguments and super.onCreate makes the registration land
		// on helper; the prior notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
		injectArguments(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null when no view exists, so any lookup made then yields a null field.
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
		// Fired after super.onViewCreated, so the base class sees the new view before the fields
		// are bound.
		helper.notifyViewChanged(this);
	}

	public static FullSongDetailFragment_.Builder builder() {
		return new FullSongDetailFragment_.Builder();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// An id missing from the layout gives a null field here; each listener below is attached
		// only when its view was found.
		recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
		refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
		singerView = (TextView) finder.findViewById(R.id.singer);
		inputText = (EditText) finder.findViewById(R.id.input_text);
		collectButton = (ImageView) finder.findViewById(R.id.song_collect);
		songNameView = (TextView) finder.findViewById(R.id.song_name);
		sendButton = (TextView) finder.findViewById(R.id.send);
		{
			View view = finder.findViewById(R.id.collect_tab);
			if (view != null) {
				view.setOnClickListener(new FullSongDetailCollectTabClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.back);
			if (view != null) {
				view.setOnClickListener(new FullSongDetailBackClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.song_share);
			if (view != null) {
				view.setOnClickListener(new FullSongDetailShareClickListener(this));
			}
		}
		// collectButton is both a bound field and a click target, so one lookup serves both.
		if (collectButton != null) {
			collectButton.setOnClickListener(new FullSongDetailCollectClickListener(this));
		}
		{
			View view = finder.findViewById(R.id.album_cover);
			if (view != null) {
				view.setOnClickListener(new FullSongDetailCoverClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.btn_at);
			if (view != null) {
				view.setOnClickListener(new FullSongDetailAtClickListener(this));
			}
		}
		if (inputText != null) {
			// Focus changes on the comment box go to FullSongDetailFocusListener, which is given
			// this fragment.
			inputText.setOnFocusChangeListener(new FullSongDetailFocusListener(this));
		}
		// Runs only after every field and listener above is set.
		ensureLoaded();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			// Without the "id" key songId stays 0, and requests then send "sid" as "0".
			if (args.containsKey("id")) {
				songId = args.getLong("id");
			}
		}
	}

	public static class Builder extends FragmentBuilder<Builder, FullSongDetailFragment> {

		/**
		 * For example builder().setId(42).build() stores 42 under "id", which readArguments copies
		 * into songId when the fragment is created.
		 */
		public FullSongDetailFragment build() {
			FullSongDetailFragment_ fragment_ = new FullSongDetailFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Builder setId(long id) {
			args.putLong("id", id);
			return this;
		}

	}

}
