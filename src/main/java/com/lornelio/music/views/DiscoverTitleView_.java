/*
 * Subclass of DiscoverTitleView that inflates R.layout.view_discover_title into itself and binds
 * the title text view. Construction registers the view with its own notifier. onFinishInflate,
 * called from XML inflation or from build, inflates once and fires the notifier. onViewChanged
 * then assigns title, which setData needs.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTitleView_
  extends DiscoverTitleView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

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
   * Calls onFinishInflate by hand because views made in code are not finished by an inflater.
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
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_discover_title, this);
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
    // No click wiring is done here; DiscoverTitleView sets its own listener in setData.
    this.title = ((TextView)viewFinder.findViewById(R.id.title));
  }
}
