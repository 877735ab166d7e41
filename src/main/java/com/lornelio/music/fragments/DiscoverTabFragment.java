/*
 * Hosts the discovery screen: a header whose content area holds a tab strip, over a pager with two
 * pages, discovery and topic list. `loadData` inflates the tab layout into the header, builds the
 * pager adapter and links the tabs to the pager, which requires `headerView` and `viewPager` to be
 * bound first. `refresh` forwards a reload to whichever page is showing.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.BaseFragment;
import unnamed.DiscoverTabHeaderListener;
import unnamed.Refreshable;
import unnamed.TabPagerAdapter;

public class DiscoverTabFragment extends BaseFragment implements
		Refreshable {

	private final static String TAG = DiscoverTabFragment.class
			.getSimpleName();

	private CustomHeaderView.HeaderClickListener headerCallback = new DiscoverTabHeaderListener(
			this);

	protected ViewPager viewPager;
	protected CustomHeaderView headerView;

	private TabPagerAdapter pagerAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_discover_tab, inflater, container,
				savedInstanceState);
	}

	@Override
	protected void loadData() {
		// The tab strip lives inside the header's content layout, so it is inflated here and then
		// looked up from that content view.
		View contentView = LayoutInflater.from(activityRef.get()).inflate(
				R.layout.view_discover_tab_layout, null);
		headerView.setContentLayout(contentView);
		headerView.setCallbackListener(headerCallback);

		setupPager(viewPager);

		TabLayout tabLayout = (TabLayout) contentView
				.findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onResume() {
		super.onResume();
		headerView.updatePlayIndicator();
	}

	private void setupPager(final ViewPager viewPager) {
		// Child fragment manager, because the pages are nested inside this fragment; the order of
		// `addFragment` calls sets the tab order.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

		// 发现
		DiscoverFragment discoverFrag = DiscoverFragment_.builder().build();
		pagerAdapter.addFragment(discoverFrag,
				getString(R.string.discover));

		// 专题
		TopicListFragment recentFrag = TopicListFragment_.builder().build();
		pagerAdapter.addFragment(recentFrag, getString(R.string.special_topic));

		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void refresh() {
		try {
			// Reloads the page at the pager's current index; a cast failure, or a null adapter
			// before `loadData` has run, is caught and printed.
			BaseRefreshFragment f = (BaseRefreshFragment) pagerAdapter
					.getItem(viewPager.getCurrentItem());
			BaseRefreshFragment.reloadFragment(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
