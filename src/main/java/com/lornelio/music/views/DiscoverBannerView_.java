package com.lornelio.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lornelio.music.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Inflates view_discover_banner into this view, then finds the pager and indicator and runs
 * setup().
 */
public final class DiscoverBannerView_
  extends DiscoverBannerView
  implements ViewFinder, InjectionCallback
{
  private boolean alreadyInflated_ = false;
  private final ViewNotifier onViewChangedNotifier_ = new ViewNotifier();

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
   * Views built in code receive their layout and setup only through this explicit onFinishInflate
   * call.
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
    // The flag prevents a second inflation, and with it a second setup().
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_discover_banner, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // This view's notifier is used only while registering; the previous one is put back.
    ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(this.onViewChangedNotifier_);
    ViewNotifier.registerOnViewChangedListener(this);
    ViewNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(ViewFinder viewFinder)
  {
    this.pageIndicator = ((CirclePageIndicator)viewFinder.findViewById(R.id.indicator));
    this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.view_pager));
    // setup() uses both fields above, so it must stay after them.
    setup();
  }
}
