/*
 * Hosts the home screen: a custom header holding a tab strip over a ViewPager whose pages are a
 * follow FeedFragment and a hot HotFragment. loadData inflates the tab header, builds both child
 * fragments and the pager adapter, and ties the tabs to the pager. When the current user id is 0
 * the follow page is left out and the tab strip is narrowed. EventBus is registered in onResume
 * and unregistered in onPause, so the follow badge reacts to feed events only while the screen is
 * resumed. refresh reloads whichever page is showing.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.HomeHeaderListener;
import unnamed.HomeTabSelectedListener;
import unnamed.Refreshable;
import unnamed.DisplayUtil;
import unnamed.UserSession;
import de.greenrobot.event.EventBus;
import unnamed.HomePagerAdapter;
import unnamed.BaseFragment;

public class HomeTabFragment extends BaseFragment implements Refreshable {

    private static final String TAG = HomeTabFragment.class.getSimpleName();

    protected CustomHeaderView headerView;
    protected LinearLayout container;

    private HotFragment hotFragment;
    private FeedFragment feedFragment;

    public ViewPager viewPager;

    private HomePagerAdapter pagerAdapter;

    private ImageView followTip;

    /**
     * Created with the fragment and handed to the header in loadData.
     */
    private CustomHeaderView.HeaderClickListener headerCallback = new HomeHeaderListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_home_tab, inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Inflated with a null parent and then placed into headerView, so the tab strip and
        // follow_tip are looked up in this layout and not in the fragment's root.
        View headerViewLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_tab_layout,null);
        headerView.setContentLayout(headerViewLayout);
        headerView.setCallbackListener(headerCallback);
        feedFragment = FeedFragment_.reload().setPageType(PageType.follow).build();
        hotFragment = HotFragment_.builder().mPageType(PageType.hot).build();
        // Stays null until loadData runs; both onEvent handlers check for that.
        followTip = (ImageView) headerViewLayout.findViewById(R.id.follow_tip);
        setupPagerAdapter(viewPager);
        TabLayout tabLayout = (TabLayout) headerViewLayout.findViewById(R.id.tabs);
        // Uses the same user id test by which setupPagerAdapter leaves out the follow page; the
        // strip is then set to 70 dp for the one remaining tab.
        if(UserSession.getCurrentUserId() == 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tabLayout.getLayoutParams();
            lp.width = DisplayUtil.dpToPx(getContext(),70);
            tabLayout.setLayoutParams(lp);
        }
        // Runs after setupPagerAdapter, so viewPager already has its adapter when the tabs are
        // attached.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new HomeTabSelectedListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHeader();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void refreshHeader() {
        headerView.updatePlayIndicator();
    }

    public void onEvent(UnreadFeedEvent event) {
        if(followTip!=null) {
            // Any count above zero shows the badge; zero or a negative count hides it.
            followTip.setVisibility(event.count >0?View.VISIBLE:View.GONE);
        }
    }

    public void onEvent(FollowFeedRefreshDoneEvent event) {
        if(followTip!=null) {
            // The badge is hidden whenever a FollowFeedRefreshDoneEvent arrives.
            followTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupPagerAdapter(ViewPager viewPager) {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // Page order depends on the user id: when it is non-zero the follow page is at 0 and the
        // hot page at 1; otherwise the hot page alone is at 0.
        if(UserSession.getCurrentUserId() != 0) {
            pagerAdapter.addFragment(feedFragment, getString(R.string.follow));
        }
        pagerAdapter.addFragment(hotFragment, getString(R.string.choice));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void refresh() {
        // Casts the current page to BaseRefreshFragment; any failure, such as no adapter yet, is
        // printed and swallowed.
        try {
            ((BaseRefreshFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFirstTab() {
        try {
            // Index 0 is the follow page when the user id is non-zero and the hot page otherwise,
            // as set up in setupPagerAdapter.
            viewPager.setCurrentItem(0);
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
