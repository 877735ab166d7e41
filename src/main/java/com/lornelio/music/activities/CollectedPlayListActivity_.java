/*
 * Launches the collected playlist screen. onCreate makes this class's notifier current, registers
 * the activity with it, runs super.onCreate, restores the previous notifier and sets the base
 * fragment layout. Setting the layout calls notifyViewChanged, which reaches onViewChanged and
 * puts the playlist fragment in place. The same happens again on each later setContentView call.
 * IntentBuilder starts this class.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Same lifecycle wiring as the other generated activities. There are no extras, and onViewChanged
 * only shows the playlist fragment.
 */
public final class CollectedPlayListActivity_ extends CollectedPlayListActivity
  implements OnViewChangedListener
{
  private final OnViewChangedNotifier injector;
  
  public CollectedPlayListActivity_()
  {
    OnViewChangedNotifier localViewNotifier = new OnViewChangedNotifier();
    this.injector = localViewNotifier;
  }
  
  public static CollectedPlayListActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new CollectedPlayListActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    // Registration goes to whichever notifier is current, so this must run between the two
    // replaceNotifier calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5 nothing calls onBackPressed for the back key, so a first, unrepeated
    // KEYCODE_BACK press calls it here.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Keeps the displaced notifier so that other code sees the same one again after
    // super.onCreate.
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    setContentView(R.layout.activity_base_fragment);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    showPlayListFragment();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // this::findViewById serves as the view lookup handed to every registered listener.
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this::findViewById);
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, CollectedPlayListActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Results reach only an Activity caller; from any other context the request code is dropped.
      if (context instanceof Activity)
      {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      }
      else
      {
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
