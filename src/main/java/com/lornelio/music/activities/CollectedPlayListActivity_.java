package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BaseIntentBuilder;
import unnamed.InjectionCallback;
import unnamed.SdkHelper;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Same lifecycle wiring as the other generated activities. There are no extras, and onInjected
 * only shows the playlist fragment.
 */
public final class CollectedPlayListActivity_ extends CollectedPlayListActivity
  implements ViewFinder, InjectionCallback
{
  private final ViewNotifier injector;
  
  public CollectedPlayListActivity_()
  {
    ViewNotifier localViewNotifier = new ViewNotifier();
    this.injector = localViewNotifier;
  }
  
  public static CollectedPlayListActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new CollectedPlayListActivity_.IntentBuilder(paramContext);
  }
  
  private void inject(Bundle paramBundle)
  {
    ViewNotifier.registerCallback(this);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back key (code 4) below API level 5 goes to onBackPressed manually. Repeats are ignored so
    // one press backs out once.
    if ((SdkHelper.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The current notifier is swapped in around inject and super.onCreate, then the previous one
    // is restored.
    ViewNotifier localViewNotifier = ViewNotifier.setCurrent(this.injector);
    inject(paramBundle);
    super.onCreate(paramBundle);
    ViewNotifier.setCurrent(localViewNotifier);
    // Layout is set after the notifier is restored. The override below then notifies this
    // activity's injector.
    setContentView(R.layout.activity_base_fragment);
  }
  
  @Override
  public void onInjected(ViewFinder paramViewFinder)
  {
    showPlayListFragment();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injector.notifyViewFinder(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewFinder(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewFinder(this);
  }
  
  public static class IntentBuilder
    extends BaseIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, CollectedPlayListActivity_.class);
    }
  }
}
