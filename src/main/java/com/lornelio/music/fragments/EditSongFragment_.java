/*
 * Extends EditSongFragment with argument injection, view binding and a builder. onCreate reads the
 * "song" argument into publishSong and registers this fragment with its own OnViewChangedNotifier.
 * Once the view exists, onViewCreated fires that notifier, and onViewChanged looks up the view
 * fields by id, attaches click and touch listeners, then calls ensureLoaded. Builder stores the
 * song under the same "song" key that onCreate reads back.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.WaveformView2;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.EditSongPlayClickListener;
import unnamed.EditSongChangeAlbumClickListener;
import unnamed.EditSongSubmitClickListener;
import unnamed.EditSongBackClickListener;
import unnamed.EditSongTouchListener;
import unnamed.EditSongSeekTouchListener;

public final class EditSongFragment_ extends EditSongFragment implements HasViews, OnViewChangedListener {

	/**
	 * Root view returned by onCreateView; it is null before that call and after onDestroyView, and
	 * findViewById returns null during those times.
	 */
	private View contentView;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes helper the current notifier so registerOnViewChangedListener in injectArguments
		// adds this fragment to helper rather than to whatever notifier was active; the previous
		// notifier is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
		injectArguments(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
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
		loadXiamiSong();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super.onViewCreated, so onViewChanged binds the fields only once the base
		// class has handled the new view.
		helper.notifyViewChanged(this);
	}

	public static EditSongFragment_.Builder builder() {
		return new EditSongFragment_.Builder();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each lookup goes through findViewById above, so an id absent from the layout leaves its
		// field null; the null checks below skip listeners for such views.
		songNameText = (TextView) finder.findViewById(R.id.song_name);
		timeText = (TextView) finder.findViewById(R.id.play_progress);
		singerText = (TextView) finder.findViewById(R.id.singer);
		waveformView = (WaveformView2) finder.findViewById(R.id.wave_form);
		progressWheel = (ProgressWheel) finder.findViewById(R.id.progress_wheel);
		overlayView = finder.findViewById(R.id.touch_view);
		loadingView = finder.findViewById(R.id.cover_bg);
		playButton = (ImageView) finder.findViewById(R.id.play);
		uploadProgressLayout = (LinearLayout) finder.findViewById(R.id.uploading);
		albumImageView = (RemoteDraweeView) finder.findViewById(R.id.album_cover);
		albumTipView = (ImageView) finder.findViewById(R.id.change_album_tip);
		if (playButton != null) {
			playButton.setOnClickListener(new EditSongPlayClickListener(this));
		}
		{
			View view = finder.findViewById(R.id.btn_camera);
			if (view != null) {
				view.setOnClickListener(new EditSongChangeAlbumClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.next);
			if (view != null) {
				view.setOnClickListener(new EditSongSubmitClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.back);
			if (view != null) {
				view.setOnClickListener(new EditSongBackClickListener(this));
			}
		}
		if (loadingView != null) {
			loadingView.setOnTouchListener(new EditSongTouchListener(this));
		}
		if (overlayView != null) {
			overlayView.setOnTouchListener(new EditSongSeekTouchListener(this));
		}
		// Called last, after every field and listener above is set.
		ensureLoaded();
	}

	private void loadXiamiSong() {
		Bundle args = getArguments();
		// Without arguments, or without the "song" key, publishSong keeps its prior value.
		if (args != null) {
			if (args.containsKey("song")) {
				publishSong = (PublishSong) args.getParcelable("song");
			}
		}
	}

	public static class Builder extends FragmentBuilder<Builder, EditSongFragment> {

		public EditSongFragment build() {
			EditSongFragment_ fragment_ = new EditSongFragment_();
			// args is the Bundle filled by the setters; e.g. builder().setSong(s).build() gives
			// args {"song": s}, and onCreate of the new fragment then sets publishSong to s.
			fragment_.setArguments(args);
			return fragment_;
		}

		public Builder setSong(PublishSong song) {
			args.putParcelable("song", song);
			return this;
		}

	}

}
