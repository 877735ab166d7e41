/*
 * Subclass of DiscoverBannerView that inflates R.layout.view_discover_banner into itself, binds
 * the pager and indicator, and runs setup. Construction registers the view with its own notifier.
 * onFinishInflate, called from XML inflation or from build, inflates once and fires the notifier.
 * onViewChanged then assigns both fields before calling setup, which needs them.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lornelio.music.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverBannerView_
  extends DiscoverBannerView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public DiscoverBannerView_(Context context)
  {
    super(context);
    init_();
  }

  public DiscoverBannerView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public DiscoverBannerView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Calls onFinishInflate by hand, so a banner built in code is inflated and set up before setData
   * is called on it.
   */
  public static DiscoverBannerView build(Context context)
  {
    DiscoverBannerView_ view = new DiscoverBannerView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_discover_banner, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.pageIndicator = ((CirclePageIndicator)viewFinder.findViewById(R.id.indicator));
    this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.view_pager));
    // setup runs once per instance here, guarded by alreadyInflated_.
    setup();
  }
}
