/*
 * Subclass of CommentView that inflates R.layout.view_comment into itself and binds the content,
 * avatar, time and name fields to its children. Construction registers the instance with its own
 * notifier. onFinishInflate, called from XML inflation or from build, inflates the layout once and
 * fires that notifier. The notifier then calls onViewChanged, which fills the fields and attaches
 * a CommentClick to the avatar.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.CommentClick;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentView_
  extends CommentView
  implements OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CommentView_(Context context)
  {
    super(context);
    init_();
  }

  public CommentView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public CommentView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  public static CommentView build(Context context)
  {
    CommentView_ view = new CommentView_(context);
    // A view created in code is not passed through a layout inflater, so onFinishInflate is called
    // here by hand to inflate the children and bind the fields before the view is returned.
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    // The flag makes inflating and binding happen at most once per instance, even if
    // onFinishInflate runs again.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_comment, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Swaps in this view's notifier so that registerOnViewChangedListener attaches this instance
    // to it, then restores the previous static notifier so other views being built are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.contentView = ((AtFriendsTextView)viewFinder.findViewById(R.id.content));
    this.avatar = ((AvatarView)viewFinder.findViewById(R.id.avatar));
    this.timeView = ((TextView)viewFinder.findViewById(R.id.time));
    this.nameView = ((TextView)viewFinder.findViewById(R.id.user_name));
    // A layout without the avatar id leaves the field null, so the listener is set only when the
    // view exists.
    if (this.avatar != null)
      this.avatar.setOnClickListener(new CommentClick(this));
  }
}
