/*
 * Subclass of DiscoverCategoryView that inflates R.layout.view_discover_category into itself and
 * binds the name and cover fields. Construction registers the view with its own notifier.
 * onFinishInflate, called from XML inflation or from build, inflates once and fires the notifier.
 * onViewChanged then assigns the fields and calls initClick so the whole tile is clickable.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverCategoryView_
  extends DiscoverCategoryView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public DiscoverCategoryView_(Context context)
  {
    super(context);
    init_();
  }

  public DiscoverCategoryView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public DiscoverCategoryView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Views built in code get no onFinishInflate from an inflater, so it is called here before
   * returning, which makes the tile ready for setData.
   */
  public static DiscoverCategoryView build(Context context)
  {
    DiscoverCategoryView_ view = new DiscoverCategoryView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_discover_category, this);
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
    this.name = ((TextView)viewFinder.findViewById(R.id.category_name));
    this.cover = ((RemoteDraweeView)viewFinder.findViewById(R.id.category_bg));
    // Runs after the fields are set, once per instance.
    initClick();
  }
}
