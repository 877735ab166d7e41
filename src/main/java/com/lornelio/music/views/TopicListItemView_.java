/*
 * Binds TopicListItemView to the view_topic_list_item layout. Constructors register the instance
 * with its own OnViewChangedNotifier, and onFinishInflate inflates the layout once and fires that
 * notifier. onViewChanged assigns name and cover and then makes the item clickable. build creates
 * a ready instance from code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicListItemView_ extends TopicListItemView implements OnViewChangedListener {

  private boolean hasInjected = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public TopicListItemView_(Context context) {
    super(context);
    initInjections();
  }

  public TopicListItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjections();
  }

  public TopicListItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjections();
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps inflation and binding to at most once per instance.
    if (!hasInjected) {
      hasInjected = true;
      inflate(getContext(), R.layout.view_topic_list_item, this);
      viewNotifier.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void initInjections() {
    // Installs this instance's notifier only while registering, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static TopicListItemView build(Context context) {
    TopicListItemView_ instance = new TopicListItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    name = (TextView) hasViews.findViewById( R.id.topic_name );
    cover = (RemoteDraweeView) hasViews.findViewById( R.id.topic_bg );
    // The click listener is attached only after the child views are bound, once per inflation
    // pass.
    setupClickListener();
  }
}
