package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Inflates view_discover_title into this view and binds the title field.
 */
public final class DiscoverTitleView_
  extends DiscoverTitleView
  implements ViewFinder, InjectionCallback
{
  private boolean alreadyInflated_ = false;
  private final ViewNotifier onViewChangedNotifier_ = new ViewNotifier();

  public DiscoverTitleView_(Context context)
  {
    super(context);
    init_();
  }

  public DiscoverTitleView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public DiscoverTitleView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Views built in code get their layout only through this explicit onFinishInflate call.
   */
  public static DiscoverTitleView build(Context context)
  {
    DiscoverTitleView_ view = new DiscoverTitleView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    // The flag stops a repeated onFinishInflate from inflating the layout again.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_discover_title, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // This view's notifier is swapped in just for registration, then the previous one is restored.
    ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(this.onViewChangedNotifier_);
    ViewNotifier.registerOnViewChangedListener(this);
    ViewNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(ViewFinder viewFinder)
  {
    // Only title is bound, so setData before inflation hits a null field.
    this.title = ((TextView)viewFinder.findViewById(R.id.title));
  }
}
