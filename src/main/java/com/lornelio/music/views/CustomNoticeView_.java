/*
 * Subclass of CustomNoticeView that inflates R.layout.view_custom_notice into itself and binds the
 * avatar, texts, name container and photo fields. Construction registers the view with its own
 * notifier. onFinishInflate, called from XML inflation or from build, inflates once and fires the
 * notifier. onViewChanged then assigns the fields, attaches click wrappers to the photo and
 * avatar, and makes the whole row clickable.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.CustomNoticeImageClick;
import unnamed.CustomNoticeAvatarClick;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomNoticeView_
  extends CustomNoticeView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CustomNoticeView_(Context context)
  {
    super(context);
    init_();
  }

  public CustomNoticeView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public CustomNoticeView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Calls onFinishInflate by hand because views created in code never receive it from an inflater;
   * the returned view is ready for setData.
   */
  public static CustomNoticeView build(Context context)
  {
    CustomNoticeView_ view = new CustomNoticeView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_custom_notice, this);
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
    this.avatar = ((AvatarView)viewFinder.findViewById(R.id.avatar));
    this.content = ((TextView)viewFinder.findViewById(R.id.notice_content));
    this.nameContainer = ((RowLayout)viewFinder.findViewById(R.id.name_container));
    this.time = ((TextView)viewFinder.findViewById(R.id.time));
    this.showBg = ((RemoteDraweeView)viewFinder.findViewById(R.id.show_bg));
    this.userName = ((TextView)viewFinder.findViewById(R.id.user_name));
    this.action = ((TextView)viewFinder.findViewById(R.id.action));
    // The null checks let a layout without the photo or avatar still bind.
    if (this.showBg != null)
      this.showBg.setOnClickListener(new CustomNoticeImageClick(this));
    if (this.avatar != null)
      this.avatar.setOnClickListener(new CustomNoticeAvatarClick(this));
    // Sets the row's own click listener after the child listeners, so taps on the photo or avatar
    // go to their wrappers and taps elsewhere go to the row.
    initClickListeners();
    initClickListeners();
  }
}
