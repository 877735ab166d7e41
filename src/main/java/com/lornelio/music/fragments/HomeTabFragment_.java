/*
 * Extends HomeTabFragment with view binding. onCreate registers this fragment on its own
 * OnViewChangedNotifier, and once the view exists onViewChanged fills headerView, container and
 * viewPager and calls ensureLoaded. It reads no arguments and offers no builder.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTabFragment_ extends HomeTabFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// helper is current only during injectArguments and super.onCreate, so the registration
		// goes to it and the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
		injectArguments(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView.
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
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		helper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		headerView = (CustomHeaderView) finder.findViewById(R.id.header);
		container = (LinearLayout) finder.findViewById(R.id.container);
		viewPager = (ViewPager) finder.findViewById(R.id.viewpager);
		// Called after headerView and viewPager are bound; the base class's loadData uses both.
		ensureLoaded();
	}

}
